/*
 * Runs user registration as two steps on one screen. In the first step the user enters a phone
 * number, requests a verification code with a 60-second resend countdown, types the code and
 * accepts the agreement; submitting asks the view model to verify the code. refreshLayout(true)
 * then switches to a password step, where submitting sends the code, the phone number and both
 * passwords to the view model for registration. Field listeners update a set of validity flags,
 * and checkEdit enables the submit button only when every flag of the current step is true. Public
 * methods such as registerSuccess and getVecodeFail update the screen when outcomes arrive.
 */
package com.obtavex.rentcarqiye.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obtavex.rentcarqiye.C;
import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.utils.CheckRule;
import com.obtavex.rentcarqiye.utils.TimerUtil;
import com.obtavex.rentcarqiye.view.activity.base.BaseActivity;
import com.obtavex.rentcarqiye.view.widget.EditTelLayout;
import com.obtavex.rentcarqiye.view.widget.GEditLayout;
import com.obtavex.rentcarqiye.view.widget.NoChineseFilter;
import com.obtavex.rentcarqiye.viewmodel.GRegisterVM;
import com.obtavex.yundilibrary.utils.NetWorkUtils;
import com.obtavex.yundilibrary.utils.mvvm.IView;
import com.obtavex.yundilibrary.utils.widget.TipDialog;

/**
 * 用户注册界面
 */
public class GRegisterActivity extends BaseActivity<GRegisterActivity, GRegisterVM> implements View.OnClickListener, TimerUtil.TimerListenter, GEditLayout.OnGEditTextListener, IView {

    @Bind(R.id.btn_register_get_verification_code)
    Button btnRegisterGetVerificationCode;
    @Bind(R.id.edit_register_code)
    GEditLayout editRegisterCode;
    @Bind(R.id.edit_register_password)
    GEditLayout editRegisterPassword;
    @Bind(R.id.tv_register_submit)
    Button tvRegisterSubmit;
    @Bind(R.id.tv_register_agree)
    TextView tvRegisterAgree;
    @Bind(R.id.rl_register_edit_tel)
    EditTelLayout rlRegisterEditTel;
    @Bind(R.id.rl_register_phone)
    LinearLayout rlRegisterPhone;
    @Bind(R.id.edit_register_again_password)
    GEditLayout editRegisterAgainPassword;     //再次输入的密码
    @Bind(R.id.tv_tel_check)
    TextView tvTelCheck;
    @Bind(R.id.register_cb)
    CheckBox registerCb;
    @Bind(R.id.rl_agree)
    RelativeLayout rlAgree;

    /**
     * These validity flags are fed by the listeners. Step one is gated on telValid, codeValid,
     * codeSent and agreeChecked, and step two on passwordValid and againPasswordValid.
     */
    private boolean codeValid = false;
    private boolean passwordValid = false;
    private boolean telValid = false;
    private boolean againPasswordValid = false; //再次输入的密码验证通过
    private boolean codeSent = false;   //验证码已经发送
    private boolean resetMode = false;  //是否处于设置密码步骤
    /**
     * Starts as true, so the agreement blocks submission only once the box has been unchecked.
     */
    private boolean agreeChecked = true; //是否已勾选注册协议

    /**
     * Holds the last value reported by the phone input and is passed to the view model when
     * sending the code, verifying it and registering. It stays null until the input first reports
     * a change.
     */
    private String telephone;

    private TimerUtil verificationTimer;

    @Override
    protected int tellMeLayout() {
        return R.layout.activity_g_register;
    }

