/*
 * Connects the login screen's layout views to the fields of a GLoginActivity and releases them
 * again. bind lets the BaseActivity binder fill the inherited fields first. It then looks up ten
 * view ids in source and casts each view to the type of its matching field. unbind calls the
 * parent and then nulls the same ten fields, so a field added to one method belongs in the other
 * as well.
 */
package com.obtavex.rentcarqiye.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.view.activity.base.BaseActivity$$ViewBinder;

public class GLoginActivity$$ViewBinder<T extends GLoginActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The parent binder runs first so that the base-class views are in place before this
        // screen's own fields are assigned.
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with an exception naming the quoted field when the id is missing
        // from the inflated layout, so every id here must exist in the login layout. castView then
        // converts the view to the declared field type, for example a Button for tvLogin.
        view = finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin'");
        target.tvLogin = finder.castView(view, R.id.tv_login, "field 'tvLogin'");
        view = finder.findRequiredView(source, R.id.tv_login_forget_password, "field 'tvLoginForgetPassword'");
        target.tvLoginForgetPassword = finder.castView(view, R.id.tv_login_forget_password, "field 'tvLoginForgetPassword'");
        view = finder.findRequiredView(source, R.id.tv_login_verification_code_login, "field 'tvLoginVerificationCodeLogin'");
        target.tvLoginVerificationCodeLogin = finder.castView(view, R.id.tv_login_verification_code_login, "field 'tvLoginVerificationCodeLogin'");
        view = finder.findRequiredView(source, R.id.rl_login_edit_tel, "field 'rlLoginEditTel'");
        target.rlLoginEditTel = finder.castView(view, R.id.rl_login_edit_tel, "field 'rlLoginEditTel'");
        view = finder.findRequiredView(source, R.id.edit_login_pass, "field 'editLoginPass'");
        target.editLoginPass = finder.castView(view, R.id.edit_login_pass, "field 'editLoginPass'");
        view = finder.findRequiredView(source, R.id.tv_login_back, "field 'tvLoginBack'");
        target.tvLoginBack = finder.castView(view, R.id.tv_login_back, "field 'tvLoginBack'");
        view = finder.findRequiredView(source, R.id.tv_login_register, "field 'tvLoginRegister'");
        target.tvLoginRegister = finder.castView(view, R.id.tv_login_register, "field 'tvLoginRegister'");
        view = finder.findRequiredView(source, R.id.login_iv_tel, "field 'loginIvTel'");
        target.loginIvTel = finder.castView(view, R.id.login_iv_tel, "field 'loginIvTel'");
        view = finder.findRequiredView(source, R.id.login_iv_pass, "field 'loginIvPass'");
        target.loginIvPass = finder.castView(view, R.id.login_iv_pass, "field 'loginIvPass'");
        view = finder.findRequiredView(source, R.id.login_tv_tel_check, "field 'tvTelCheck'");
        target.tvTelCheck = finder.castView(view, R.id.login_tv_tel_check, "field 'tvTelCheck'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to the view tree, so those views can
        // be reclaimed once unbinding is done.
        super.unbind(target);
        target.tvLogin = null;
        target.tvLoginForgetPassword = null;
        target.tvLoginVerificationCodeLogin = null;
        target.rlLoginEditTel = null;
        target.editLoginPass = null;
        target.tvLoginBack = null;
        target.tvLoginRegister = null;
        target.loginIvTel = null;
        target.loginIvPass = null;
        target.tvTelCheck = null;
    }
}
