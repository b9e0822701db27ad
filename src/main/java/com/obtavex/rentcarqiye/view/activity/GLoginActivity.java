/*
 * Runs the password login screen. Listeners installed in initView track whether a phone number and
 * a password have been typed, swap the matching field icons, and call checkEdit so the login
 * button is enabled only when both are present. On login, after a network check, the number, the
 * trimmed password and the device IMEI go to GLoginVM.checkTel. The other links open the
 * forgot-password, SMS-code and registration screens or close this one, and two back key presses
 * within two seconds shut the whole app down.
 */
package com.obtavex.rentcarqiye.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.view.activity.base.BaseActivity;
import com.obtavex.rentcarqiye.view.widget.EditTelLayout;
import com.obtavex.rentcarqiye.view.widget.GEditLayout;
import com.obtavex.rentcarqiye.view.widget.NoChineseFilter;
import com.obtavex.rentcarqiye.viewmodel.GLoginVM;
import com.obtavex.yundilibrary.utils.ActivityManager;
import com.obtavex.yundilibrary.utils.MiscTool;
import com.obtavex.yundilibrary.utils.NetWorkUtils;
import com.obtavex.yundilibrary.utils.mvvm.IView;
import com.obtavex.yundilibrary.utils.widget.TipDialog;

public class GLoginActivity extends BaseActivity<GLoginActivity, GLoginVM> implements View.OnClickListener, IView {
    /**
     * Static handle to the most recently initialised login screen, set in initView, overwritten
     * by each new instance and cleared when that instance is destroyed.
     */
    public static GLoginActivity instance;
    @Bind(R.id.tv_login)
    Button tvLogin;
    @Bind(R.id.tv_login_forget_password)
    TextView tvLoginForgetPassword;
    @Bind(R.id.tv_login_verification_code_login)
    TextView tvLoginVerificationCodeLogin;
    @Bind(R.id.rl_login_edit_tel)
    EditTelLayout rlLoginEditTel;
    @Bind(R.id.edit_login_pass)
    GEditLayout editLoginPass;
    @Bind(R.id.tv_login_back)
    ImageView tvLoginBack;
    @Bind(R.id.tv_login_register)
    TextView tvLoginRegister;
    @Bind(R.id.login_iv_tel)
    ImageView loginIvTel;
    @Bind(R.id.login_iv_pass)
    ImageView loginIvPass;
    @Bind(R.id.login_tv_tel_check)
    TextView tvTelCheck;

    // 是否填写手机号码
    private boolean telFilled = false;

    //是否输入密码
    private boolean passFilled = false;

    // 手机号码
    private String telNumber;

    @Override
    protected int tellMeLayout() {
        return R.layout.activity_g_login;
    }

    @Override
    public Class<GLoginVM> getViewModelClass() {
        return GLoginVM.class;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // onDestroy clears this static field only if it still points at this object.
        instance = this;
        tvLogin.setOnClickListener(this);
        tvLoginForgetPassword.setOnClickListener(this);
        tvLoginVerificationCodeLogin.setOnClickListener(this);
        tvLoginBack.setOnClickListener(this);
        tvLoginRegister.setOnClickListener(this);

        // onChangeText is left empty; all state updates happen in afterChange.
        rlLoginEditTel.setTelEditTextListener(new EditTelLayout.TelEditListener() {
            @Override
            public void onChangeText(boolean flag) {
            }

            @Override
            public void afterChange(String telNum) {
                // An empty number also clears the password box, so removing the phone number
                // forces the password to be typed again.
                if (telNum.length() > 0) {
                    loginIvTel.setImageResource(R.mipmap.tel_input);
                    telFilled = true;
                } else {
                    loginIvTel.setImageResource(R.mipmap.tel_uninput);
                    telFilled = false;
                    editLoginPass.setText("");
                }
                // This call runs before telNumber is updated, but checkEdit only reads the flags
                // passed to it, so the order does not change the button state.
                checkEdit(passFilled, telFilled);
                // telNumber keeps the text from the latest afterChange call and stays null until
                // the first call. The login click sends this value.
                telNumber = telNum;
            }
        });
        editLoginPass.setListener(new GEditLayout.OnGEditTextListener() {
            @Override
            public void onHasFocus(int position) {
            }

            @Override
            public void onLoseFocus(int position) {

            }

            @Override
            public void onFinish(boolean flag, int position, CharSequence s, Editable editable) {
                // passFilled takes the flag the layout reports rather than testing editable here.
                // The icon below, by contrast, is chosen from editable's length.
                passFilled = flag;
                checkEdit(passFilled, telFilled);
                if (editable.length() > 0) {
                    loginIvPass.setImageResource(R.mipmap.password_input);
                } else {
                    loginIvPass.setImageResource(R.mipmap.password_uninout);
                }
            }
        }, 2);
        // The password box rejects what NoChineseFilter blocks and stops accepting input at 12
        // characters.
        editLoginPass.setFilters(new InputFilter[]{new NoChineseFilter(), new InputFilter.LengthFilter(12)});

    }

