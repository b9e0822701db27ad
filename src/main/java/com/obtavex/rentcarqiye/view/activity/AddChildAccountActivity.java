/*
 * Form for adding a child account or editing an existing one. The TYPE extra selects the mode: 0
 * or absent means add, and any other value means edit, where a BEAN entity, if present, prefills
 * the form. Each GEditLayout reports its validity through onFinish under its request code, and
 * checkEdit enables the submit button only when all five fields are valid. On submit, a phone
 * number found in the list passed by the caller is refused with a toast. Otherwise the form values
 * go to the view model's request, with an empty id for add or enterpriseUserId for edit.
 */
package com.obtavex.rentcarqiye.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.OnClick;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.bean.ChildAccountEntity;
import com.obtavex.rentcarqiye.view.activity.base.BaseActivity;
import com.obtavex.rentcarqiye.view.widget.GEditLayout;
import com.obtavex.rentcarqiye.viewmodel.AddChildAccountVM;
import com.obtavex.yundilibrary.utils.ToastUtils;
import com.obtavex.yundilibrary.utils.mvvm.IView;

import java.util.ArrayList;

public class AddChildAccountActivity extends BaseActivity<AddChildAccountActivity, AddChildAccountVM> implements GEditLayout.OnGEditTextListener, IView {
    /**
     * These codes tell onFinish which field is reporting. The phone field is registered with only
     * the value 4, which onFinish matches literally.
     */
    private int nameRequestCode = 0x29;
    private int departmentRequestCode = 0x2a;
    private int positionRequestCode = 0x2b;
    @Bind(R.id.ll_warning)
    LinearLayout llWarning;
    @Bind(R.id.et_name)
    GEditLayout etName;
    @Bind(R.id.et_department)
    GEditLayout etDepartment;
    @Bind(R.id.et_position)
    GEditLayout etPosition;
    @Bind(R.id.et_phone)
    GEditLayout etPhone;
    @Bind(R.id.et_money)
    GEditLayout etMoney;
    @Bind(R.id.switch_account)
    ToggleButton switchAccount;
    @Bind(R.id.btn)
    Button btn;
    @Bind(R.id.tv_warning)
    TextView tvWarning;
    private int moneyRequestCode = 0x2d;
    /**
     * Start false, so in add mode checkEdit keeps the button disabled until each of the five
     * fields has reported valid.
     */
    private boolean
            nameValid = false,
            departmentValid = false,
            positionValid = false,
            phoneValid = false,
            moneyValid = false,
            switchValid = false;
    /**
     * 1 when the toggle is checked and 0 otherwise, sent as the last argument of request.
     */
    private int switchValue = 0;
    public static final String TYPE = "TYPE";
    private int actionType = 0;
    /**
     * The key matches the extra under which AccountManageActivity puts the tapped entity.
     */
    public static final String TYPE_UPDATE = "BEAN";
    private int enterpriseUserId;
    /**
     * Phone numbers already in use, filled from the "data" bundle entry. The list stays empty when
     * no such list was passed, and then checkTel accepts any number.
     */
    private ArrayList<String> mobiles=new ArrayList<>();

    @Override
    protected int tellMeLayout() {
        return R.layout.activity_addchildaccount;
    }

    @Override
    public Class<AddChildAccountVM> getViewModelClass() {
        return AddChildAccountVM.class;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        etName.setListener(this, 8, nameRequestCode);
        etDepartment.setListener(this, 8, departmentRequestCode);
        etPosition.setListener(this, 8, positionRequestCode);
        etPhone.setListener(this, 4);
        etMoney.setListener(this, 8, moneyRequestCode);
        ChildAccountEntity bean = (ChildAccountEntity) getIntent().getSerializableExtra(TYPE_UPDATE);
        actionType = getIntent().getIntExtra(TYPE, 0);
        // Edit mode without a bean keeps every flag false and the button as the layout set it.
        if (actionType == 0) {
            //默认 添加
            setTitle("添加子账户");
        } else {
            setTitle("子账户设置");
            if (bean != null) {
                //更新子账户
                setVaule(bean);
                enterpriseUserId = bean.getEnterpriseUserId();
                btn.setText("保存");
                btn.setEnabled(true);
                // Marked valid up front because the fields are prefilled. A later onFinish from
                // any field still overwrites its own flag.
                nameValid = true;
                departmentValid = true;
                positionValid = true;
                phoneValid = true;
                moneyValid = true;
            }
        }
    }

