/*
 * Connects CSubmitOrderActivity's view fields to the views in its layout and sends clicks to its
 * onClick method. bind runs the parent binder first. For each resource id it then finds the view
 * in the source, casts it to the field's type and stores it on the target. Five ids (tv_confirm,
 * tv_agree, tv_rentInfo, ll_takeTime, tv_freeInfo) also get a debounced click listener that calls
 * target.onClick. unbind undoes only the field half, setting the same fields back to null.
 */
package com.obtavex.rentcarqiye.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.view.activity.base.BaseActivity$$ViewBinder;

public class CSubmitOrderActivity$$ViewBinder<T extends CSubmitOrderActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * Every lookup here is required: if an id is absent from the source, findRequiredView throws and
   * the quoted description names the field or method that needed it. A layout that drops one of
   * these ids therefore fails at bind time rather than later with a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs the parent binder on the same target and source first, so its bindings are in place
    // before this class adds the subclass fields.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_takeCarAdress, "field 'tvTakeCarAdress'");
    // castView converts the found view to the field's declared type; a layout view of an
    // incompatible class makes it throw instead of storing a mismatched reference.
    target.tvTakeCarAdress = finder.castView(view, R.id.tv_takeCarAdress, "field 'tvTakeCarAdress'");
    view = finder.findRequiredView(source, R.id.et_description, "field 'etDescription'");
    target.etDescription = finder.castView(view, R.id.et_description, "field 'etDescription'");
    // This id is both a field and a click source, so the description names both, and the same
    // found view receives the listener right after the cast.
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
    // A debouncing listener drops a click that arrives while an earlier debounced click is still
    // waiting to be re-enabled on the main thread, and that guard is shared by every debounced
    // listener. A fast double tap on confirm therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.rb_agree, "field 'rbAgree'");
    target.rbAgree = finder.castView(view, R.id.rb_agree, "field 'rbAgree'");
    view = finder.findRequiredView(source, R.id.tv_agree, "field 'tv_agree'");
    target.tv_agree = finder.castView(view, R.id.tv_agree, "field 'tv_agree'");
    view = finder.findRequiredView(source, R.id.tv_carImg, "field 'tvCarImg'");
    target.tvCarImg = finder.castView(view, R.id.tv_carImg, "field 'tvCarImg'");
    view = finder.findRequiredView(source, R.id.tv_brandName, "field 'tvBrandName'");
    target.tvBrandName = finder.castView(view, R.id.tv_brandName, "field 'tvBrandName'");
    view = finder.findRequiredView(source, R.id.tv_carLicense, "field 'tvCarLicense'");
    target.tvCarLicense = finder.castView(view, R.id.tv_carLicense, "field 'tvCarLicense'");
    view = finder.findRequiredView(source, R.id.tv_styleYear, "field 'tvStyleYear'");
    target.tvStyleYear = finder.castView(view, R.id.tv_styleYear, "field 'tvStyleYear'");
    view = finder.findRequiredView(source, R.id.rb_grade, "field 'rbGrade'");
    target.rbGrade = finder.castView(view, R.id.rb_grade, "field 'rbGrade'");
    view = finder.findRequiredView(source, R.id.tv_point, "field 'tvPoint'");
    target.tvPoint = finder.castView(view, R.id.tv_point, "field 'tvPoint'");
    view = finder.findRequiredView(source, R.id.tv_take_time, "field 'tvTakeTime'");
    target.tvTakeTime = finder.castView(view, R.id.tv_take_time, "field 'tvTakeTime'");
    view = finder.findRequiredView(source, R.id.tv_returnTime, "field 'tvReturnTime'");
    target.tvReturnTime = finder.castView(view, R.id.tv_returnTime, "field 'tvReturnTime'");
    view = finder.findRequiredView(source, R.id.tv_dayCount, "field 'tvDayCount'");
    target.tvDayCount = finder.castView(view, R.id.tv_dayCount, "field 'tvDayCount'");
    view = finder.findRequiredView(source, R.id.tv_rent, "field 'tvRent'");
    target.tvRent = finder.castView(view, R.id.tv_rent, "field 'tvRent'");
    view = finder.findRequiredView(source, R.id.tv_safeguard, "field 'tvSafeguard'");
    target.tvSafeguard = finder.castView(view, R.id.tv_safeguard, "field 'tvSafeguard'");
    view = finder.findRequiredView(source, R.id.tv_deposit, "field 'tvDeposit'");
    target.tvDeposit = finder.castView(view, R.id.tv_deposit, "field 'tvDeposit'");
    view = finder.findRequiredView(source, R.id.tv_cost_b, "field 'tvCostB'");
    target.tvCostB = finder.castView(view, R.id.tv_cost_b, "field 'tvCostB'");
    view = finder.findRequiredView(source, R.id.tv_yj_b, "field 'tvYjB'");
    target.tvYjB = finder.castView(view, R.id.tv_yj_b, "field 'tvYjB'");
    view = finder.findRequiredView(source, R.id.rl_rdew, "field 'rlRdew'");
    target.rlRdew = finder.castView(view, R.id.rl_rdew, "field 'rlRdew'");
    view = finder.findRequiredView(source, R.id.car_config, "field 'carConfigFlowTag'");
    target.carConfigFlowTag = finder.castView(view, R.id.car_config, "field 'carConfigFlowTag'");
    view = finder.findRequiredView(source, R.id.nikeName, "field 'nikeName'");
    target.nikeName = finder.castView(view, R.id.nikeName, "field 'nikeName'");
    view = finder.findRequiredView(source, R.id.tv_dayPrice, "field 'tv_dayPrice'");
    target.tv_dayPrice = finder.castView(view, R.id.tv_dayPrice, "field 'tv_dayPrice'");
    view = finder.findRequiredView(source, R.id.tv_acceptOrderPecent, "field 'tv_acceptOrderPecent'");
    target.tv_acceptOrderPecent = finder.castView(view, R.id.tv_acceptOrderPecent, "field 'tv_acceptOrderPecent'");
    view = finder.findRequiredView(source, R.id.tv_respondTime, "field 'tv_respondTime'");
    target.tv_respondTime = finder.castView(view, R.id.tv_respondTime, "field 'tv_respondTime'");
    // These lookups only attach the click listener and store nothing on the target. Every click
    // goes to the same onClick switch.
    view = finder.findRequiredView(source, R.id.tv_agree, "method 'onClick'");
    // tv_agree was already stored as a field above; this second lookup fetches the same view again
    // only to attach its listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_rentInfo, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_takeTime, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_freeInfo, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Runs the parent unbind, then clears exactly the fields bind assigned. The click listeners set
   * in bind are not removed, so the views keep calling onClick on this target for as long as they
   * exist.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvTakeCarAdress = null;
    target.etDescription = null;
    target.tvConfirm = null;
    target.scrollView = null;
    target.rbAgree = null;
    target.tv_agree = null;
    target.tvCarImg = null;
    target.tvBrandName = null;
    target.tvCarLicense = null;
    target.tvStyleYear = null;
    target.rbGrade = null;
    target.tvPoint = null;
    target.tvTakeTime = null;
    target.tvReturnTime = null;
    target.tvDayCount = null;
    target.tvRent = null;
    target.tvSafeguard = null;
    target.tvDeposit = null;
    target.tvCostB = null;
    target.tvYjB = null;
    target.rlRdew = null;
    target.carConfigFlowTag = null;
    target.nikeName = null;
    target.tv_dayPrice = null;
    target.tv_acceptOrderPecent = null;
    target.tv_respondTime = null;
  }
}
