/*
 * Runs a two-stage password reset: first a phone number and a verification code, then, once
 * refreshLayout switches to reset mode, a new password and its repeat. The phone listener and the
 * three edit layouts record validity flags, and checkEdit turns them into the submit button's
 * enabled state. The first stage checks phone, code and code-sent; the second checks both password
 * flags. Clicks hand the requests to the view model, while a 60-second TimerUtil drives the code
 * button's countdown text and its re-enabling.
 */
package com.obtavex.rentcarqiye.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.utils.CheckRule;
import com.obtavex.rentcarqiye.utils.TimerUtil;
import com.obtavex.rentcarqiye.view.activity.base.BaseActivity;
import com.obtavex.rentcarqiye.view.widget.EditTelLayout;
import com.obtavex.rentcarqiye.view.widget.GEditLayout;
import com.obtavex.rentcarqiye.view.widget.NoChineseFilter;
import com.obtavex.rentcarqiye.viewmodel.GForgetPasswordVM;
import com.obtavex.yundilibrary.utils.NetWorkUtils;
import com.obtavex.yundilibrary.utils.ToastUtils;
import com.obtavex.yundilibrary.utils.mvvm.IView;
import com.obtavex.yundilibrary.utils.widget.TipDialog;

/**
 * The GEditLayout callbacks are told apart by the integer id each layout is registered with in
 * initView.
 */
public class GForgetPasswordActivity extends BaseActivity<GForgetPasswordActivity, GForgetPasswordVM> implements View.OnClickListener, TimerUtil.TimerListenter, GEditLayout.OnGEditTextListener, IView {

    @Bind(R.id.btn_forget_get_verification_code)
    Button btnLoginGetVerificationCode; //getverificationcode
    @Bind(R.id.edit_forget_code)
    GEditLayout editRegisterCode;
    @Bind(R.id.edit_forget_password)
    GEditLayout editRegisterPassword;
    @Bind(R.id.edit_forget_again_password)
    GEditLayout editRegisterAgainPassword;
    @Bind(R.id.tv_forget_submit)
    Button tvRegisterSubmit;
    @Bind(R.id.rl_forget_edit_tel)
    EditTelLayout rlForgetEditTel;

    @Bind(R.id.rl_forget_phone)
    LinearLayout rlForgetPhone;
    @Bind(R.id.tv_tel_check)
    TextView tvTelCheck;

    /**
     * Created in initView; cancelTimer and refreshLayout call it without a null check.
     */
    private TimerUtil timer;
    private boolean codeValid = false;
    private boolean passwordValid = false;
    private boolean repeatPasswordValid = false;
    private boolean phoneValid = false;
    /**
     * Set true only in getVecodeSuccess and set false when the phone text stops being 11
     * characters or reqFail runs; the first-stage submit needs it.
     */
    private boolean codeSent = false;

    /**
     * Chooses both the request sent by submit in onClick and which flags onFinish passes to
     * checkEdit.
     */
    private boolean resetMode = false;


    private String phone;

    @Override
    protected int tellMeLayout() {
        return R.layout.activity_g_forgetpassword;
    }

    @Override
    public Class<GForgetPasswordVM> getViewModelClass() {
        return GForgetPasswordVM.class;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // 60000 ms in total with a tick every 1000 ms gives the per-second countdown shown by
        // onTimeTick.
        timer = new TimerUtil(60000, 1000, this);

        tvRegisterSubmit.setOnClickListener(this);
        btnLoginGetVerificationCode.setOnClickListener(this);

        rlForgetEditTel.setTelEditTextListener(new EditTelLayout.TelEditListener() {
            @Override
            public void onChangeText(boolean result) {
                // Every edit disables both buttons; afterChange then re-enables only what the new
                // text allows.
                btnLoginGetVerificationCode.setEnabled(false);
                tvRegisterSubmit.setEnabled(false);

            }

            @Override
            public void afterChange(String text) {
                phone = text;
                // Only 11-character text is checked by CheckRule. Other lengths hide the hint and
                // reset the code state: for example, 10 characters cancels the timer, clears the
                // code field and sets codeSent and phoneValid to false.
                if (text.length() == 11) {
                    if (CheckRule.checkTelephone(phone)) {
                        phoneValid = true;
                        btnLoginGetVerificationCode.setEnabled(true);
                        tvTelCheck.setVisibility(View.GONE);
                    } else {
                        phoneValid = false;
                        tvTelCheck.setVisibility(View.VISIBLE);
                    }
                } else {
                    tvTelCheck.setVisibility(View.GONE);
                    if (timer != null)
                        timer.cancel();
                    btnLoginGetVerificationCode.setText(getResources().getString(R.string.verification_code));
                    btnLoginGetVerificationCode.setEnabled(false);
                    editRegisterCode.setText("");
                    codeSent = false;
                    phoneValid = false;
                }
                checkEdit(phoneValid, codeValid, codeSent);

            }
        });
        // The ids 1, 2 and 3 given here are what onFinish branches on to set codeValid,
        // passwordValid and repeatPasswordValid.
        editRegisterCode.setListener(this, 1);
        editRegisterAgainPassword.setListener(this, 3);
        editRegisterPassword.setListener(this, 2);
        editRegisterPassword.setFilters(new InputFilter[]{new NoChineseFilter()});
        editRegisterAgainPassword.setFilters(new InputFilter[]{new NoChineseFilter()});
    }

    @Override
    protected void getBundleExtras(@NonNull Bundle extras) {

    }

