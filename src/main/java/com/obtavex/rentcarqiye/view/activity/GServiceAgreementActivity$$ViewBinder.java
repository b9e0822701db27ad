/*
 * Binds the service-agreement screen's WebView, found by R.id.wb_service, into the activity's
 * wbService field after the base binder has run. unbind nulls that field after the base fields are
 * cleared, and a missing id makes findRequiredView fail with the field's name.
 */
package com.obtavex.rentcarqiye.view.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.view.activity.base.BaseActivity$$ViewBinder;

/**
 * Description:ButterKnife 生成的类
 */
public class GServiceAgreementActivity$$ViewBinder<T extends GServiceAgreementActivity> extends BaseActivity$$ViewBinder<T> {

    @Override

    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.wb_service, "field 'wbService'");
        target.wbService = finder.castView(view, R.id.wb_service, "field 'wbService'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.wbService = null;
    }
}
