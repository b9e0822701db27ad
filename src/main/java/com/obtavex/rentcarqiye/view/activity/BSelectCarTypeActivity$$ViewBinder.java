/*
 * Binds the single LeftRightView field platLR from its layout id after the base binder runs,
 * failing if the id is missing, and sets it back to null on unbind.
 */
package com.obtavex.rentcarqiye.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.view.activity.base.BaseActivity$$ViewBinder;

// Generated code from Butter Knife. Do not modify!
public class BSelectCarTypeActivity$$ViewBinder<T extends BSelectCarTypeActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.platLR, "field 'platLR'");
    target.platLR = finder.castView(view, R.id.platLR, "field 'platLR'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.platLR = null;
  }
}
