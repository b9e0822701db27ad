/*
 * Hosts the service-agreement page as a BaseActivity whose layout is activity_g_serviceagreement
 * and whose view model is GServiceAgreementVM. onCreate binds the wbService WebView through
 * ButterKnife, and initView only defers to the base. Launch extras are ignored, and
 * getStatusTargetView supplies no view.
 */
package com.obtavex.rentcarqiye.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.view.activity.base.BaseActivity;
import com.obtavex.rentcarqiye.viewmodel.GServiceAgreementVM;
import com.obtavex.yundilibrary.utils.mvvm.IView;

public class GServiceAgreementActivity extends BaseActivity<GServiceAgreementActivity,GServiceAgreementVM> implements IView {
    @Bind(R.id.wb_service)
    WebView wbService;

    @Override
    protected int tellMeLayout() {
        return R.layout.activity_g_serviceagreement;
    }

    @Override
    public Class<GServiceAgreementVM> getViewModelClass() {
        return GServiceAgreementVM.class;
    }

    @Override
    protected void initView(Bundle savedInstanceState)
    {
        super.initView(savedInstanceState);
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
        // ButterKnife.bind(this) searches the activity's current content view for R.id.wb_service,
        // so it only succeeds once that layout is in place.
        ButterKnife.bind(this);
    }
}
