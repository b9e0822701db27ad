/*
 * Binds the eight view fields of BCommentDetailListActivity, including the refresh layout and the
 * rating summary views, after the base binder has bound its own, and clears them on unbind. Each
 * lookup uses findRequiredView, which fails with the quoted field description when the id is
 * missing, followed by castView to the field's type.
 */
package com.obtavex.rentcarqiye.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.view.activity.base.BaseActivity$$ViewBinder;

// Generated code from Butter Knife. Do not modify!
public class BCommentDetailListActivity$$ViewBinder<T extends BCommentDetailListActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * The description strings name the Java fields, and some of these differ from their ids, such as
   * mListview for lv_listview and mRefreshLayout for rl_refresh.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.lv_listview, "field 'mListview'");
    target.mListview = finder.castView(view, R.id.lv_listview, "field 'mListview'");
    view = finder.findRequiredView(source, R.id.id_toolbar, "field 'idToolbar'");
    target.idToolbar = finder.castView(view, R.id.id_toolbar, "field 'idToolbar'");
    view = finder.findRequiredView(source, R.id.averageRatingBar, "field 'averageRatingBar'");
    target.averageRatingBar = finder.castView(view, R.id.averageRatingBar, "field 'averageRatingBar'");
    view = finder.findRequiredView(source, R.id.averageScore, "field 'averageScore'");
    target.averageScore = finder.castView(view, R.id.averageScore, "field 'averageScore'");
    view = finder.findRequiredView(source, R.id.commentCountTv, "field 'commentCountTv'");
    target.commentCountTv = finder.castView(view, R.id.commentCountTv, "field 'commentCountTv'");
    view = finder.findRequiredView(source, R.id.tv_renter_car, "field 'tv_renter_car'");
    target.tv_renter_car = finder.castView(view, R.id.tv_renter_car, "field 'tv_renter_car'");
    view = finder.findRequiredView(source, R.id.outLin, "field 'outLin'");
    target.outLin = finder.castView(view, R.id.outLin, "field 'outLin'");
    view = finder.findRequiredView(source, R.id.rl_refresh, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.rl_refresh, "field 'mRefreshLayout'");
  }

  /**
   * Sets every bound field back to null after the base class clears its own, so the destroyed
   * activity holds no views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mListview = null;
    target.idToolbar = null;
    target.averageRatingBar = null;
    target.averageScore = null;
    target.commentCountTv = null;
    target.tv_renter_car = null;
    target.outLin = null;
    target.mRefreshLayout = null;
  }
}
