/*
 * Connects the forget-password screen's layout views to the activity's fields. bind first lets the
 * base binder attach its own views, then looks up each required view by resource id, casts it to
 * the field's declared type and stores it on the target. unbind runs the base cleanup and then
 * sets every one of these eight fields back to null, so bind must run before the activity touches
 * them.
 */
package com.obtavex.rentcarqiye.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.view.activity.base.BaseActivity$$ViewBinder;
import com.obtavex.rentcarqiye.view.widget.EditTelLayout;
import com.obtavex.rentcarqiye.view.widget.GEditLayout;

/**
 * T is bounded by GForgetPasswordActivity so the binder can assign straight to that activity's
 * package-private view fields.
 */
public class GForgetPasswordActivity$$ViewBinder<T extends GForgetPasswordActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The base binder runs first, so the views it binds are set before this subclass's fields
        // are filled in.
        super.bind(finder, target, source);
        View view;
        // findRequiredView fails when the id is not found in source, and the quoted field
        // description is the text that failure, or a failed castView, reports.
        view = finder.findRequiredView(source, R.id.btn_forget_get_verification_code, "field 'btnLoginGetVerificationCode'");
        target.btnLoginGetVerificationCode = (Button) finder.castView(view, R.id.btn_forget_get_verification_code, "field 'btnLoginGetVerificationCode'");
        view = finder.findRequiredView(source, R.id.edit_forget_code, "field 'editRegisterCode'");
        target.editRegisterCode = (GEditLayout) finder.castView(view, R.id.edit_forget_code, "field 'editRegisterCode'");
        view = finder.findRequiredView(source, R.id.edit_forget_password, "field 'editRegisterPassword'");
        target.editRegisterPassword = (GEditLayout) finder.castView(view, R.id.edit_forget_password, "field 'editRegisterPassword'");
        view = finder.findRequiredView(source, R.id.edit_forget_again_password, "field 'editRegisterAgainPassword'");
        target.editRegisterAgainPassword = (GEditLayout) finder.castView(view, R.id.edit_forget_again_password, "field 'editRegisterAgainPassword'");
        view = finder.findRequiredView(source, R.id.tv_forget_submit, "field 'tvRegisterSubmit'");
        target.tvRegisterSubmit = (Button) finder.castView(view, R.id.tv_forget_submit, "field 'tvRegisterSubmit'");
        view = finder.findRequiredView(source, R.id.rl_forget_edit_tel, "field 'rlForgetEditTel'");
        target.rlForgetEditTel = (EditTelLayout) finder.castView(view, R.id.rl_forget_edit_tel, "field 'rlForgetEditTel'");
        view = finder.findRequiredView(source, R.id.rl_forget_phone, "field 'rlForgetPhone'");
        target.rlForgetPhone = (LinearLayout) finder.castView(view, R.id.rl_forget_phone, "field 'rlForgetPhone'");
        view = finder.findRequiredView(source, R.id.tv_tel_check, "field 'tvTelCheck'");
        target.tvTelCheck = (TextView) finder.castView(view, R.id.tv_tel_check, "field 'tvTelCheck'");
    }

    @Override
    public void unbind(T target) {
        // The fields are cleared after the base unbind, so the activity holds no references to
        // these views once unbound.
        super.unbind(target);
        target.btnLoginGetVerificationCode = null;
        target.editRegisterCode = null;
        target.editRegisterPassword = null;
        target.editRegisterAgainPassword = null;
        target.tvRegisterSubmit = null;
        target.rlForgetEditTel = null;
        target.rlForgetPhone = null;
        target.tvTelCheck = null;
    }
}
