/*
 * Logs in with a telephone number and a one-time verification code. The phone input's listener
 * validates the number and enables the get-code button. A click on that button requests a code
 * through the view model and starts a 60-second countdown that relabels the button each second,
 * while the code field's onFinish updates codeValid. The login button is enabled only while
 * telValid, codeRequested and codeValid are all true, and the countdown is cancelled by the title
 * back button, the back key, a failed request, a number that is not 11 characters, and
 * destruction.
 */
package com.obtavex.rentcarqiye.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.utils.CheckRule;
import com.obtavex.rentcarqiye.utils.TimerUtil;
import com.obtavex.rentcarqiye.view.activity.base.BaseActivity;
import com.obtavex.rentcarqiye.view.widget.EditTelLayout;
import com.obtavex.rentcarqiye.view.widget.GEditLayout;
import com.obtavex.rentcarqiye.viewmodel.GVerificationCodeLoginVM;
import com.obtavex.yundilibrary.utils.NetWorkUtils;
import com.obtavex.yundilibrary.utils.mvvm.IView;
import com.obtavex.yundilibrary.utils.widget.TipDialog;

public class GVerificationCodeLoginActivity extends BaseActivity<GVerificationCodeLoginActivity, GVerificationCodeLoginVM> implements View.OnClickListener, TimerUtil.TimerListenter, GEditLayout.OnGEditTextListener, IView {
    @Bind(R.id.btn_code_get_verification_code)
    Button btnCodeGetVerificationCode;
    @Bind(R.id.edit_code)
    GEditLayout editCode;
    @Bind(R.id.tv_code_login)
    Button tvCodeLogin;
    @Bind(R.id.rl_code_edit_tel)
    EditTelLayout rlCodeEditTel;
    @Bind(R.id.tv_tel_check)
    TextView tvTelCheck;
    /**
     * codeTimer is created in initView, so cancelTimer and getVecodeSuccess assume initView has
     * run.
     */
    private TimerUtil codeTimer;
    private String telephone;
    private boolean codeValid = false;
    private boolean telValid = false;
    /**
     * codeRequested becomes true when a code request is issued and false on failure or when the
     * number is edited away from 11 characters; login needs it true.
     */
    private boolean codeRequested = false;

    @Override
    protected int tellMeLayout() {
        return R.layout.activity_g_verificationcodelogin;
    }

    @Override
    public Class<GVerificationCodeLoginVM> getViewModelClass() {
        return GVerificationCodeLoginVM.class;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle(getResources().getString(R.string.verification_code_login));
        codeTimer = new TimerUtil(60000L, 1000L, this);

        tvCodeLogin.setOnClickListener(this);
        btnCodeGetVerificationCode.setOnClickListener(this);
        rlCodeEditTel.setTelEditTextListener(new EditTelLayout.TelEditListener() {
            @Override
            public void onChangeText(boolean focus) {
                // Any edit first disables both buttons; afterChange then re-enables them only when
                // the new text passes its checks.
                btnCodeGetVerificationCode.setEnabled(false);
                tvCodeLogin.setEnabled(false);
            }

            @Override
            public void afterChange(String s) {
                // Only an 11-character number is checked with CheckRule, and a wrong one shows
                // tvTelCheck and clears telValid. Any other length hides the warning and resets
                // the code state: the countdown stops, the button label returns to its default,
                // and the entered code is cleared.
                if (s.length() == 11) {
                    if (CheckRule.checkTelephone(s)) {
                        btnCodeGetVerificationCode.setEnabled(true);
                        tvTelCheck.setVisibility(View.GONE);
                        telValid = true;
                    } else {
                        telValid = false;
                        tvTelCheck.setVisibility(View.VISIBLE);
                    }
                } else {
                    tvTelCheck.setVisibility(View.GONE);
                    if (codeTimer != null)
                        codeTimer.cancel();
                    btnCodeGetVerificationCode.setText(getResources().getString(R.string.verification_code));
                    btnCodeGetVerificationCode.setEnabled(false);
                    editCode.setText("");
                    telValid = false;
                    codeRequested = false;
                }

                telephone = s;
                // Example: a valid 11-character number with no code requested yet gives
                // checkEdit(true, false, …), which keeps login disabled.
                checkEdit(telValid, codeRequested, codeValid);
            }
        });

        editCode.setListener(this, 1);
    }

    @Override
    public void leftBtnClick() {
        super.leftBtnClick();
        if (codeTimer != null) {
            codeTimer.cancel();
        }
    }

    @Override
    protected void getBundleExtras(@NonNull Bundle bundle) {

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
            case R.id.btn_code_get_verification_code:
                // The countdown starts right after the request is issued, not when a reply
                // arrives; if the request fails, reqFail stops it and relabels the button to
                // resend (重新发送).
                if (NetWorkUtils.isNetworkAvailable()) {
                    getViewModel().getVeCode(telephone);
                    getVecodeSuccess();
                } else {
                    showTipDialog("网络异常，请查看网络");
                }
                break;
            case R.id.tv_code_login:
                if (NetWorkUtils.isNetworkAvailable()) {
                    getViewModel().vcodeLogin(telephone, editCode.getText().toString().trim());
                } else {
                    showTipDialog("网络异常，请查看网络");
                }
                break;
        }
    }

    public void getVecodeSuccess() {
        codeTimer.start();
        btnCodeGetVerificationCode.setEnabled(false);
        codeRequested = true;
    }

    public void cancelTimer() {
        codeTimer.cancel();
    }

    /**
     * Undoes getVecodeSuccess: stops the countdown, clears codeRequested and the entered code, and
     * re-enables the get-code button for a resend.
     */
    public void reqFail() {
        if (codeTimer != null) {
            codeTimer.cancel();
        }

        codeRequested = false;
        editCode.setText("");
        btnCodeGetVerificationCode.setEnabled(true);
        btnCodeGetVerificationCode.setText("重新发送");
    }

    @Override
    public void onTimeTick(long millisUntilFinished) {
        // Shows whole seconds left, rounding down: 59400 ms remaining displays as 59秒.
        btnCodeGetVerificationCode.setText((millisUntilFinished / 1000) + "秒");
    }

    @Override
    public void onTimeFinish() {
        btnCodeGetVerificationCode.setEnabled(true);
        btnCodeGetVerificationCode.setText("重新发送");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown however the screen closes, e.g. after a successful login.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key cancels the countdown here; every key still goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && codeTimer != null) {
            codeTimer.cancel();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void showTipDialog(String tip) {
        showTipDialog(tip, "我知道了", new TipDialog.Callback() {
            @Override
            public void btnConfirm() {

            }
        });
    }

    @Override
    public void onFinish(boolean success, int tag, CharSequence text, Editable info) {
        // The code field, registered with tag 1, is the only field this activity registers with
        // this listener, so tag is not checked.
        this.codeValid = success;
        checkEdit(telValid, codeRequested, this.codeValid);
    }

    @Override
    public void onLoseFocus(int tag) {

    }

    @Override
    public void onHasFocus(int tag) {

    }

    /**
     * Enables login only when every argument is true, disabling it at the first false.
     */
    public void checkEdit(boolean... result) {
        for (boolean b : result) {
            if (!b) {
                this.tvCodeLogin.setEnabled(false);
                return;
            }
        }

        this.tvCodeLogin.setEnabled(true);
    }

}
