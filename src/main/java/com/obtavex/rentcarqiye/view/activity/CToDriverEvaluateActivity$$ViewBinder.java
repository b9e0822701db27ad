/*
 * Binds the driver evaluation screen's views into the activity's package-visible fields, and
 * clears them again. bind first lets the base binder fill its own fields. It then looks up each
 * view by resource id in source and casts it to the field's declared type. unbind calls the base
 * unbind and then sets to null every field that bind assigned here. The quoted description passed
 * with each lookup names the field, so a failed lookup or cast reports which field was affected.
 */
package com.obtavex.rentcarqiye.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.view.activity.base.BaseActivity$$ViewBinder;

public class CToDriverEvaluateActivity$$ViewBinder<T extends com.obtavex.rentcarqiye.view.activity.CToDriverEvaluateActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so the fields declared in BaseActivity are set before this
    // screen's own fields.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws instead of returning null when the id is not in the inflated layout,
    // so every id listed here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.im_car, "field 'imCar'");
    // castView casts the found view to the field's type, so a view of another class under this id
    // makes binding fail here rather than later.
    target.imCar = finder.castView(view, R.id.im_car, "field 'imCar'");
    view = finder.findRequiredView(source, R.id.tx_car_name, "field 'txCarName'");
    target.txCarName = finder.castView(view, R.id.tx_car_name, "field 'txCarName'");
    view = finder.findRequiredView(source, R.id.tx_car_rent_time, "field 'txCarRentTime'");
    target.txCarRentTime = finder.castView(view, R.id.tx_car_rent_time, "field 'txCarRentTime'");
    view = finder.findRequiredView(source, R.id.tx_time, "field 'txTime'");
    target.txTime = finder.castView(view, R.id.tx_time, "field 'txTime'");
    // This rating bar shows an existing evaluation (see setLayout), while rbRatingbar below takes
    // new input (see loadRatingBar).
    view = finder.findRequiredView(source, R.id.rb_ratingbar_yes, "field 'rbRatingbarYes'");
    target.rbRatingbarYes = finder.castView(view, R.id.rb_ratingbar_yes, "field 'rbRatingbarYes'");
    view = finder.findRequiredView(source, R.id.tx_evaluate, "field 'txEvaluate'");
    target.txEvaluate = finder.castView(view, R.id.tx_evaluate, "field 'txEvaluate'");
    view = finder.findRequiredView(source, R.id.ll_yes_evaluate, "field 'llYesEvaluate'");
    target.llYesEvaluate = finder.castView(view, R.id.ll_yes_evaluate, "field 'llYesEvaluate'");
    view = finder.findRequiredView(source, R.id.rb_ratingbar, "field 'rbRatingbar'");
    target.rbRatingbar = finder.castView(view, R.id.rb_ratingbar, "field 'rbRatingbar'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.et_feedback_question, "field 'etFeedbackQuestion'");
    target.etFeedbackQuestion = finder.castView(view, R.id.et_feedback_question, "field 'etFeedbackQuestion'");
    view = finder.findRequiredView(source, R.id.ll_no_evaluate, "field 'llNoEvaluate'");
    target.llNoEvaluate = finder.castView(view, R.id.ll_no_evaluate, "field 'llNoEvaluate'");
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
    view = finder.findRequiredView(source, R.id.tx_word_num, "field 'txWordNum'");
    target.txWordNum = finder.castView(view, R.id.tx_word_num, "field 'txWordNum'");
  }

  @Override public void unbind(T target) {
    // The fields cleared below mirror the assignments in bind, so a field added there should also
    // be set to null here to drop the view reference.
    super.unbind(target);

    target.imCar = null;
    target.txCarName = null;
    target.txCarRentTime = null;
    target.txTime = null;
    target.rbRatingbarYes = null;
    target.txEvaluate = null;
    target.llYesEvaluate = null;
    target.rbRatingbar = null;
    target.etContent = null;
    target.etFeedbackQuestion = null;
    target.llNoEvaluate = null;
    target.tvConfirm = null;
    target.txWordNum = null;
  }
}
