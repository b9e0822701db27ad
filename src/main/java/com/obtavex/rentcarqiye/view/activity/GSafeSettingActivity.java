/*
 * Shows the account security screen: the user's phone number, masked, and two rows that open the
 * password editor. The layout and view-model class reach BaseActivity through tellMeLayout and
 * getViewModelClass, and onCreate binds the three rows. initView fills the phone row and routes
 * the two password rows to onClick, which starts GUpdateLoginPassActivity with the mode number in
 * the bundle.
 */
package com.obtavex.rentcarqiye.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.cache.DataCache;
import com.obtavex.rentcarqiye.utils.StringUtil;
import com.obtavex.rentcarqiye.view.activity.base.BaseActivity;
import com.obtavex.rentcarqiye.view.widget.ItemView;
import com.obtavex.rentcarqiye.viewmodel.GSafeSettingVM;
import com.obtavex.yundilibrary.utils.mvvm.IView;

/**
 * 安全设置
 */
public class GSafeSettingActivity extends BaseActivity<GSafeSettingActivity, GSafeSettingVM> implements View.OnClickListener, IView {
    @Bind(R.id.item_safe_tel)
    ItemView itemSafeTel;
    @Bind(R.id.item_safe_update_login_pass)
    ItemView itemSafeUpdateLoginPass;
    @Bind(R.id.item_safe_update_pay_pass)
    ItemView itemSafeUpdatePayPass;

    @Override
    protected int tellMeLayout() {
        return R.layout.activity_g_safesetting;
    }

    @Override
    public Class<GSafeSettingVM> getViewModelClass() {
        return GSafeSettingVM.class;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle(getResources().getString(R.string.safe_setting));
        // The telephone comes from the cached user in DataCache and passes through
        // StringUtil.formatToStar before display; the phone row gets no click listener, so it only
        // displays.
        itemSafeTel.setRightText(StringUtil.formatToStar(DataCache.getInstance().getUser().getTelephone()));
        itemSafeUpdateLoginPass.setOnClickListener(this);
        itemSafeUpdatePayPass.setOnClickListener(this);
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
        Bundle bn = new Bundle();
        // The numbers 0 and 1 stored under TYPE match GUpdateLoginPassActivity.TYPE_LOGIN and
        // TYPE_PAY, which choose between the login-password and pay-password forms there.
        switch (v.getId()) {
            case R.id.item_safe_update_login_pass:
                bn.putInt(GUpdateLoginPassActivity.TYPE, 0);
                readyGo(GUpdateLoginPassActivity.class, bn);
                break;
            case R.id.item_safe_update_pay_pass:
                bn.putInt(GUpdateLoginPassActivity.TYPE, 1);
                readyGo(GUpdateLoginPassActivity.class, bn);
                break;
        }
    }
}
