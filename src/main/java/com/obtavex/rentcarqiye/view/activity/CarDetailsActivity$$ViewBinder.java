/*
 * Wires every view field and click handler of CarDetailsActivity from its inflated layout, and
 * clears those fields again on teardown. bind first lets the BaseActivity binder fill the
 * inherited fields. It then looks up each id in the source, casts the view to the field's declared
 * type and stores it on the target. Eight ids also get a click listener that forwards to the
 * target's single onClick, which tells them apart by view id. unbind mirrors bind: after the base
 * binder clears its own fields, it nulls each field that bind assigned.
 */
package com.obtavex.rentcarqiye.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.view.activity.base.BaseActivity$$ViewBinder;

/**
 * Typed on T so a subclass of CarDetailsActivity can reuse these assignments. The fields it writes
 * are package-private in the activity, so this class must stay in the activity's package.
 */
public class CarDetailsActivity$$ViewBinder<T extends CarDetailsActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Must run before the lookups below so inherited fields are bound too; without it
    // BaseActivity's views stay null.
    super.bind(finder, target, source);

    // One scratch reference reused for each lookup; only the field assignment keeps a view.
    View view;
    // findRequiredView throws an IllegalStateException naming the quoted field when the id is
    // absent from the layout, so removing or renaming any of these ids makes binding fail when
    // bind runs rather than later with a null. castView likewise fails with that text if the
    // view's class does not match the field type.
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.ll_canRentTime, "field 'llCanRentTime'");
    target.llCanRentTime = finder.castView(view, R.id.ll_canRentTime, "field 'llCanRentTime'");
    // The description names both the field and onClick because this one view is both; the cast
    // result goes to the field while the uncast view gets the listener.
    view = finder.findRequiredView(source, R.id.tv_rentCar, "field 'tvRentCar' and method 'onClick'");
    target.tvRentCar = finder.castView(view, R.id.tv_rentCar, "field 'tvRentCar'");
    // DebouncingOnClickListener drops a tap that arrives while an earlier tap from any such
    // listener is still being handled, so a fast double tap reaches onClick once. Every listener
    // here passes the raw view on and relies on onClick switching on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_baseDataList, "field 'lvBaseDataList'");
    target.lvBaseDataList = finder.castView(view, R.id.lv_baseDataList, "field 'lvBaseDataList'");
    view = finder.findRequiredView(source, R.id.rb_carGrade, "field 'carGrade'");
    target.carGrade = finder.castView(view, R.id.rb_carGrade, "field 'carGrade'");
    view = finder.findRequiredView(source, R.id.discountFlowTag, "field 'discountFlowTag'");
    target.discountFlowTag = finder.castView(view, R.id.discountFlowTag, "field 'discountFlowTag'");
    view = finder.findRequiredView(source, R.id.carDataFlowTag, "field 'carDataFlowTag'");
    target.carDataFlowTag = finder.castView(view, R.id.carDataFlowTag, "field 'carDataFlowTag'");
    view = finder.findRequiredView(source, R.id.tv_marketPrice, "field 'tvMarketPrice'");
    target.tvMarketPrice = finder.castView(view, R.id.tv_marketPrice, "field 'tvMarketPrice'");
    view = finder.findRequiredView(source, R.id.ll_date_root, "field 'llDateRoot' and method 'onClick'");
    target.llDateRoot = finder.castView(view, R.id.ll_date_root, "field 'llDateRoot'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tenancy, "field 'tvTenancy'");
    target.tvTenancy = finder.castView(view, R.id.tv_tenancy, "field 'tvTenancy'");
    view = finder.findRequiredView(source, R.id.tv_cost, "field 'tvCost'");
    target.tvCost = finder.castView(view, R.id.tv_cost, "field 'tvCost'");
    view = finder.findRequiredView(source, R.id.tv_deposit, "field 'tvDeposit' and method 'onClick'");
    target.tvDeposit = finder.castView(view, R.id.tv_deposit, "field 'tvDeposit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mileage, "field 'tvMileage'");
    target.tvMileage = finder.castView(view, R.id.tv_mileage, "field 'tvMileage'");
    view = finder.findRequiredView(source, R.id.tv_drivingYears, "field 'tvDrivingYears'");
    target.tvDrivingYears = finder.castView(view, R.id.tv_drivingYears, "field 'tvDrivingYears'");
    view = finder.findRequiredView(source, R.id.tv_trafficControls, "field 'tvTrafficControls'");
    target.tvTrafficControls = finder.castView(view, R.id.tv_trafficControls, "field 'tvTrafficControls'");
    view = finder.findRequiredView(source, R.id.tv_userName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_userName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv_percent, "field 'tvPercent'");
    target.tvPercent = finder.castView(view, R.id.tv_percent, "field 'tvPercent'");
    view = finder.findRequiredView(source, R.id.tv_bargain, "field 'tvBargain'");
    target.tvBargain = finder.castView(view, R.id.tv_bargain, "field 'tvBargain'");
    view = finder.findRequiredView(source, R.id.tv_response, "field 'tvResponse'");
    target.tvResponse = finder.castView(view, R.id.tv_response, "field 'tvResponse'");
    view = finder.findRequiredView(source, R.id.tv_collect, "field 'tvCollect'");
    target.tvCollect = finder.castView(view, R.id.tv_collect, "field 'tvCollect'");
    view = finder.findRequiredView(source, R.id.tv_evaluateList, "field 'tvEvaluateList' and method 'onClick'");
    target.tvEvaluateList = finder.castView(view, R.id.tv_evaluateList, "field 'tvEvaluateList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_evaluateContent, "field 'tvEvaluateContent'");
    target.tvEvaluateContent = finder.castView(view, R.id.tv_evaluateContent, "field 'tvEvaluateContent'");
    view = finder.findRequiredView(source, R.id.tv_showMoreEvaluate, "field 'tvShowMoreEvaluate' and method 'onClick'");
    target.tvShowMoreEvaluate = finder.castView(view, R.id.tv_showMoreEvaluate, "field 'tvShowMoreEvaluate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_description, "field 'tvDescription'");
    target.tvDescription = finder.castView(view, R.id.tv_description, "field 'tvDescription'");
    view = finder.findRequiredView(source, R.id.rb_evaluateGrade, "field 'rbEvaluateGrade'");
    target.rbEvaluateGrade = finder.castView(view, R.id.rb_evaluateGrade, "field 'rbEvaluateGrade'");
    view = finder.findRequiredView(source, R.id.tv_brandName, "field 'tvBrandName'");
    target.tvBrandName = finder.castView(view, R.id.tv_brandName, "field 'tvBrandName'");
    view = finder.findRequiredView(source, R.id.tv_carLicense, "field 'tvCarLicense'");
    target.tvCarLicense = finder.castView(view, R.id.tv_carLicense, "field 'tvCarLicense'");
    view = finder.findRequiredView(source, R.id.tv_styleYear, "field 'tvStyleYear'");
    target.tvStyleYear = finder.castView(view, R.id.tv_styleYear, "field 'tvStyleYear'");
    view = finder.findRequiredView(source, R.id.tv_point, "field 'tvPoint'");
    target.tvPoint = finder.castView(view, R.id.tv_point, "field 'tvPoint'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.item_evaluate, "field 'item_evaluate' and method 'onClick'");
    // item_evaluate is declared as a plain View, so no castView is needed.
    target.item_evaluate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_carConfig, "field 'rl_carConfig'");
    target.rl_carConfig = finder.castView(view, R.id.rl_carConfig, "field 'rl_carConfig'");
    view = finder.findRequiredView(source, R.id.ll_carConfig, "field 'll_carConfig'");
    target.ll_carConfig = finder.castView(view, R.id.ll_carConfig, "field 'll_carConfig'");
    view = finder.findRequiredView(source, R.id.iv_carConfig, "field 'iv_carConfig' and method 'onClick'");
    target.iv_carConfig = finder.castView(view, R.id.iv_carConfig, "field 'iv_carConfig'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These two fields are plain View as well, so the found view is stored directly.
    target.item_car_description = finder.findRequiredView(source, R.id.item_car_description, "field 'item_car_description'");
    target.v_carConfigLine = finder.findRequiredView(source, R.id.v_carConfigLine, "field 'v_carConfigLine'");
    view = finder.findRequiredView(source, R.id.nslv, "field 'nslv'");
    target.nslv = finder.castView(view, R.id.nslv, "field 'nslv'");
    view = finder.findRequiredView(source, R.id.tv_day, "field 'tv_day'");
    target.tv_day = finder.castView(view, R.id.tv_day, "field 'tv_day'");
    view = finder.findRequiredView(source, R.id.rl_carName, "field 'rlCarName'");
    target.rlCarName = finder.castView(view, R.id.rl_carName, "field 'rlCarName'");
    view = finder.findRequiredView(source, R.id.tv_brandName2, "field 'tvBrandName2'");
    target.tvBrandName2 = finder.castView(view, R.id.tv_brandName2, "field 'tvBrandName2'");
    view = finder.findRequiredView(source, R.id.tv_carLicense2, "field 'tvCarLicense2'");
    target.tvCarLicense2 = finder.castView(view, R.id.tv_carLicense2, "field 'tvCarLicense2'");
    view = finder.findRequiredView(source, R.id.rl_carName2, "field 'rlCarName2'");
    target.rlCarName2 = finder.castView(view, R.id.rl_carName2, "field 'rlCarName2'");
    // Only a click target: no field holds this view, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_showDescription, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The base unbind runs first, then each reference set in bind is dropped, so the activity no
    // longer holds views after teardown and any later access to these fields sees null.
    super.unbind(target);

    target.banner = null;
    target.llCanRentTime = null;
    target.tvRentCar = null;
    target.lvBaseDataList = null;
    target.carGrade = null;
    target.discountFlowTag = null;
    target.carDataFlowTag = null;
    target.tvMarketPrice = null;
    target.llDateRoot = null;
    target.tvTenancy = null;
    target.tvCost = null;
    target.tvDeposit = null;
    target.tvMileage = null;
    target.tvDrivingYears = null;
    target.tvTrafficControls = null;
    target.tvUserName = null;
    target.tvPercent = null;
    target.tvBargain = null;
    target.tvResponse = null;
    target.tvCollect = null;
    target.tvEvaluateList = null;
    target.tvEvaluateContent = null;
    target.tvShowMoreEvaluate = null;
    target.tvDescription = null;
    target.rbEvaluateGrade = null;
    target.tvBrandName = null;
    target.tvCarLicense = null;
    target.tvStyleYear = null;
    target.tvPoint = null;
    target.tvPrice = null;
    target.item_evaluate = null;
    target.rl_carConfig = null;
    target.ll_carConfig = null;
    target.iv_carConfig = null;
    target.item_car_description = null;
    target.v_carConfigLine = null;
    target.nslv = null;
    target.tv_day = null;
    target.rlCarName = null;
    target.tvBrandName2 = null;
    target.tvCarLicense2 = null;
    target.rlCarName2 = null;
  }
}
