/*
 * Edits either the login password or the pay password, depending on the mode number read from the
 * launch bundle. getBundleExtras stores that mode and an optional title, and initView then shapes
 * the form for the mode. Each GEditLayout reports its validity to onFinish, which records it in a
 * flag and calls checkEdit to switch the submit button on or off. onClick hands the trimmed inputs
 * to the view model's updateLoginPass or updatePayPass.
 */
package com.obtavex.rentcarqiye.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.view.activity.base.BaseActivity;
import com.obtavex.rentcarqiye.view.widget.GEditLayout;
import com.obtavex.rentcarqiye.view.widget.NoChineseFilter;
import com.obtavex.rentcarqiye.viewmodel.GUpdateLoginPassVM;
import com.obtavex.yundilibrary.utils.mvvm.IView;

/**
 * 修改登录密码或支付密码
 */
public class GUpdateLoginPassActivity extends BaseActivity<GUpdateLoginPassActivity, GUpdateLoginPassVM> implements View.OnClickListener, GEditLayout.OnGEditTextListener, IView {
    @Bind(R.id.edit_old_pass)
    GEditLayout editOldPass;
    @Bind(R.id.edit_new_pass)
    GEditLayout editNewPass;
    @Bind(R.id.edit_confirm_pass)
    GEditLayout editConfirmPass;
    @Bind(R.id.tv_update_login_submit)
    Button tvUpdateLoginSubmit;
    @Bind(R.id.ll_old)
    LinearLayout llOld;
    /**
     * TYPE and TITLE are the bundle keys callers fill; TYPE holds TYPE_LOGIN or TYPE_PAY.
     */
    public static String TYPE = "type";
    public static String TITLE = "title";
    private int updateType;
    public static final int TYPE_LOGIN = 0;
    public static final int TYPE_PAY = 1;
    private String customTitle;
    /**
     * Each flag holds the last success value onFinish received for its field; all three start
     * false.
     */
    private boolean oldPassValid = false;
    private boolean newPassValid = false;
    private boolean confirmPassValid = false;
    /**
     * Tags 11 and 12 let onFinish tell the new and confirm fields apart, since both are registered
     * with the same second argument, 3; the old field uses tag 2.
     */
    private int newPassFieldId = 11;
    private int confirmPassFieldId = 12;

    @Override
    protected int tellMeLayout() {
        return R.layout.activity_gupdateloginpass;
    }

    @Override
    public Class<GUpdateLoginPassVM> getViewModelClass() {
        return GUpdateLoginPassVM.class;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        editOldPass.setListener(this, 2);
        editNewPass.setListener(this, 3, newPassFieldId);
        editConfirmPass.setListener(this, 3, confirmPassFieldId);
        tvUpdateLoginSubmit.setOnClickListener(this);

        // setFilters replaces the whole filter list, so the branches below decide the final
        // filters. Pay mode leaves editOldPass with NoChineseFilter alone and gives the other two
        // fields only a 6-character limit. Login mode sets NoChineseFilter plus a 12-character
        // limit on all three.
        editOldPass.setFilters(new InputFilter[]{new NoChineseFilter()});
        editNewPass.setFilters(new InputFilter[]{new NoChineseFilter()});
        editConfirmPass.setFilters(new InputFilter[]{new NoChineseFilter()});
        if (this.updateType == TYPE_PAY) {
            setTitle(getResources().getString(R.string.update_pay_pass));
            llOld.setVisibility(View.GONE);

            // Input type 2 is InputType.TYPE_CLASS_NUMBER, so pay passwords are typed on a numeric
            // keyboard; the password transformation then masks the digits, which a plain number
            // type would show.
            editNewPass.setInputType(2);
            editConfirmPass.setInputType(2);
            editNewPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
            editConfirmPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
            editNewPass.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            editConfirmPass.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});

            editNewPass.setHint("请输入密码(6位)");
        } else {
            setTitle(getResources().getString(R.string.update_login_pass));
            llOld.setVisibility(View.VISIBLE);
            editNewPass.setFilters(new InputFilter[]{new NoChineseFilter(), new InputFilter.LengthFilter(12)});
            editConfirmPass.setFilters(new InputFilter[]{new NoChineseFilter(), new InputFilter.LengthFilter(12)});
            editOldPass.setFilters(new InputFilter[]{new NoChineseFilter(), new InputFilter.LengthFilter(12)});
        }
        // A non-empty TITLE extra overrides the mode title set above.
        if (customTitle != null && customTitle.length() > 0) {
            setTitle(customTitle);
        }
    }

    @Override
    protected void getBundleExtras(@NonNull Bundle bundle) {
        // getInt returns 0 when TYPE is absent, so a launch without it opens login mode.
        this.updateType = bundle.getInt(TYPE);
        if (bundle.containsKey(TITLE)) {
            this.customTitle = bundle.getString(TITLE);
        }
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
    public void onFinish(boolean success, int tag, CharSequence text, Editable info) {
        // Example in login mode: after old and new report true and confirm reports false,
        // checkEdit(true, true, false) disables submit, and a later true from confirm enables it.
        // Pay mode ignores oldPassValid because its row is hidden.
        if (tag == 2) {
            this.oldPassValid = success;
        } else if (tag == this.confirmPassFieldId) {
            this.confirmPassValid = success;
        } else if (tag == this.newPassFieldId) {
            this.newPassValid = success;
        }
        if (this.updateType == TYPE_LOGIN) {
            checkEdit(this.oldPassValid, this.newPassValid, this.confirmPassValid);
        } else {
            checkEdit(this.newPassValid, this.confirmPassValid);
        }
    }

    @Override
    public void onLoseFocus(int tag) {

    }

    @Override
    public void onHasFocus(int tag) {

    }

    /**
     * Enables the submit button only when every argument is true, stopping at the first false;
     * called with no arguments, it enables the button.
     */
    public void checkEdit(boolean... result) {
        for (boolean b : result) {
            if (!b) {
                this.tvUpdateLoginSubmit.setEnabled(false);
                return;
            }
        }
        this.tvUpdateLoginSubmit.setEnabled(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_update_login_submit:
                if (this.updateType == TYPE_LOGIN) {
                    // Values are trimmed before reaching the view model, so leading and trailing
                    // spaces are never sent.
                    getViewModel().updateLoginPass(this.editOldPass.getText().toString().trim(), this.editNewPass.getText().toString().trim(), this.editConfirmPass.getText().toString().trim());
                } else {
                    getViewModel().updatePayPass(this.editNewPass.getText().toString().trim(), this.editConfirmPass.getText().toString().trim());
                }
                break;
        }
    }
}
