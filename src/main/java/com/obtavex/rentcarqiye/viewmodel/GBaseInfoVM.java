/*
 * Shows the company's basic information. When bound, it displays the cached DataCache.companyInfo.
 * It fetches from the server when there is no cached object, or when the cached one has an empty
 * enterprise id. A successful fetch replaces the cached object and refreshes the view.
 */
package com.obtavex.rentcarqiye.viewmodel;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.obtavex.rentcarqiye.bean.CompanyInfo;
import com.obtavex.rentcarqiye.cache.DataCache;
import com.obtavex.rentcarqiye.request.Net;
import com.obtavex.rentcarqiye.view.activity.GBaseInfoActivity;
import com.obtavex.yundilibrary.utils.event.YDNetEvent;
import com.obtavex.yundilibrary.utils.http.net.OnYDNetEventListener;
import com.obtavex.yundilibrary.utils.mvvm.AbstractViewModel;

public class GBaseInfoVM extends AbstractViewModel<GBaseInfoActivity> {
    @Override
    public void onBindView(@NonNull GBaseInfoActivity view) {
        super.onBindView(view);
        CompanyInfo companyInfo = DataCache.companyInfo;
        if (companyInfo != null) {
            // A cached object without an enterprise id is still shown at once, so the screen can
            // be filled twice: first from the cache, then from the response.
            if (TextUtils.isEmpty(companyInfo.getEnterpriseId())) {
                getBaseInfo();
            }
            if (getView() != null) {
                getView().showValues(companyInfo);
            }
        } else {
            getBaseInfo();
        }
    }

    public void getBaseInfo() {
        // No progress indicator is attached here. A null result leaves both the cache and the
        // screen untouched.
        Net.get().getBasicInfo().execute(new OnYDNetEventListener() {
            @Override
            public void netRequestSuccess(YDNetEvent event) {
                CompanyInfo companyInfo = (CompanyInfo) event.getNetResult();
                if (companyInfo != null) {
                    DataCache.companyInfo = companyInfo;
                    if (getView() != null) {

                        getView().showValues(companyInfo);
                    }
                }
            }

            @Override
            public boolean netRequestFail(YDNetEvent event) {
                return false;
            }
        });
    }
}
