/*
 * Connects the password-change form to its activity: the old, new and confirm password inputs, the
 * submit button, and the row that wraps the old-password input. bind runs the base binder first,
 * then finds and casts each view by its id. unbind nulls the five fields after the base clears its
 * own, so the activity must not touch them once unbound.
 */
package com.obtavex.rentcarqiye.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.view.activity.base.BaseActivity$$ViewBinder;
import com.obtavex.rentcarqiye.view.widget.GEditLayout;

/**
 * Description:ButterKnife 生成的类
 */
public class GUpdateLoginPassActivity$$ViewBinder<T extends GUpdateLoginPassActivity> extends BaseActivity$$ViewBinder<T> {

    @Override

    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.edit_old_pass, "field 'editOldPass'");
        target.editOldPass = finder.castView(view, R.id.edit_old_pass, "field 'editOldPass'");
        view = finder.findRequiredView(source, R.id.edit_new_pass, "field 'editNewPass'");
        target.editNewPass = finder.castView(view, R.id.edit_new_pass, "field 'editNewPass'");
        view = finder.findRequiredView(source, R.id.edit_confirm_pass, "field 'editConfirmPass'");
        target.editConfirmPass = finder.castView(view, R.id.edit_confirm_pass, "field 'editConfirmPass'");
        view = finder.findRequiredView(source, R.id.tv_update_login_submit, "field 'tvUpdateLoginSubmit'");
        target.tvUpdateLoginSubmit = finder.castView(view, R.id.tv_update_login_submit, "field 'tvUpdateLoginSubmit'");
        // llOld is the container the activity hides in pay-password mode, which removes the
        // old-password input together with its row.
        view = finder.findRequiredView(source, R.id.ll_old, "field 'llOld'");
        target.llOld = finder.castView(view, R.id.ll_old, "field 'llOld'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.editOldPass = null;
        target.editNewPass = null;
        target.editConfirmPass = null;
        target.tvUpdateLoginSubmit = null;
        target.llOld = null;
    }
}
