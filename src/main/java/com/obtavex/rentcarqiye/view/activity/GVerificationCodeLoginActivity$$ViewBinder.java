/*
 * Attaches the verification-code login screen's views to the activity: the get-code button, the
 * code input, the login button, the phone-number input layout and the phone-format warning text.
 * bind lets the base binder fill inherited fields first, then resolves each id and fails with the
 * quoted field name when one is missing. unbind clears the same five fields after the base clears
 * its own.
 */
package com.obtavex.rentcarqiye.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.view.activity.base.BaseActivity$$ViewBinder;
import com.obtavex.rentcarqiye.view.widget.EditTelLayout;
import com.obtavex.rentcarqiye.view.widget.GEditLayout;

/**
 * Description:ButterKnife 生成的类
 */
public class GVerificationCodeLoginActivity$$ViewBinder<T extends GVerificationCodeLoginActivity> extends BaseActivity$$ViewBinder<T> {

    @Override

    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.btn_code_get_verification_code, "field 'btnCodeGetVerificationCode'");
        target.btnCodeGetVerificationCode = finder.castView(view, R.id.btn_code_get_verification_code, "field 'btnCodeGetVerificationCode'");
        view = finder.findRequiredView(source, R.id.edit_code, "field 'editCode'");
        target.editCode = finder.castView(view, R.id.edit_code, "field 'editCode'");
        view = finder.findRequiredView(source, R.id.tv_code_login, "field 'tvCodeLogin'");
        target.tvCodeLogin = finder.castView(view, R.id.tv_code_login, "field 'tvCodeLogin'");
        // rlCodeEditTel is an EditTelLayout, the phone input whose listener in the activity drives
        // the get-code button and the warning text bound next.
        view = finder.findRequiredView(source, R.id.rl_code_edit_tel, "field 'rlCodeEditTel'");
        target.rlCodeEditTel = finder.castView(view, R.id.rl_code_edit_tel, "field 'rlCodeEditTel'");
        view = finder.findRequiredView(source, R.id.tv_tel_check, "field 'tvTelCheck'");
        target.tvTelCheck = finder.castView(view, R.id.tv_tel_check, "field 'tvTelCheck'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.btnCodeGetVerificationCode = null;
        target.editCode = null;
        target.tvCodeLogin = null;
        target.rlCodeEditTel = null;
        target.tvTelCheck = null;
    }
}
