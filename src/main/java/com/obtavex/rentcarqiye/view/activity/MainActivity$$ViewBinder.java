/*
 * Binds the tab layout view into a MainActivity after the base binder binds its own fields, then
 * clears that field again on unbind.
 */
package com.obtavex.rentcarqiye.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.obtavex.commontablayout.CommonTabLayout;
import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.view.activity.base.BaseActivity$$ViewBinder;

public class MainActivity$$ViewBinder<T extends MainActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // ButterKnife's findRequiredView throws with this field description if the layout has no
    // tab_layout view.
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'commonTabLayout'");
    target.commonTabLayout = (CommonTabLayout) finder.castView(view, R.id.tab_layout, "field 'commonTabLayout'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Drops the activity's reference to the view.
    target.commonTabLayout = null;
  }
}
