/*
 * Wires the three rows of the security-settings screen into the activity's fields and clears them
 * again. bind lets the base binder fill the inherited fields first, then looks up each row by its
 * layout id and casts it to the field's type. unbind reverses this, nulling the same fields after
 * the base clears its own.
 */
package com.obtavex.rentcarqiye.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.view.activity.base.BaseActivity$$ViewBinder;
import com.obtavex.rentcarqiye.view.widget.ItemView;

/**
 * Description:ButterKnife 生成的类
 */
public class GSafeSettingActivity$$ViewBinder<T extends GSafeSettingActivity> extends BaseActivity$$ViewBinder<T> {

    @Override

    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with an error naming the quoted field when the id is absent from
        // the layout, so renaming an id in the layout breaks binding here.
        view = finder.findRequiredView(source, R.id.item_safe_tel, "field 'itemSafeTel'");
        target.itemSafeTel = finder.castView(view, R.id.item_safe_tel, "field 'itemSafeTel'");
        view = finder.findRequiredView(source, R.id.item_safe_update_login_pass, "field 'itemSafeUpdateLoginPass'");
        target.itemSafeUpdateLoginPass = finder.castView(view, R.id.item_safe_update_login_pass, "field 'itemSafeUpdateLoginPass'");
        view = finder.findRequiredView(source, R.id.item_safe_update_pay_pass, "field 'itemSafeUpdatePayPass'");
        target.itemSafeUpdatePayPass = finder.castView(view, R.id.item_safe_update_pay_pass, "field 'itemSafeUpdatePayPass'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.itemSafeTel = null;
        target.itemSafeUpdateLoginPass = null;
        target.itemSafeUpdatePayPass = null;
    }
}
