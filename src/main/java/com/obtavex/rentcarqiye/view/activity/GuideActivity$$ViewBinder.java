/*
 * Connects GuideActivity's mJazzy field to the jazzy_pager view after the base binder handles
 * inherited fields. findRequiredView fails when the view is absent, and castView fails when it is
 * not a JazzyViewPager. unbind clears the field after the base unbind.
 */
package com.obtavex.rentcarqiye.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.view.activity.base.BaseActivity$$ViewBinder;
import com.obtavex.rentcarqiye.view.widget.jazzyviewpager.JazzyViewPager;

public class GuideActivity$$ViewBinder<T extends GuideActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.jazzy_pager, "field 'mJazzy'");
    target.mJazzy = (JazzyViewPager) finder.castView(view, R.id.jazzy_pager, "field 'mJazzy'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mJazzy = null;
  }
}
