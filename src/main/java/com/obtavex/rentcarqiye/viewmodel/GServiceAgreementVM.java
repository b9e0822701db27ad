/*
 * View model for GServiceAgreementActivity; binding only defers to the base class, with no
 * requests or state.
 */
package com.obtavex.rentcarqiye.viewmodel;

import android.support.annotation.NonNull;

import com.obtavex.rentcarqiye.view.activity.GServiceAgreementActivity;
import com.obtavex.yundilibrary.utils.mvvm.AbstractViewModel;

public class GServiceAgreementVM extends AbstractViewModel<GServiceAgreementActivity> {
    @Override
    public void onBindView(@NonNull GServiceAgreementActivity v) {
        super.onBindView(v);
    }
}
