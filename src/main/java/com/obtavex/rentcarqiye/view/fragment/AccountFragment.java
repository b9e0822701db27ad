/*
 * Account screen: five menu items each open their own activity, and an exit button logs the user
 * out after a confirmation dialog. ButterKnife fills the six fields in onCreateView after the base
 * class has inflated the layout given by tellMeLayout. The fields are cleared again in
 * onDestroyView. initView makes this fragment the click listener of all six views, and onClick
 * dispatches on the view id. On confirmed exit, the view model's exitLogin runs first. Then
 * exitSuccess clears the stored login state, the token and the default network request, opens the
 * login activity and finishes the activity stack.
 */
package com.obtavex.rentcarqiye.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.cache.DataCache;
import com.obtavex.rentcarqiye.request.Net;
import com.obtavex.rentcarqiye.view.activity.AccountManageActivity;
import com.obtavex.rentcarqiye.view.activity.BalanceOfAccountActivity;
import com.obtavex.rentcarqiye.view.activity.GBaseInfoActivity;
import com.obtavex.rentcarqiye.view.activity.GLoginActivity;
import com.obtavex.rentcarqiye.view.activity.GPrepaidMoneyRecordsActivity;
import com.obtavex.rentcarqiye.view.activity.GSafeSettingActivity;
import com.obtavex.rentcarqiye.view.fragment.base.BaseFragment;
import com.obtavex.rentcarqiye.view.widget.ItemView;
import com.obtavex.rentcarqiye.viewmodel.AccountVM;
import com.obtavex.yundilibrary.utils.ActivityManager;
import com.obtavex.yundilibrary.utils.widget.TipDialog;

/**
 * The second type argument is the view model type that getViewModelClass reports and getViewModel
 * returns.
 */
public class AccountFragment extends BaseFragment<AccountFragment, AccountVM> implements View.OnClickListener {

    /**
     * These fields are package-private rather than private because the generated ViewBinder in the
     * same package assigns them directly.
     */
    @Bind(R.id.item_base)
    ItemView itemBase;
    @Bind(R.id.item_safe)
    ItemView itemSafe;
    @Bind(R.id.item_records)
    ItemView itemRecords;
    @Bind(R.id.item_balance)
    ItemView itemBalance;
    @Bind(R.id.item_management)
    ItemView itemManagement;
    @Bind(R.id.btn_exit)
    Button btnExit;


    @Override
    protected int tellMeLayout() {
        return R.layout.fragment_account;
    }

    @Override
    protected void initView(Bundle saveInstanceSate) {
        // All six views share one listener, so onClick must tell them apart by id alone.
        itemBase.setOnClickListener(this);
        itemSafe.setOnClickListener(this);
        itemRecords.setOnClickListener(this);
        itemBalance.setOnClickListener(this);
        itemManagement.setOnClickListener(this);
        btnExit.setOnClickListener(this);
    }

    @Override
    protected View getStatusTargetView() {
        return null;
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Nullable
    @Override
    public Class<AccountVM> getViewModelClass() {
        return AccountVM.class;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 点击触发事件
     */
    @Override
    public void onClick(View v) {
        // Each listed id maps to exactly one action. A click on any other id falls through the
        // switch and does nothing.
        switch (v.getId()) {
            case R.id.item_base:
                readyGo(GBaseInfoActivity.class);
                break;
            case R.id.item_safe:
                readyGo(GSafeSettingActivity.class);
                break;
            case R.id.item_records:
                readyGo(GPrepaidMoneyRecordsActivity.class);
                break;
            case R.id.item_balance:
                readyGo(BalanceOfAccountActivity.class);
                break;
            case R.id.item_management:
                readyGo(AccountManageActivity.class);
                break;
            case R.id.btn_exit:
                // The exit button does not log out directly. Logout happens only from the dialog's
                // confirm callback.
                showExitConfirmDialog();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The flag is set before super.onCreate, so it is already in place when the base class's
        // onCreate runs.
        setIsRegistYDEvent(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void reLoadData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding has to follow the base inflation, because the views exist only once the layout
        // has been inflated.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super nulls the six fields, so the fragment stops referencing the old
        // view tree.
        ButterKnife.unbind(this);
    }

    private void showExitConfirmDialog() {
        // The arguments are the message, the confirm label and the cancel label, followed by the
        // callback object.
        showSelectDialog("确定退出当前帐号?", "确定", "取消", new TipDialog.Dialogcallback() {
            @Override
            public void btnConfirm() {
                // exitSuccess runs in the same callback, right after exitLogin returns.
                getViewModel().exitLogin();
                exitSuccess();
            }

            @Override
            public boolean cancel() {
                return false;
            }
        });
    }

    /**
     * Local logout state is cleared before the login activity is started, and the activity stack
     * is finished last.
     */
    public void exitSuccess() {
        DataCache.getInstance().saveLoginState(false);
        DataCache.getInstance().clearToken();
        Net.NetInstance.clearDefaultRequest();
        readyGo(GLoginActivity.class);
        ActivityManager.getAppManager().finishAllActivity();
    }


}
