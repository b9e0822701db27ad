/*
 * Binds AccountManageActivity's refresh layout and list view by id, after the base binder has
 * bound its own fields, and clears both on unbind. findRequiredView fails with the quoted field
 * description when the id is absent from the layout, and castView fails the same way when the
 * view's type doesn't match the field.
 */
package com.obtavex.rentcarqiye.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.view.activity.base.BaseActivity$$ViewBinder;

public class AccountManageActivity$$ViewBinder<T extends AccountManageActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.rl_refresh, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.rl_refresh, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.lv_listview, "field 'mListview'");
    target.mListview = finder.castView(view, R.id.lv_listview, "field 'mListview'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Dropping the references lets the views be released once the activity is unbound.
    target.mRefreshLayout = null;
    target.mListview = null;
  }
}
