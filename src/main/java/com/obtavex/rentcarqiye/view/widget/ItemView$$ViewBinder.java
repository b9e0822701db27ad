/*
 * Connects an ItemView to the views of its inflated layout. bind finds each required view by id in
 * source and stores it in the matching target field, failing with the field's name if an id is
 * absent. unbind nulls all eight fields.
 */
package com.obtavex.rentcarqiye.view.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obtavex.rentcarqiye.R;

public class ItemView$$ViewBinder<T extends com.obtavex.rentcarqiye.view.widget.ItemView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.leftIv = finder.castView((View) finder.findRequiredView(source, R.id.leftIv, "field 'leftIv'"), R.id.leftIv, "field 'leftIv'");
    target.titleTv = finder.castView((View) finder.findRequiredView(source, R.id.titleTv, "field 'titleTv'"), R.id.titleTv, "field 'titleTv'");
    target.desTv1 = finder.castView((View) finder.findRequiredView(source, R.id.desTv1, "field 'desTv1'"), R.id.desTv1, "field 'desTv1'");
    target.desTv2 = finder.castView((View) finder.findRequiredView(source, R.id.desTv2, "field 'desTv2'"), R.id.desTv2, "field 'desTv2'");
    target.outLin = finder.castView((View) finder.findRequiredView(source, R.id.outLin, "field 'outLin'"), R.id.outLin, "field 'outLin'");
    target.rightTv = finder.castView((View) finder.findRequiredView(source, R.id.rightTv, "field 'rightTv'"), R.id.rightTv, "field 'rightTv'");
    target.rightIv = finder.castView((View) finder.findRequiredView(source, R.id.rightIv, "field 'rightIv'"), R.id.rightIv, "field 'rightIv'");
    // This is the only field that skips castView, because bottomLine is declared as a plain View
    // and needs no narrowing to a subclass.
    target.bottomLine = (View) finder.findRequiredView(source, R.id.bottomLine, "field 'bottomLine'");
  }

  @Override
  public void unbind(T target) {
    // After unbind, the ItemView setters would reach null fields, so they may only be used between
    // bind and unbind.
    target.leftIv = null;
    target.titleTv = null;
    target.desTv1 = null;
    target.desTv2 = null;
    target.outLin = null;
    target.rightTv = null;
    target.rightIv = null;
    target.bottomLine = null;
  }
}
