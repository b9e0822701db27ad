/*
 * Handles two password changes: the login password and the pay password. Each method compares the
 * two entries locally, shows a toast and stops on a mismatch, and otherwise sends its request with
 * a progress view and keeps the handle. A successful reply closes the screen; a login-password
 * change first caches the new password. Failures show the processed server message in a dialog
 * with a single button.
 */
package com.obtavex.rentcarqiye.viewmodel;

import com.obtavex.rentcarqiye.cache.DataCache;
import com.obtavex.rentcarqiye.request.Net;
import com.obtavex.rentcarqiye.view.activity.GUpdateLoginPassActivity;
import com.obtavex.yundilibrary.utils.ToastUtils;
import com.obtavex.yundilibrary.utils.event.YDNetEvent;
import com.obtavex.yundilibrary.utils.http.net.NetRequest;
import com.obtavex.yundilibrary.utils.http.net.OnYDNetEventListener;
import com.obtavex.yundilibrary.utils.mvvm.AbstractViewModel;

import ricky.oknet.ydnet.YDNetCallBack;

public class GUpdateLoginPassVM extends AbstractViewModel<GUpdateLoginPassActivity> implements OnYDNetEventListener {
    private String newPassword;

    private NetRequest updatePasswordRequest;

    private NetRequest payPasswordRequest;

    public void updateLoginPass(String oldPassword, String newPassword, String corfirmPassword) {
        // Stored before the match check, but it is only read when the update reply succeeds. By
        // then the latest call has overwritten it.
        this.newPassword = newPassword;
        if (!newPassword.equals(corfirmPassword)) {
            ToastUtils.showCustomMessage("新密码不一致");
            return;
        }

        updatePasswordRequest = Net.get().updatePassword(oldPassword, newPassword, corfirmPassword).showProgress(getView()).execute(this);
    }

    public void updatePayPass(String password, String corfirmPassword) {
        if (!password.equals(corfirmPassword)) {
            ToastUtils.showCustomMessage("密码不一致");
            return;
        }
        payPasswordRequest = Net.get().setPayPassword(password, corfirmPassword).showProgress(getView()).execute(this);
    }

    @Override
    public void netRequestSuccess(YDNetEvent event) {
        if (event.whatEqual(updatePasswordRequest)) {
            // Cached even when the view is gone, so the stored password follows the server change.
            DataCache.getInstance().saveUserPassWord(newPassword);
            if (getView() == null) {
                return;
            }
            getView().finish();
        } else if (event.whatEqual(payPasswordRequest)) {
            if (getView() == null) {
                return;
            }
            getView().finish();
        }
    }

    @Override
    public boolean netRequestFail(YDNetEvent event) {
        if (getView() != null) {
            event.repMsg = YDNetCallBack.processErrorMsg(event.repMsg);
            getView().showTipDialog(event.repMsg, "我知道了");
        }
        return true;
    }
}
