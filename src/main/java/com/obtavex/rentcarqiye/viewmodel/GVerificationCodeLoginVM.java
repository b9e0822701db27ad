/*
 * Logs in with a phone number and an SMS code instead of a password. getVeCode asks for a
 * code-login code, vcodeLogin checks both fields and sends the login, and netRequestSuccess
 * matches replies by their saved handles. A returned user is cached, the HTTP layer is
 * reinitialised, the enterprise audit state picks the next screen, and the user id is posted to a
 * handler that sets a JPush alias. The authentication and check-state screens open without closing
 * this one; only the main screen replaces it.
 */
package com.obtavex.rentcarqiye.viewmodel;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.obtavex.rentcarqiye.C;
import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.bean.UserBean;
import com.obtavex.rentcarqiye.cache.DataCache;
import com.obtavex.rentcarqiye.request.Net;
import com.obtavex.rentcarqiye.view.activity.GCheckStateActivity;
import com.obtavex.rentcarqiye.view.activity.GCompanyAuthenticationActivity;
import com.obtavex.rentcarqiye.view.activity.GVerificationCodeLoginActivity;
import com.obtavex.rentcarqiye.view.activity.MainActivity;
import com.obtavex.yundilibrary.utils.ToastUtils;
import com.obtavex.yundilibrary.utils.event.YDNetEvent;
import com.obtavex.yundilibrary.utils.http.net.NetRequest;
import com.obtavex.yundilibrary.utils.http.net.OnYDNetEventListener;
import com.obtavex.yundilibrary.utils.mvvm.AbstractViewModel;
import com.obtavex.yundilibrary.ydpush.PushUtil;

import java.util.Set;

import ricky.oknet.ydnet.YDNetCallBack;

public class GVerificationCodeLoginVM extends AbstractViewModel<GVerificationCodeLoginActivity> implements OnYDNetEventListener {
    private NetRequest veCodeRequest;

    private NetRequest loginRequest;

    private static final String logTag = "JPush";
    private static final int MSG_SET_ALIAS = 1001;

    private String userId;

    @Override
    public void onBindView(@NonNull GVerificationCodeLoginActivity view) {
        super.onBindView(view);
    }

    /***
     * 获取验证码
     *
     * @param telephone
     */
    public void getVeCode(String telephone) {
        veCodeRequest = Net.get().getVecode(telephone, C.VECODEType.VECODE_VECODELOGIN).execute(this);
    }

    public void vcodeLogin(String telephone, String vecode) {
        // The code is checked before the phone number, so when both are empty the code message
        // appears.
        if (TextUtils.isEmpty(vecode)) {
            if (getView() != null) {
                getView().showTipDialog(getView().getResources().getString(R.string.code_not_null));
            }
            return;
        }

        if (TextUtils.isEmpty(telephone)) {
            if (getView() != null) {
                getView().showTipDialog(getView().getResources().getString(R.string.tel_no_null));
            }
            return;
        }

        // The request shows its own progress text; no separate loading view is opened here.
        loginRequest = Net.get().vcodeLogin(telephone, vecode).showProgress(getView(), "正在登录...").execute(this);
    }

    @Override
    public void netRequestSuccess(YDNetEvent event) {
        if (event.whatEqual(veCodeRequest)) {
            // An arg1 of 0 means the code was sent; otherwise the server message is shown. The
            // result object is not looked at.
            if (event.arg1 == 0) {
                if (getView() != null) {
                    ToastUtils.showCustomMessage(getView().getResources().getString(R.string.code_send));
                }
            } else if (getView() != null) {
                getView().showTipDialog(event.repMsg);
            }

        } else if (event.whatEqual(loginRequest)) {
            if (getView() != null) {
                // The countdown is cancelled on every login reply, before the result is checked.
                getView().cancelTimer();
            }
            UserBean bean = (UserBean) event.getNetResult();
            if (bean != null) {
                bean.setState(true);
                DataCache.getInstance().saveUser(bean);
                Net.NetInstance.initHttpNet();

                userId = bean.getUserId();

                // -1 or 0 goes to company authentication, 1 or 3 to the check-state screen with
                // the state as type, and 2 to main. Other values navigate nowhere, but the alias
                // is still set.
                if (bean.getEnterpriseAuditState() == -1 || bean.getEnterpriseAuditState() == 0) {
                    goToCompanyAuthentication();
                } else if (bean.getEnterpriseAuditState() == 1 || bean.getEnterpriseAuditState() == 3) {
                    goToCheckState(bean.getEnterpriseAuditState());
                } else if (bean.getEnterpriseAuditState() == 2) {
                    goToMain();
                }

                setPushAlisa(bean.getUserId());
            } else {
                // When no user comes back, repMsg is shown in a tip dialog.
                if (getView() != null) {
                    getView().cancelTimer();
                }
                if (getView() != null) {
                    getView().showTipDialog(event.repMsg);
                }
            }
        }
    }

    @Override
    public boolean netRequestFail(YDNetEvent event) {
        if (getView() != null) {
            // processErrorMsg rewrites the message on the event before it is shown.
            event.repMsg = YDNetCallBack.processErrorMsg(event.repMsg);
            getView().showTipDialog(event.repMsg);
        }
        // reqFail is called only for a failed code request, after the dialog.
        if (event.whatEqual(veCodeRequest)) {
            if (getView() != null) {
                getView().reqFail();
            }
        }
        return true;
    }

    /**
     * Only this path closes the login screen, saves the tenant state as true and marks the cached
     * user as active.
     */
    private void goToMain() {
        if (getView() != null) {
            DataCache.getInstance().saveCompanyTenantState(true);
            DataCache.getInstance().getUser().setState(true);
            getView().dissmissLoadingView();
            getView().readyGoThenKill(MainActivity.class);
        }
    }

    private void goToCompanyAuthentication() {
        if (getView() != null) {
            getView().dissmissLoadingView();
            DataCache.getInstance().saveCompanyTenantState(false);
            // readyGo leaves this activity in place, so going back returns to code login.
            getView().readyGo(GCompanyAuthenticationActivity.class);
        }
    }

    private void goToCheckState(int type) {
        if (getView() != null) {
            DataCache.getInstance().saveCompanyTenantState(false);
            getView().dissmissLoadingView();
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            getView().readyGo(GCheckStateActivity.class, bundle);
        }
    }

    /**
     * Posted through aliasHandler, which sets the JPush alias later on the looper thread that
     * created the handler.
     */
    public void setPushAlisa(String alisa) {
        aliasHandler.sendMessage(aliasHandler.obtainMessage(MSG_SET_ALIAS, alisa));
    }


    /**
     * Code 0 means success, 6002 is logged as a timeout and any other code as an error; nothing
     * retries.
     */
    private final TagAliasCallback aliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    break;
                case 6002:
                    Log.i(logTag, "Failed to set alias and tags due to timeout. Try again after 60s.");
                    break;
                default:
                    Log.e(logTag, "Failed with errorCode = " + code);
            }
        }
    };

    /**
     * Reads getView() when the message runs, so the view must still be bound by then.
     */
    private final Handler aliasHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Log.d(logTag, "Set alias in handler.");
                    JPushInterface.setAliasAndTags(getView().getBaseContext(), PushUtil.getCompanyAlias((String) msg.obj, C.PushEnvironment.getEnvironment()), null, aliasCallback);
                    break;

                default:
                    Log.i(logTag, "Unhandled msg - " + msg.what);
            }
        }
    };
}
