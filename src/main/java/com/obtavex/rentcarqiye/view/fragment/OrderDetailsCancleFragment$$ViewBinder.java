/*
 * Binds the canceled-order detail layout to OrderDetailsCancleFragment. bind looks up each view by
 * id in source, casts it into the matching field of target, and forwards clicks on bt_findCar and
 * ll_go_car_details to target.onClick through debouncing listeners. findRequiredView throws when
 * an id is absent, and the description string becomes part of that error message. unbind nulls the
 * fields so the fragment holds no views after its view is destroyed.
 */
package com.obtavex.rentcarqiye.view.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obtavex.rentcarqiye.R;

public class OrderDetailsCancleFragment$$ViewBinder<T extends OrderDetailsCancleFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.im_card, "field 'imCard'");
    target.imCard = finder.castView(view, R.id.im_card, "field 'imCard'");
    view = finder.findRequiredView(source, R.id.tx_cardnumber, "field 'txCardnumber'");
    target.txCardnumber = finder.castView(view, R.id.tx_cardnumber, "field 'txCardnumber'");
    view = finder.findRequiredView(source, R.id.imageButton, "field 'imageButton'");
    target.imageButton = finder.castView(view, R.id.imageButton, "field 'imageButton'");
    view = finder.findRequiredView(source, R.id.tx_content, "field 'txContent'");
    target.txContent = finder.castView(view, R.id.tx_content, "field 'txContent'");
    // This view is both stored in a field and given a click listener, matching the @OnClick on the
    // fragment.
    view = finder.findRequiredView(source, R.id.bt_findCar, "field 'btFindCar' and method 'onClick'");
    target.btFindCar = finder.castView(view, R.id.bt_findCar, "field 'btFindCar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tx_ues_time, "field 'txUesTime'");
    target.txUesTime = finder.castView(view, R.id.tx_ues_time, "field 'txUesTime'");
    view = finder.findRequiredView(source, R.id.tx_car_name, "field 'txCarName'");
    target.txCarName = finder.castView(view, R.id.tx_car_name, "field 'txCarName'");
    // The details row has no field, only a click listener.
    view = finder.findRequiredView(source, R.id.ll_go_car_details, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.imCard = null;
    target.txCardnumber = null;
    target.imageButton = null;
    target.txContent = null;
    target.btFindCar = null;
    target.txUesTime = null;
    target.txCarName = null;
  }
}