    @Override
    protected View getStatusTargetView() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_forget_get_verification_code:
                if (NetWorkUtils.isNetworkAvailable()) {
                    // The countdown starts as soon as the request is issued, without waiting for
                    // its result; reqFail cancels it and re-enables the button.
                    getViewModel().getVeCode(phone);
                    getVecodeSuccess();
                } else {
                    showTipDialog("网络异常，请查看网络");
                }
                break;
            case R.id.tv_forget_submit:
                // The first stage sends only phone and code to be checked. Reset mode sends phone,
                // code and both trimmed passwords, and only when the network is available.
                if (!resetMode) {
                    getViewModel().verifycode(phone, editRegisterCode.getText()
                            .toString());
                } else {
                    if (NetWorkUtils.isNetworkAvailable()) {
                        getViewModel().submitUpdate(
                                phone,
                                editRegisterCode.getText().toString(),
                                editRegisterPassword.getText().toString().trim(),
                                editRegisterAgainPassword.getText().toString().trim());
                    } else {
                        showTipDialog("请求异常，请稍后重试");
                    }
                }
                break;
        }
    }

    public void getVecodeSuccess() {
        // Marking the code as sent lets the first-stage submit check pass; the button stays
        // disabled until onTimeFinish or reqFail enables it again.
        codeSent = true;
        timer.start();
        ToastUtils.showCustomMessage(getResources().getString(R.string.code_send));
        btnLoginGetVerificationCode.setEnabled(false);
    }

    public void cancelTimer() {
        timer.cancel();
    }

    //请求失败后删除已输入的验证码
    public void reqFail() {
        if (timer != null)
            timer.cancel();
        // Together with codeSent false, this keeps the first-stage submit disabled until a new
        // code is requested.
        editRegisterCode.setText("");
        btnLoginGetVerificationCode.setEnabled(true);
        btnLoginGetVerificationCode.setText("重新发送");
        codeSent = false;
    }


    @Override
    public void onTimeTick(long millisUntilFinished) {
        // Integer division shows whole seconds left; for example, 59400 / 1000 = 59, shown as 59
        // with the seconds suffix.
        btnLoginGetVerificationCode.setText((millisUntilFinished / 1000) + "秒");
    }

    @Override
    public void onTimeFinish() {
        btnLoginGetVerificationCode.setEnabled(true);
        btnLoginGetVerificationCode.setText("重新发送");
    }

    @Override
    public void leftBtnClick() {
        // In reset mode, back returns to the phone-and-code stage instead of closing the screen;
        // otherwise the countdown is cancelled before finishing.
        if (resetMode) {
            resetMode = false;
            refreshLayout(resetMode);
        } else {
            if (timer != null)
                timer.cancel();
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (timer != null) {
                timer.cancel();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void showTipDialog(String text) {
        showTipDialog(text, "我知道了", new TipDialog.Callback() {
            @Override
            public void btnConfirm() {

            }
        });
    }

    @Override
    public void onFinish(boolean isValid, int id, CharSequence text, Editable editable) {
        // An id other than 1, 2 or 3 changes no flag but still re-checks submit.
        if (id == 1) {
            codeValid = isValid;
        } else if (id == 2) {
            passwordValid = isValid;
        } else if (id == 3) {
            repeatPasswordValid = isValid;
        }
        if (!resetMode) {
            checkEdit(phoneValid, codeValid, codeSent);
        } else {
            checkEdit(passwordValid, repeatPasswordValid);
        }
    }

    @Override
    public void onLoseFocus(int id) {

    }

    @Override
    public void onHasFocus(int id) {

    }

    //判断edittext中内容是否为空
    public void checkEdit(boolean... edits) {
        // The first false argument disables submit and returns; only all-true arguments, or none
        // at all, enable it. For example, checkEdit(true, false, true) stops at the second value.
        for (boolean edit : edits) {
            if (!edit) {
                tvRegisterSubmit.setEnabled(false);
                return;
            }
        }
        tvRegisterSubmit.setEnabled(true);
    }

    public void refreshLayout(boolean resetMode) {
        // Hides the phone and code views, shows both password fields, stops the countdown and
        // hides the code button, which is left enabled with the resend label for when the first
        // stage returns.
        if (resetMode) {
            this.resetMode = true;
            rlForgetPhone.setVisibility(View.GONE);
            editRegisterCode.setVisibility(View.GONE);
            editRegisterAgainPassword.setVisibility(View.VISIBLE);
            editRegisterPassword.setVisibility(View.VISIBLE);


            timer.cancel();
            btnLoginGetVerificationCode.setEnabled(true);
            btnLoginGetVerificationCode.setText("重新发送");
            btnLoginGetVerificationCode.setVisibility(View.GONE);


            setTitle(getResources().getString(R.string.setting_password));
            // Submit is disabled first and then recomputed from the password flags, which may
            // already be true from an earlier reset stage.
            tvRegisterSubmit.setEnabled(false);
            checkEdit(passwordValid, repeatPasswordValid);
        } else {
            rlForgetPhone.setVisibility(View.VISIBLE);
            editRegisterCode.setVisibility(View.VISIBLE);
            editRegisterAgainPassword.setVisibility(View.GONE);
            editRegisterPassword.setVisibility(View.GONE);

            setTitle(getResources().getString(R.string.forget_password));
            btnLoginGetVerificationCode.setVisibility(View.VISIBLE);
            // Uses the phone, code and code-sent flags kept from before the reset stage.
            checkEdit(phoneValid, codeValid, codeSent);

        }
    }
}