    @Override
    public Class<GRegisterVM> getViewModelClass() {
        return GRegisterVM.class;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        tvRegisterSubmit.setOnClickListener(this);
        btnRegisterGetVerificationCode.setOnClickListener(this);
        tvRegisterAgree.setOnClickListener(this);

        // Runs for 60,000 ms in 1,000 ms steps; each tick relabels the code button with the whole
        // seconds left.
        verificationTimer = new TimerUtil(60000, 1000, this);
        rlRegisterEditTel.clearText(true);
        rlRegisterEditTel.setTelEditTextListener(new EditTelLayout.TelEditListener() {
            @Override
            public void onChangeText(boolean isEmpty) {
                btnRegisterGetVerificationCode.setEnabled(false);
                tvRegisterSubmit.setEnabled(false);
            }

            @Override
            public void afterChange(String tel) {
                // Only an 11-character number is checked by CheckRule. An invalid one shows the
                // error label and leaves the code button disabled from onChangeText.
                if (tel.length() == 11) {
                    if (CheckRule.checkTelephone(tel)) {
                        telValid = true;
                        btnRegisterGetVerificationCode.setEnabled(true);
                        tvTelCheck.setVisibility(View.GONE);
                    } else {
                        telValid = false;
                        tvTelCheck.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Any other length resets the code state: the countdown stops, the button
                    // label is restored, the entered code is cleared and codeSent becomes false. A
                    // changed number therefore needs a fresh code.
                    if (verificationTimer != null) {
                        verificationTimer.cancel();
                    }

                    tvTelCheck.setVisibility(View.GONE);
                    btnRegisterGetVerificationCode.setText(getResources().getString(R.string.verification_code));
                    btnRegisterGetVerificationCode.setEnabled(false);
                    editRegisterCode.setText("");
                    telValid = false;
                    codeSent = false;
                }
                telephone = tel;
                // Re-evaluates the submit button with the step-one flags after every change to the
                // number.
                checkEdit(telValid, codeValid, codeSent, agreeChecked);
            }
        });
        //验证码
        editRegisterCode.setListener(this, 1);
        editRegisterPassword.setListener(this, 2);
        //再次输入的密码
        editRegisterAgainPassword.setListener(this, 3);

        // NoChineseFilter is applied to both password inputs.
        editRegisterAgainPassword.setFilters(new InputFilter[]{new NoChineseFilter()});
        editRegisterPassword.setFilters(new InputFilter[]{new NoChineseFilter()});

        //注册协议勾选框
        registerCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Keeps agreeChecked in step with the box and re-checks the step-one flags.
                if (isChecked) {
                    agreeChecked = true;
                } else {
                    agreeChecked = false;
                }
                checkEdit(telValid, codeValid, codeSent, agreeChecked);
            }
        });
    }

    @Override
    public void rightClick() {
        // The right title button leads to the login screen.
        super.rightClick();
        readyGo(GLoginActivity.class);
    }

    @Override
    public void leftBtnClick() {
        // In the password step, back returns to the phone step. resetMode must be cleared here
        // because refreshLayout(false) does not clear it. Outside that step, the countdown is
        // cancelled before closing so it stops calling back into this screen.
        if (resetMode) {
            resetMode = false;
            refreshLayout(resetMode);
        } else {
            if (verificationTimer != null) {
                verificationTimer.cancel();
            }
            finish();
        }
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

            case R.id.tv_register_agree://注册协议
                Bundle agreementBundle = new Bundle();
                agreementBundle.putString("yundi", "用户注册协议");
                agreementBundle.putString("yundi1", C.NET.H5_YONGHUZHUCEXIEYI);
                readyGo(HtmlActivity.class, agreementBundle);

                break;
            case R.id.btn_register_get_verification_code://获取验证码
                // The countdown starts and codeSent is set right after the request is issued.
                // getVecodeFail undoes both, clears the code and relabels the button.
                getViewModel().getVeCode(telephone);
                getVecodeSuccess();
                break;
            case R.id.tv_register_submit://提交

                // Step one sends the phone number and the typed code for verification. The move to
                // the password step happens through refreshLayout(true), not here.
                if (!resetMode) {
                    //先验证验证码
                    getViewModel().verifycode(telephone, editRegisterCode.getText().toString());
                } else {

                    // Registration is attempted only when a network is available; otherwise a tip
                    // dialog is shown and nothing is sent. Values are trimmed, and the code is
                    // read from the now hidden code input.
                    if (NetWorkUtils.isNetworkAvailable()) {
                        getViewModel().register(editRegisterCode.getText().toString().trim(), telephone,
                                editRegisterPassword.getText().toString().trim(),
                                editRegisterAgainPassword.getText().toString().trim());
                    } else {
                        showTipDialog("网络异常，请查看网络");
                    }
                }
                break;
        }
    }

    /**
     * Disables the code button so no second request can start while the countdown runs;
     * onTimeFinish re-enables it.
     */
    public void getVecodeSuccess() {
        verificationTimer.start();
        codeSent = true;
        btnRegisterGetVerificationCode.setEnabled(false);
    }

    public void registerSuccess() {
        // Stops the countdown before opening the login screen and closing this one.
        verificationTimer.cancel();
        readyGoThenKill(GLoginActivity.class);
    }

    public void getVecodeFail() {
        // Clearing codeSent keeps submit disabled until a new code is requested.
        codeSent = false;
        if (verificationTimer != null) {
            verificationTimer.cancel();
        }
        editRegisterCode.setText("");
        btnRegisterGetVerificationCode.setEnabled(true);
        btnRegisterGetVerificationCode.setText("重新发送");
    }

    @Override
    public void onTimeTick(long millisUntilFinished) {
        // Integer division drops the fraction: for example, 59,400 ms left shows 59.
        btnRegisterGetVerificationCode.setText(millisUntilFinished / 1000 + "秒");
    }

    @Override
    public void onTimeFinish() {
        // Re-enables resending and clears the entered code; codeSent is left true.
        btnRegisterGetVerificationCode.setEnabled(true);
        btnRegisterGetVerificationCode.setText("重新发送");
        editRegisterCode.setText("");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key stops the countdown, and the key is still passed on to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (verificationTimer != null) {
                verificationTimer.cancel();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void showTipDialog(String tip) {
        // Uses a fixed button label and a callback that does nothing.
        this.showTipDialog(tip, "我知道了", new TipDialog.Callback() {
            @Override
            public void btnConfirm() {
            }
        });
    }

    @Override
    public void onFinish(boolean valid, int id, CharSequence s, Editable result) {
        // Stores the result under the id given in setListener. An unknown id changes no flag but
        // still triggers the re-check.
        if (id == 1) {
            codeValid = valid;
        } else if (id == 2) {
            passwordValid = valid;
        } else if (id == 3) {
            againPasswordValid = valid;
        }
        // Only the current step's flags gate submit, so the password flags have no effect in step
        // one and the step-one flags have none in step two.
        if (!resetMode) {
            checkEdit(telValid, codeValid, codeSent, agreeChecked);
        } else {
            checkEdit(passwordValid, againPasswordValid);
        }
    }

    @Override
    public void onLoseFocus(int id) {

    }

    @Override
    public void onHasFocus(int id) {

    }

    /**
     * Disables submit at the first false value and enables it only if all values are true; with no
     * arguments it enables. For example, checkEdit(true, false, true, true) disables at the second
     * value.
     */
    public void checkEdit(boolean... pass) {
        for (boolean b : pass) {
            if (!b) {
                tvRegisterSubmit.setEnabled(false);
                return;
            }
        }
        tvRegisterSubmit.setEnabled(true);
    }

    public void refreshLayout(boolean reset) {
        // Entering the password step hides the phone row, the code input and the code button, and
        // shows both password inputs. It also stops the countdown, hides the agreement row while
        // keeping its space, and blanks the right title button. Submit then reflects only the
        // password flags.
        if (reset) {//设置密码
            resetMode = true;
            rlRegisterPhone.setVisibility(View.GONE);
            editRegisterCode.setVisibility(View.GONE);
            editRegisterPassword.setVisibility(View.VISIBLE);
            editRegisterAgainPassword.setVisibility(View.VISIBLE);
            verificationTimer.cancel();
            // The button is reset here, while hidden, so it is ready if the user returns to step
            // one.
            btnRegisterGetVerificationCode.setEnabled(true);
            btnRegisterGetVerificationCode.setText("重新发送");
            btnRegisterGetVerificationCode.setVisibility(View.GONE);
            setTitle("设置密码");
            tvRegisterSubmit.setEnabled(false);
            checkEdit(passwordValid, againPasswordValid);
            rlAgree.setVisibility(View.INVISIBLE);

            setRightRes("", 0, 0);
        } else {
            // Returning restores the step-one views and the register right button, then re-checks
            // the step-one flags. Callers must clear resetMode before calling this.
            rlRegisterPhone.setVisibility(View.VISIBLE);
            editRegisterCode.setVisibility(View.VISIBLE);
            editRegisterPassword.setVisibility(View.GONE);
            editRegisterAgainPassword.setVisibility(View.GONE);
            btnRegisterGetVerificationCode.setVisibility(View.VISIBLE);
            rlAgree.setVisibility(View.VISIBLE);

            setRightRes(getResources().getString(R.string.register), 0, 0);
            checkEdit(telValid, codeValid, codeSent, agreeChecked);
        }
    }
}