    /**
     * 检查编辑框输入状态
     *
     * @param flags true 有内容
     */
    public void checkEdit(boolean... flags) {
        // The first false flag disables login and returns. The button is enabled only when every
        // flag is true or when no flags are passed. Example: checkEdit(true, false) disables it,
        // and checkEdit(true, true) enables it.
        for (boolean flag : flags) {
            if (!flag) {
                tvLogin.setEnabled(false);
                return;
            }
        }
        tvLogin.setEnabled(true);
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
        // This fills the @Bind fields, which initView dereferences when it sets listeners, so they
        // must be bound before it runs.
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The identity check stops an older instance's destruction from wiping a newer instance
        // that has already replaced it.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 忘记密码
            case R.id.tv_login_forget_password:
                readyGo(GForgetPasswordActivity.class);
                break;
            // 短信验证码登录
            case R.id.tv_login_verification_code_login:
                readyGo(GVerificationCodeLoginActivity.class);
                break;
            // 密码登录
            case R.id.tv_login:
                //进行网络判断
                if (NetWorkUtils.isNetworkAvailable()) {
                    // The password is trimmed, so leading and trailing spaces never reach
                    // checkTel.
                    getViewModel().checkTel(telNumber, editLoginPass.getText().toString().trim(), MiscTool.getIMEI(this));
                } else {
                    showTipDialog("网络异常，请查看网络");
                }
                break;
            // 返回
            case R.id.tv_login_back:
                finish();
                break;
            // 跳转到注册界面
            case R.id.tv_login_register:
                readyGo(GRegisterActivity.class);
                break;
        }
    }

    /**
     * 簡單的TipDialog
     *
     * @param message 提示内容
     */
    public void showTipDialog(String message) {
        // Uses the base dialog with a fixed confirm label and a confirm callback that takes no
        // action of its own.
        showTipDialog(message, "我知道了", new TipDialog.Callback() {
            @Override
            public void btnConfirm() {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Holds the time of the last back press that showed the exit hint. Starting at 0 puts the
     * first press in the hint branch.
     */
    private long lastBackPressTime = 0;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events are handled here; key-up events fall through to super.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                long currentTime = System.currentTimeMillis();
                // Example: a press at 10000 ms shows the toast and stores 10000. A second press at
                // 11500 ms (1500 ≤ 2000) exits. A second press at 13000 ms (3000 > 2000) shows the
                // toast again and restarts the window.
                if ((currentTime - lastBackPressTime) > 2 * 1000) {
                    Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT)
                            .show();
                    lastBackPressTime = currentTime;
                } else {
                    // Exiting closes the activities held by ActivityManager and then kills this
                    // process, with System.exit following killProcess.
                    ActivityManager.getAppManager().AppExit(context);
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);
                }
                // Returning true consumes every back key-down, so the default back handling never
                // sees it.
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

}
