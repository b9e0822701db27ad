/*
 * Drives the forgot-password screen through three requests that all report back to this object:
 * sending a verification code, verifying it, and setting the new password. Each request is kept in
 * a field, and netRequestSuccess and netRequestFail use whatEqual against those fields to tell
 * which request an event belongs to. submitUpdate checks both password fields locally before
 * sending anything. It holds the new password until a success response, then stores it in
 * DataCache and closes the screen. Every view call is guarded, because the screen may be gone by
 * the time a response arrives.
 */
package com.obtavex.rentcarqiye.viewmodel;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.obtavex.rentcarqiye.C;
import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.cache.DataCache;
import com.obtavex.rentcarqiye.request.Net;
import com.obtavex.rentcarqiye.view.activity.GForgetPasswordActivity;
import com.obtavex.yundilibrary.utils.ToastUtils;
import com.obtavex.yundilibrary.utils.event.YDNetEvent;
import com.obtavex.yundilibrary.utils.http.net.NetRequest;
import com.obtavex.yundilibrary.utils.http.net.OnYDNetEventListener;
import com.obtavex.yundilibrary.utils.mvvm.AbstractViewModel;

import ricky.oknet.ydnet.YDNetCallBack;

public class GForgetPasswordVM extends AbstractViewModel<GForgetPasswordActivity> implements OnYDNetEventListener {
    /**
     * Each later call replaces its field, and the callbacks match events against whichever request
     * is stored when the response arrives.
     */
    private NetRequest vecodeRequest, passwordRequest,verifyRequest;
    private String newPassword;
    @Override
    public void onBindView(@NonNull GForgetPasswordActivity view) {
        super.onBindView(view);
        getView().setRightRes("",0,0);
        getView().setTitle(getView().getResources().getString(R.string.forget_password));
    }
    public void getVeCode(String phone) {
        vecodeRequest = Net.get().getVecode(phone, C.VECODEType.VECODE_FORGETPASSWORD).execute(this);
    }

    public void submitUpdate(String phone ,String veCode, String password, String repeatpassword) {
        if(TextUtils.isEmpty(password)){
            if (getView() != null) {
                getView().showTipDialog(getView().getResources().getString(R.string.password_not_null));
            }
            return;
        }
        if(TextUtils.isEmpty(repeatpassword)){
            if (getView() != null) {
                getView().showTipDialog(getView().getResources().getString(R.string.password_not_null));
            }
            return;
        }
        // This check is reached only when both fields are non-empty, so equals runs on a non-null
        // value. For example, "abc" against "abd" shows the mismatch tip and sends nothing.
        if(!password.equals(repeatpassword)){
            if (getView() != null) {
                getView().showTipDialog(getView().getResources().getString(R.string.password_no_right));
            }
            return;
        }
        passwordRequest =Net.get().forgetPassword(phone,password,veCode)
                .showProgress(getView(),"正在修改...")
                .execute(this);
        // The password is kept here after the request starts; it reaches DataCache only when the
        // password response reports arg1 0.
        newPassword=password;
    }

    public void verifycode(String phone,String code) {
        verifyRequest =Net.get().verifycode(phone,code,C.VECODEType.VECODE_FORGETPASSWORD)
                .showProgress(getView())
                .execute(this);
    }

    @Override
    public void netRequestSuccess(YDNetEvent event) {
        if (event.whatEqual(vecodeRequest)) {
            // An arg1 of 0 marks a successful code send. Any other value also arrives here, and
            // the server message is shown instead.
            if (event.arg1 == 0){
                if (getView() != null) {
                    getView().getVecodeSuccess();
                    ToastUtils.showCustomMessage(getView().getResources().getString(R.string.code_send));
                }
            }
            else
            {
                if (getView() != null) {
                    getView().showTipDialog(event.repMsg);
                }
            }
        } else if (event.whatEqual(passwordRequest)){
            if (event.arg1 == 0){
                if (getView() != null) {
                    getView().cancelTimer();
                    DataCache.getInstance().saveUserPassWord(newPassword);
                    getView().finish();
                }
            }
            else
            {
                if (getView() != null) {
                    getView().showTipDialog(event.repMsg);
                }
            }
        }
        else if (event.whatEqual(verifyRequest)) {
            if (getView() != null) {
                getView().refreshLayout(true);
            }
        }
    }

    @Override
    public boolean netRequestFail(YDNetEvent event) {
        if (getView() != null) {
            event.repMsg = YDNetCallBack.processErrorMsg(event.repMsg);
            getView().showTipDialog(event.repMsg);
        }
        // Every failure shows the dialog, but only a failed code send also calls reqFail.
        if (event.whatEqual(vecodeRequest)) {
            if (getView() != null) {
                getView().reqFail();
            }
        }
        return true;
    }
}
