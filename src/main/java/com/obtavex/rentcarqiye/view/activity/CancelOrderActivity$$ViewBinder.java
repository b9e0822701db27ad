/*
 * Binds the cancel-order screen's views into the activity's fields and clears them again. Each
 * view is looked up by id in source and cast to its field's type, after the base binder has run.
 * The two rule-link views also get a debouncing click listener that calls the activity's onClick.
 * unbind sets every field assigned here to null but does not remove the click listeners.
 */
package com.obtavex.rentcarqiye.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.view.activity.base.BaseActivity$$ViewBinder;

public class CancelOrderActivity$$ViewBinder<T extends com.obtavex.rentcarqiye.view.activity.CancelOrderActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws when the id is missing, so the layout must contain every id bound in
    // this method.
    view = finder.findRequiredView(source, R.id.tx_cancle_reason, "field 'txCancleReason'");
    target.txCancleReason = finder.castView(view, R.id.tx_cancle_reason, "field 'txCancleReason'");
    // The description also names method 'onClick', because this lookup serves both the field and
    // the click binding.
    view = finder.findRequiredView(source, R.id.tx_go_rule1, "field 'txGoRule1' and method 'onClick'");
    target.txGoRule1 = finder.castView(view, R.id.tx_go_rule1, "field 'txGoRule1'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a double tap opens the rules page once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // Forwards to the activity's onClick, which handles both rule links the same way.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_cancle_reason, "field 'llCancleReason'");
    target.llCancleReason = finder.castView(view, R.id.ll_cancle_reason, "field 'llCancleReason'");
    view = finder.findRequiredView(source, R.id.reason_one, "field 'reasonOne'");
    target.reasonOne = finder.castView(view, R.id.reason_one, "field 'reasonOne'");
    view = finder.findRequiredView(source, R.id.reason_two, "field 'reasonTwo'");
    target.reasonTwo = finder.castView(view, R.id.reason_two, "field 'reasonTwo'");
    view = finder.findRequiredView(source, R.id.reason_three, "field 'reasonThree'");
    target.reasonThree = finder.castView(view, R.id.reason_three, "field 'reasonThree'");
    view = finder.findRequiredView(source, R.id.reason_four, "field 'reasonFour'");
    target.reasonFour = finder.castView(view, R.id.reason_four, "field 'reasonFour'");
    view = finder.findRequiredView(source, R.id.reason_five, "field 'reasonFive'");
    target.reasonFive = finder.castView(view, R.id.reason_five, "field 'reasonFive'");
    view = finder.findRequiredView(source, R.id.rg_cancel, "field 'rgCancel'");
    target.rgCancel = finder.castView(view, R.id.rg_cancel, "field 'rgCancel'");
    // Second rule link, bound like txGoRule1 above; the activity shows only one of the two
    // depending on the order category.
    view = finder.findRequiredView(source, R.id.tx_go_rule2, "field 'txGoRule2' and method 'onClick'");
    target.txGoRule2 = finder.castView(view, R.id.tx_go_rule2, "field 'txGoRule2'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.vw_line_other, "field 'vwLineOther'");
    // The field is a plain View, so no cast is needed.
    target.vwLineOther = view;
    view = finder.findRequiredView(source, R.id.et_reason, "field 'etReason'");
    target.etReason = finder.castView(view, R.id.et_reason, "field 'etReason'");
    view = finder.findRequiredView(source, R.id.tx_count_reason, "field 'txCountReason'");
    target.txCountReason = finder.castView(view, R.id.tx_count_reason, "field 'txCountReason'");
    view = finder.findRequiredView(source, R.id.rl_reason, "field 'rlReason'");
    target.rlReason = finder.castView(view, R.id.rl_reason, "field 'rlReason'");
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
  }

  @Override public void unbind(T target) {
    // The base binder clears its fields first; the fields below mirror the assignments in bind.
    super.unbind(target);

    target.txCancleReason = null;
    target.txGoRule1 = null;
    target.llCancleReason = null;
    target.reasonOne = null;
    target.reasonTwo = null;
    target.reasonThree = null;
    target.reasonFour = null;
    target.reasonFive = null;
    target.rgCancel = null;
    target.txGoRule2 = null;
    target.vwLineOther = null;
    target.etReason = null;
    target.txCountReason = null;
    target.rlReason = null;
    target.tvConfirm = null;
  }
}
