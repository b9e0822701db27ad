/*
 * Binds the title-bar views of a BaseActivity. bind looks up each id in the source and stores the
 * view in the matching field of the target, and unbind clears the same eight fields. Every lookup
 * is optional, so a layout may leave out any of these ids, which matches the @Nullable fields.
 */
package com.obtavex.rentcarqiye.view.activity.base;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obtavex.rentcarqiye.R;

public class BaseActivity$$ViewBinder<T extends com.obtavex.rentcarqiye.view.activity.base.BaseActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Field names do not always echo the id: btnMenu takes tv_menu and btnTitle takes tv_title.
   * line_bottom is stored as a plain View with no cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.btn_back, null);
    target.btnBack = (TextView) finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findOptionalView(source, R.id.tv_menu, null);
    target.btnMenu = (TextView) finder.castView(view, R.id.tv_menu, "field 'btnMenu'");
    view = finder.findOptionalView(source, R.id.tv_menu_add, null);
    target.btnMenuAdd = (TextView) finder.castView(view, R.id.tv_menu_add, "field 'btnMenuAdd'");
    view = finder.findOptionalView(source, R.id.tv_title, null);
    target.btnTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'btnTitle'");
    view = finder.findOptionalView(source, R.id.ll_btn_back, null);
    target.llBtnBack = (LinearLayout) finder.castView(view, R.id.ll_btn_back, "field 'llBtnBack'");
    view = finder.findOptionalView(source, R.id.ll_menu, null);
    target.llMenu = (LinearLayout) finder.castView(view, R.id.ll_menu, "field 'llMenu'");
    view = finder.findOptionalView(source, R.id.ll_menu_add, null);
    target.llMenuAdd = (LinearLayout) finder.castView(view, R.id.ll_menu_add, "field 'llMenuAdd'");
    view = finder.findOptionalView(source, R.id.line_bottom, null);
    target.line_bottom = view;
  }

  /**
   * Clearing every field lets the activity drop its references to the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.btnBack = null;
    target.btnMenu = null;
    target.btnMenuAdd = null;
    target.btnTitle = null;
    target.llBtnBack = null;
    target.llMenu = null;
    target.llMenuAdd = null;
    target.line_bottom = null;
  }
}