    @Override
    protected void getBundleExtras(@NonNull Bundle extras) {
        // getStringArrayList returns null when the key is absent, so the check avoids passing null
        // to addAll.
        if(extras.getStringArrayList("data")!=null){
            mobiles.addAll(extras.getStringArrayList("data"));
        }
    }

    @Override
    protected View getStatusTargetView() {
        return null;
    }

    @Override
    public void onFinish(boolean isVaild, int requestCode, CharSequence data, Editable text) {
        if (requestCode == nameRequestCode) {
            nameValid = isVaild;
        } else if (requestCode == departmentRequestCode) {
            departmentValid = isVaild;
        } else if (requestCode == positionRequestCode) {
            positionValid = isVaild;
        } else if (requestCode == moneyRequestCode) {
            moneyValid = isVaild;
        } else if (requestCode == 4) {
            phoneValid = isVaild;
        }
        // Re-evaluates all five flags after every report. For example, four valid fields with
        // money invalid leaves the button disabled.
        checkEdit(nameValid, departmentValid, positionValid, phoneValid, moneyValid);
    }

    @Override
    public void onLoseFocus(int requestCode) {
    }

    @Override
    public void onHasFocus(int requestCode) {
    }

    /**
     * Disables on the first false argument and stops there. Only when every argument is true, or
     * none are passed, is the button enabled.
     */
    public void checkEdit(boolean... gEditValids) {
        for (boolean gEdit : gEditValids) {
            if (!gEdit) {
                btn.setEnabled(false);
                return;
            }
        }
        btn.setEnabled(true);
    }

    @OnClick({R.id.switch_account, R.id.btn})
    public void onClick(View view) {
        // Only the button has a case. A toggle click changes nothing here; its checked state is
        // read when the button is pressed.
        switch (view.getId()) {
            case R.id.btn:
                // checkTel returns false when the typed number exactly equals one from the
                // caller's list. Then no request is sent and the "cannot add the same account"
                // toast is shown.
                if(checkTel(etPhone.getText().toString())){
                    if (switchAccount.isChecked()) {
                        switchValue = 1;
                    } else {
                        switchValue = 0;
                    }
                    if (actionType == 0) {
                        // Add mode sends an empty id, while edit mode turns enterpriseUserId into
                        // a string, so 25 becomes "25".
                        getViewModel().request("",etName.getText().toString(), etDepartment.getText().toString(),
                                etPosition.getText().toString(), etPhone.getText().toString(), etMoney.getText().toString(), switchValue);
                    } else {
                        getViewModel().request(enterpriseUserId+"",etName.getText().toString(), etDepartment.getText().toString(),
                                etPosition.getText().toString(), etPhone.getText().toString(), etMoney.getText().toString(), switchValue);
                    }
                }else{
                    ToastUtils.showCustomMessage("不能添加相同账户");
                }
                break;
        }
    }

    /**
     * Fills the form from the entity. The top money number becomes text by string concatenation.
     * State 0 unchecks the toggle, 1 checks it, and any other value leaves it as it was. The four
     * identity fields are then made non-focusable and recolored, so only money and the toggle stay
     * editable.
     */
    public void setVaule(ChildAccountEntity bean) {
        etName.setText(bean.getName());
        etDepartment.setText(bean.getDepartment());
        etPosition.setText(bean.getPosition());
        etPhone.setText(bean.getMobile());
        etMoney.setText(bean.getTopMoney() + "");
        if (bean.getState() == 0) {
            switchAccount.setChecked(false);
        } else if (bean.getState() == 1) {
            switchAccount.setChecked(true);
        }
        etName.setFocusable(false);
        etDepartment.setFocusable(false);
        etPosition.setFocusable(false);
        etPhone.setFocusable(false);
        setTextColor(etName, etDepartment, etPosition, etPhone);
    }

    /**
     * Linear scan with exact string equality, returning true only when no stored number matches.
     */
    public boolean checkTel(String mobile){
        boolean isNew=true;
        for (int i = 0; i < mobiles.size(); i++) {
            if(mobiles.get(i).equals(mobile)){
                isNew=false;
                return isNew;
            }
        }
        return isNew;
    }
    /**
     * Applies colour c5 from resources to each field passed in; passing none does nothing.
     */
    public void setTextColor(EditText... editTexts) {
        for (int i = 0; i < editTexts.length; i++) {
            editTexts[i].setTextColor(getResources().getColor(R.color.c5));
        }
    }
}
