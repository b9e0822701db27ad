/*
 * Binds the status text, resubmit button, toolbar, content text and reminder text of the
 * certification status screen to the activity's fields, after the base binder has run. unbind
 * nulls the same five fields once the base unbind has run.
 */
package com.obtavex.rentcarqiye.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.view.activity.base.BaseActivity$$ViewBinder;

public class GCheckStateActivity$$ViewBinder<T extends GCheckStateActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first. Each required view throws, naming the quoted field, if its id is
    // not in the inflated layout.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
    target.tvState = (TextView) finder.castView(view, R.id.tv_state, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.btn_again_submit, "field 'btnAgainSubmit'");
    target.btnAgainSubmit = (Button) finder.castView(view, R.id.btn_again_submit, "field 'btnAgainSubmit'");
    view = finder.findRequiredView(source, R.id.id_toolbar, "field 'idToolbar'");
    target.idToolbar = (RelativeLayout) finder.castView(view, R.id.id_toolbar, "field 'idToolbar'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = (TextView) finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_remind, "field 'tvRemind'");
    target.tvRemind = (TextView) finder.castView(view, R.id.tv_remind, "field 'tvRemind'");
  }

  @Override public void unbind(T target) {
    // After this, the five fields are null, so refreshView must not be called on an unbound
    // activity.
    super.unbind(target);

    target.tvState = null;
    target.btnAgainSubmit = null;
    target.idToolbar = null;
    target.tvContent = null;
    target.tvRemind = null;
  }
}
