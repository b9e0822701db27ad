/*
 * Binds AddChildAccountActivity's warning row, five GEditLayout inputs, the toggle, the submit
 * button and the warning text by id, and routes clicks on the toggle and the button to the
 * activity's onClick. The click listeners are ButterKnife debouncing listeners, which ignore
 * further clicks until the main thread has handled the current one, so a fast double tap gives a
 * single onClick call. Unbinding clears every field this binder set, after the base binder clears
 * its own.
 */
package com.obtavex.rentcarqiye.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.view.activity.base.BaseActivity$$ViewBinder;

public class AddChildAccountActivity$$ViewBinder<T extends AddChildAccountActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.ll_warning, "field 'llWarning'");
    target.llWarning = finder.castView(view, R.id.ll_warning, "field 'llWarning'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_department, "field 'etDepartment'");
    target.etDepartment = finder.castView(view, R.id.et_department, "field 'etDepartment'");
    view = finder.findRequiredView(source, R.id.et_position, "field 'etPosition'");
    target.etPosition = finder.castView(view, R.id.et_position, "field 'etPosition'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_money, "field 'etMoney'");
    target.etMoney = finder.castView(view, R.id.et_money, "field 'etMoney'");
    // The description names both the field and the method, so a missing view reports both uses in
    // its error.
    view = finder.findRequiredView(source, R.id.switch_account, "field 'switchAccount' and method 'onClick'");
    target.switchAccount = finder.castView(view, R.id.switch_account, "field 'switchAccount'");
    // Both the toggle and the button share this one handler. onClick tells them apart by view id,
    // and the target is final so the anonymous listener can capture it.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
    target.btn = finder.castView(view, R.id.btn, "field 'btn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_warning, "field 'tvWarning'");
    target.tvWarning = finder.castView(view, R.id.tv_warning, "field 'tvWarning'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.llWarning = null;
    target.etName = null;
    target.etDepartment = null;
    target.etPosition = null;
    target.etPhone = null;
    target.etMoney = null;
    target.switchAccount = null;
    target.btn = null;
    target.tvWarning = null;
  }
}
