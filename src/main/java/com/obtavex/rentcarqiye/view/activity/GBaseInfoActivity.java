/*
 * Shows a company's stored details read-only. The view model supplies a CompanyInfo, and
 * showValues copies five of its values into the right-hand text of the five ItemView rows. The
 * screen takes no extras and has no status target view.
 */
package com.obtavex.rentcarqiye.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.bean.CompanyInfo;
import com.obtavex.rentcarqiye.view.activity.base.BaseActivity;
import com.obtavex.rentcarqiye.view.widget.ItemView;
import com.obtavex.rentcarqiye.viewmodel.GBaseInfoVM;
import com.obtavex.yundilibrary.utils.mvvm.IView;

public class GBaseInfoActivity extends BaseActivity<GBaseInfoActivity, GBaseInfoVM> implements IView {


    @Bind(R.id.item_company_name)
    ItemView itemCompanyName;
    @Bind(R.id.item_office_phone)
    ItemView itemOfficePhone;
    @Bind(R.id.item_company_address)
    ItemView itemCompanyAddress;
    @Bind(R.id.item_contact_man)
    ItemView itemContactMan;
    @Bind(R.id.item_tel)
    ItemView itemTel;

    @Override
    protected int tellMeLayout() {
        return R.layout.activity_g_baseinfo;
    }

    @Override
    public Class<GBaseInfoVM> getViewModelClass() {
        return GBaseInfoVM.class;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle(getResources().getString(R.string.base_info));
    }

    /**
     * Reads nothing: this screen needs no input from the launching Intent.
     */
    @Override
    protected void getBundleExtras(@NonNull Bundle extras) {
    }

    @Override
    protected View getStatusTargetView() {
        // Null means the base class gets no view to show load or error states over.
        return null;
    }


    /**
     * The contact-man row shows getCreater and the tel row shows getCreaterPhone. companyInfo must
     * be non-null, because every line dereferences it.
     */
    public void showValues(CompanyInfo companyInfo) {
        itemCompanyName.setRightText(companyInfo.getCompanyName());
        itemOfficePhone.setRightText(companyInfo.getOfficePhone());
        itemCompanyAddress.setRightText(companyInfo.getAddress());
        itemContactMan.setRightText(companyInfo.getCreater());
        itemTel.setRightText(companyInfo.getCreaterPhone());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind looks up the @Bind fields in this activity's content view, so it has to
        // run after super.onCreate.
        ButterKnife.bind(this);
    }
}
