/*
 * Submits the company certification data held in DataCache.companyInfo and, once the server
 * accepts it, moves the user on to the check-state screen. submitData does nothing when that cache
 * is empty. It stops with a tip dialog when the creator phone fails CheckRule.checkTelephone.
 * Otherwise it sends all ten fields, including the two photo fields, in one request that shows a
 * progress indicator. The two public photo lists are not read by submitData; it takes everything
 * from the cache.
 */
package com.obtavex.rentcarqiye.viewmodel;

import android.os.Bundle;

import com.obtavex.rentcarqiye.bean.GPhotoUploadBean;
import com.obtavex.rentcarqiye.cache.DataCache;
import com.obtavex.rentcarqiye.request.Net;
import com.obtavex.rentcarqiye.utils.CheckRule;
import com.obtavex.rentcarqiye.view.activity.GCheckStateActivity;
import com.obtavex.rentcarqiye.view.activity.GCompanyAuthenticationActivity;
import com.obtavex.yundilibrary.utils.event.YDNetEvent;
import com.obtavex.yundilibrary.utils.http.net.OnYDNetEventListener;
import com.obtavex.yundilibrary.utils.mvvm.AbstractViewModel;

import java.util.List;

import ricky.oknet.ydnet.YDNetCallBack;

public class GCompanyAuthenticationVM  extends AbstractViewModel<GCompanyAuthenticationActivity> {

    public List<GPhotoUploadBean> busPhotoUploadBeens;
    public List<GPhotoUploadBean> codePhotoUploadBeens;


    public void  submitData(){
        if(DataCache.companyInfo != null){
            if (!CheckRule.checkTelephone(DataCache.companyInfo.getCreaterPhone())) {
                if(getView()!=null){
                    getView().showTipDialog("手机格式不正确","知道了");
                }

                return;
            }
            // The arguments are positional, so reordering them changes which value the server
            // receives for each field; the phone checked above goes in seventh.
            Net.get().Authenticate(DataCache.companyInfo.getAccountName()
                    ,DataCache.companyInfo.getCompanyName()
                    ,DataCache.companyInfo.getOrganizationCode()
                    ,DataCache.companyInfo.getOfficePhone()
                    ,DataCache.companyInfo.getAddress()
                    ,DataCache.companyInfo.getCreater()
                    ,DataCache.companyInfo.getCreaterPhone()
                    ,DataCache.companyInfo.getEmail()
                    ,DataCache.companyInfo.getBusPhoto()
                    ,DataCache.companyInfo.getCodePhoto()
                    )
                    .showProgress(getView())
                    .execute(new OnYDNetEventListener() {
                        @Override
                        public void netRequestSuccess(YDNetEvent event) {
                            if (getView() != null) {

                                Bundle bundle=new Bundle();
                                // Type 1 matches audit state 1, which the loading and login flows
                                // also pass under the same "type" key for an audit in progress.
                                bundle.putInt("type",1);
                                getView().readyGoThenKill(GCheckStateActivity.class,bundle);

                            }
                        }

                        @Override
                        public boolean netRequestFail(YDNetEvent event) {
                            if (getView() != null) {
                                // The server message is passed through processErrorMsg and written
                                // back into the event before the dialog shows it; every failure
                                // returns true.
                                event.repMsg = YDNetCallBack.processErrorMsg(event.repMsg);
                                getView().showTipDialog(event.repMsg,"我知道了");
                            }
                            return true;
                        }
                    });

        }
    }
}
