/*
 * Connects the order-details fragment to its layout. `bind` looks up each view by resource id in
 * the given source, casts it into the matching fragment field, and attaches click forwarding for
 * the cancel, confirm and car-details views. `unbind` later sets every one of those fields back to
 * null. Fields are usable only between the two calls. The description string passed with each
 * lookup names the field, and for clickable views the onClick method; it appears only in the error
 * ButterKnife raises when a view cannot be found or cast.
 */
package com.obtavex.rentcarqiye.view.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obtavex.rentcarqiye.R;

/**
 * The class is generic over the fragment type, so the same binder serves the fragment and any
 * subclass. It assigns the fragment's package-private fields directly, which is why it sits in the
 * same package.
 */
public class OrderDetailsBuildFragment$$ViewBinder<T extends com.obtavex.rentcarqiye.view.fragment.OrderDetailsBuildFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Reuses one local view variable for each lookup. `findRequiredView` throws when the id is
   * absent from source, so a single missing view stops binding of every field after it.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tx_pay_time, "field 'txPayTime'");
    target.txPayTime = finder.castView(view, R.id.tx_pay_time, "field 'txPayTime'");
    view = finder.findRequiredView(source, R.id.im_card, "field 'imCard'");
    target.imCard = finder.castView(view, R.id.im_card, "field 'imCard'");
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
    view = finder.findRequiredView(source, R.id.tx_cardnumber, "field 'txCardnumber'");
    target.txCardnumber = finder.castView(view, R.id.tx_cardnumber, "field 'txCardnumber'");
    view = finder.findRequiredView(source, R.id.bt_cancel, "field 'btCancel' and method 'onClick'");
    target.btCancel = finder.castView(view, R.id.bt_cancel, "field 'btCancel'");
    // `DebouncingOnClickListener` suppresses rapid repeat clicks before forwarding to
    // `target.onClick`. The fragment switches on the view id there, so one method serves all three
    // clickable views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tx_take_car_time, "field 'txTakeCarTime'");
    target.txTakeCarTime = finder.castView(view, R.id.tx_take_car_time, "field 'txTakeCarTime'");
    view = finder.findRequiredView(source, R.id.tx_return_car_time, "field 'txReturnCarTime'");
    target.txReturnCarTime = finder.castView(view, R.id.tx_return_car_time, "field 'txReturnCarTime'");
    view = finder.findRequiredView(source, R.id.tx_car_time_lenght, "field 'txCarTimeLenght'");
    target.txCarTimeLenght = finder.castView(view, R.id.tx_car_time_lenght, "field 'txCarTimeLenght'");
    view = finder.findRequiredView(source, R.id.tx_car_place, "field 'txCarPlace'");
    target.txCarPlace = finder.castView(view, R.id.tx_car_place, "field 'txCarPlace'");
    view = finder.findRequiredView(source, R.id.tx_car_type, "field 'txCarType'");
    target.txCarType = finder.castView(view, R.id.tx_car_type, "field 'txCarType'");
    view = finder.findRequiredView(source, R.id.tx_car_rental, "field 'txCarRental'");
    target.txCarRental = finder.castView(view, R.id.tx_car_rental, "field 'txCarRental'");
    view = finder.findRequiredView(source, R.id.tx_platform_support_fee, "field 'txPlatformSupportFee'");
    target.txPlatformSupportFee = finder.castView(view, R.id.tx_platform_support_fee, "field 'txPlatformSupportFee'");
    view = finder.findRequiredView(source, R.id.tx_driving_fee, "field 'txDrivingFee'");
    target.txDrivingFee = finder.castView(view, R.id.tx_driving_fee, "field 'txDrivingFee'");
    view = finder.findRequiredView(source, R.id.tx_totle_fee, "field 'txTotleFee'");
    target.txTotleFee = finder.castView(view, R.id.tx_totle_fee, "field 'txTotleFee'");
    view = finder.findRequiredView(source, R.id.tx_totle_fee_pay, "field 'txTotleFeePay'");
    target.txTotleFeePay = finder.castView(view, R.id.tx_totle_fee_pay, "field 'txTotleFeePay'");
    // Same pattern as the cancel button: the field is cast as `tvConfirm` and the click is
    // forwarded. The fragment's onClick decides there whether payment may start.
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.tx_state, "field 'txState'");
    target.txState = finder.castView(view, R.id.tx_state, "field 'txState'");
    view = finder.findRequiredView(source, R.id.tx_car_name, "field 'txCarName'");
    target.txCarName = finder.castView(view, R.id.tx_car_name, "field 'txCarName'");
    // `castView`'s generic return lets the row land in its `LinearLayout` field without an
    // explicit cast. A view of a different type fails here with an error naming `llGoCarDetails`.
    view = finder.findRequiredView(source, R.id.ll_go_car_details, "field 'llGoCarDetails' and method 'onClick'");
    target.llGoCarDetails = finder.castView(view, R.id.ll_go_car_details, "field 'llGoCarDetails'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tx_rental, "field 'txRental'");
    target.txRental = finder.castView(view, R.id.tx_rental, "field 'txRental'");
    view = finder.findRequiredView(source, R.id.rb_ratingbar, "field 'rbRatingbar'");
    target.rbRatingbar = finder.castView(view, R.id.rb_ratingbar, "field 'rbRatingbar'");
    view = finder.findRequiredView(source, R.id.im_loading, "field 'imLoading'");
    target.imLoading = finder.castView(view, R.id.im_loading, "field 'imLoading'");
    view = finder.findRequiredView(source, R.id.tx_pay2_time, "field 'txPay2Time'");
    target.txPay2Time = finder.castView(view, R.id.tx_pay2_time, "field 'txPay2Time'");
    view = finder.findRequiredView(source, R.id.tx_other_state, "field 'txOtherState'");
    target.txOtherState = finder.castView(view, R.id.tx_other_state, "field 'txOtherState'");
    view = finder.findRequiredView(source, R.id.tx_talk, "field 'txTalk'");
    target.txTalk = finder.castView(view, R.id.tx_talk, "field 'txTalk'");
  }

  /**
   * Clears exactly the fields `bind` assigned, in the same order. The click listeners set on the
   * views are not removed here, so they keep referring to target until the views themselves are
   * released.
   */
  @Override
  public void unbind(T target) {
    target.txPayTime = null;
    target.imCard = null;
    target.textView = null;
    target.txCardnumber = null;
    target.btCancel = null;
    target.txTakeCarTime = null;
    target.txReturnCarTime = null;
    target.txCarTimeLenght = null;
    target.txCarPlace = null;
    target.txCarType = null;
    target.txCarRental = null;
    target.txPlatformSupportFee = null;
    target.txDrivingFee = null;
    target.txTotleFee = null;
    target.txTotleFeePay = null;
    target.tvConfirm = null;
    target.scrollView = null;
    target.txState = null;
    target.txCarName = null;
    target.llGoCarDetails = null;
    target.txRental = null;
    target.rbRatingbar = null;
    target.imLoading = null;
    target.txPay2Time = null;
    target.txOtherState = null;
    target.txTalk = null;
  }
}
