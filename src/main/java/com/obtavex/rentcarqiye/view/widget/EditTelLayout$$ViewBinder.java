/*
 * Connects an EditTelLayout to its inflated child views. bind finds the edit field and the cancel
 * icon by id in source and casts each into the matching target field, failing with the field's
 * name if an id is absent. unbind sets both fields to null.
 */
package com.obtavex.rentcarqiye.view.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.obtavex.rentcarqiye.R;

public class EditTelLayout$$ViewBinder<T extends com.obtavex.rentcarqiye.view.widget.EditTelLayout> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.commonEditTel = finder.castView((View) finder.findRequiredView(source, R.id.common_edit_tel, "field 'commonEditTel'"), R.id.common_edit_tel, "field 'commonEditTel'");
    target.commonIvTelCancel = finder.castView((View) finder.findRequiredView(source, R.id.common_iv_tel_cancel, "field 'commonIvTelCancel'"), R.id.common_iv_tel_cancel, "field 'commonIvTelCancel'");
  }

  @Override
  public void unbind(T target) {
    target.commonEditTel = null;
    target.commonIvTelCancel = null;
  }
}
