/*
 * Drives registration: checks the form locally, sends the register request, and on success caches
 * the phone and password and logs in with them at once. Each call keeps its NetRequest handle so
 * that netRequestSuccess can tell which reply came in. After login, the user is cached, the HTTP
 * layer is reinitialised and the enterprise audit state picks the next screen, which replaces this
 * one. Last, the user id is posted to a handler that sets it as a JPush alias.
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
import com.obtavex.rentcarqiye.bean.VeCodeInfo;
import com.obtavex.rentcarqiye.cache.DataCache;
import com.obtavex.rentcarqiye.request.Net;
import com.obtavex.rentcarqiye.view.activity.GCheckStateActivity;
import com.obtavex.rentcarqiye.view.activity.GCompanyAuthenticationActivity;
import com.obtavex.rentcarqiye.view.activity.GRegisterActivity;
import com.obtavex.rentcarqiye.view.activity.MainActivity;
import com.obtavex.yundilibrary.utils.MiscTool;
import com.obtavex.yundilibrary.utils.ToastUtils;
import com.obtavex.yundilibrary.utils.event.YDNetEvent;
import com.obtavex.yundilibrary.utils.http.net.NetRequest;
import com.obtavex.yundilibrary.utils.http.net.OnYDNetEventListener;
import com.obtavex.yundilibrary.utils.mvvm.AbstractViewModel;
import com.obtavex.yundilibrary.ydpush.PushUtil;

import java.util.Set;

import ricky.oknet.ydnet.YDNetCallBack;

public class GRegisterVM extends AbstractViewModel<GRegisterActivity> implements OnYDNetEventListener {
    private NetRequest veCodeRequest;

    private NetRequest registerRequest;

    private NetRequest verifyCodeRequest;

    private NetRequest loginRequest;

    /**
     * Kept from register until its reply, when it is saved to DataCache and reused for the
     * automatic login.
     */
    private String tel;

    private String password;

    private static final String logTag = "JPush";
    /**
     * The what code for the alias message; aliasHandler only logs any other value.
     */
    private static final int MSG_SET_ALIAS = 1001;

    private String userId;

    @Override
    public void onBindView(@NonNull GRegisterActivity view) {
        super.onBindView(view);

        getView().setRightRes(getView().getResources().getString(R.string.login), 0, 0);
        getView().setTitle(getView().getResources().getString(R.string.register));
        getView().setRightTextColor(R.color.c1);
    }

    /***
     * 注册
     *
     * @param vecode
     * @param tel
     * @param pass
     * @param mpass
     */
    public void register(String vecode, String tel, String pass, String mpass) {
        // The checks run in order and stop at the first failure, so only one tip dialog appears:
        // code, empty password, length 6 to 12 inclusive, then match. For example, a 5-character
        // password fails the length check even if both entries agree.
        if (TextUtils.isEmpty(vecode)) {
            if (getView() != null) {
                getView().showTipDialog(getView().getResources().getString(R.string.code_not_null));
            }
            return;
        }

        if (TextUtils.isEmpty(pass)) {
            if (getView() != null) {
                getView().showTipDialog(getView().getResources().getString(R.string.password_not_null));
            }
            return;
        }
        if (pass.length() < 6 || pass.length() > 12) {
            if (getView() != null) {
                getView().showTipDialog(getView().getResources().getString(R.string.please_input_password_with_rule));
            }
            return;
        }
        if (!pass.equals(mpass)) {
            if (getView() != null) {
                getView().showTipDialog(getView().getResources().getString(R.string.password_no_right));
            }
            return;
        }
        this.tel = tel;
        this.password = pass;
        // The last argument is an empty string. The loading view is dismissed by netRequestFail or
        // by the navigation helpers after login.
        registerRequest = Net.get().register(tel, vecode, pass, "").showProgress(getView(), "正在注册...").execute(this);
        if (getView() != null) {
            getView().showLoadingView("正在注册...");
        }
    }

    /***
     * 获取验证码
     *
     * @param telephone
     */
    public void getVeCode(String telephone) {
        // No progress view is shown. A failure also calls getVecodeFail on the view.
        veCodeRequest = Net.get().getVecode(telephone, C.VECODEType.VECODE_REGISTER).execute(this);
    }

    /***
     * 验证验证码
     *
     * @param telephone
     * @param vecode
     */
    public void verifycode(String telephone, String vecode) {
        verifyCodeRequest = Net.get().verifycode(telephone, vecode, C.VECODEType.VECODE_REGISTER).showProgress(getView()).execute(this);
    }

    /**
     * 登录
     *
     * @param tel      手机号
     * @param password 密码
     */
    public void loginReq(String tel, String password) {
        // Passes the bound view to MiscTool.getIMEI. It is called automatically after a successful
        // registration, using the cached tel and password.
        loginRequest = Net.get().login(tel, password, MiscTool.getIMEI(getView())).execute(this);

        if (getView() != null) {
            getView().showLoadingView("正在登录...");
        }
    }

    @Override
    public void netRequestSuccess(YDNetEvent event) {
        if (event.whatEqual(veCodeRequest)) {
            // An arg1 of 0 is taken as success; any other value shows repMsg in a tip dialog.
            if (event.arg1 == 0) {
                if (getView() != null) {
                    VeCodeInfo veCodeInfo = (VeCodeInfo) event.getNetResult();
                    if (veCodeInfo != null) {
                        ToastUtils.showCustomMessage(getView().getResources().getString(R.string.code_send));
                    }
                }
            } else if (getView() != null) {
                getView().showTipDialog(event.repMsg);
            }
        } else if (event.whatEqual(registerRequest)) {
            if (event.arg1 == 0) {
                // The credentials are cached before the login request, so they stay even if login
                // then fails.
                DataCache.getInstance().saveUserTel(tel);
                DataCache.getInstance().saveUserPassWord(password);
                loginReq(tel, password);
            } else {
                if (getView() != null) {
                    getView().showTipDialog(event.repMsg);
                }
            }
        } else if (event.whatEqual(verifyCodeRequest)) {
            // Called on every verify-code reply that reaches the success handler, without checking
            // arg1.
            if (getView() != null) {
                getView().refreshLayout(true);
            }
        } else if (event.whatEqual(loginRequest)) {
            UserBean bean = (UserBean) event.getNetResult();
            if (bean != null) {
                bean.setState(true);
                DataCache.getInstance().saveUser(bean);
                Net.NetInstance.initHttpNet();

                userId = bean.getUserId();

                // The audit state picks the next screen. -1 or 0 opens company authentication. 1
                // or 3 opens the check-state screen with that value as type. 2 opens the main
                // screen. Any other value navigates nowhere, but the alias is still set.
                if (bean.getEnterpriseAuditState() == -1 || bean.getEnterpriseAuditState() == 0) {
                    goToCompanyAuthentication();
                } else if (bean.getEnterpriseAuditState() == 1 || bean.getEnterpriseAuditState() == 3) {
                    goToCheckState(bean.getEnterpriseAuditState());
                } else if (bean.getEnterpriseAuditState() == 2) {
                    goToMain();
                }

                // The alias is set through aliasHandler instead of calling JPush directly.
                setPushAlisa(bean.getUserId());
            }
        }
    }

    @Override
    public boolean netRequestFail(YDNetEvent event) {
        if (getView() != null) {
            getView().dissmissLoadingView();
            // processErrorMsg rewrites the message on the event itself before it is shown.
            event.repMsg = YDNetCallBack.processErrorMsg(event.repMsg);
            getView().showTipDialog(event.repMsg);
        }

        // Only a failed code request also calls getVecodeFail.
        if (event.whatEqual(veCodeRequest) && getView() != null) {
            getView().getVecodeFail();
        }
        return true;
    }

    /**
     * All three helpers close this activity through readyGoThenKill. Only this one records the
     * tenant state as true and marks the cached user as active.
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
            DataCache.getInstance().saveCompanyTenantState(false);
            getView().dissmissLoadingView();
            getView().readyGoThenKill(GCompanyAuthenticationActivity.class);
        }
    }

    /**
     * The audit state is passed under the key type to GCheckStateActivity.
     */
    private void goToCheckState(int type) {
        if (getView() != null) {
            DataCache.getInstance().saveCompanyTenantState(false);
            getView().dissmissLoadingView();
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            getView().readyGoThenKill(GCheckStateActivity.class, bundle);
        }
    }

    /**
     * The log shows the alias that PushUtil builds from the id for the current push environment.
     */
    public void setPushAlisa(String alisa) {
        aliasHandler.sendMessage(aliasHandler.obtainMessage(MSG_SET_ALIAS, alisa));
        Log.i(logTag, PushUtil.getCompanyAlias(alisa, C.PushEnvironment.getEnvironment()));
    }


    /**
     * Code 0 means success, 6002 is logged as a timeout and anything else as an error. Nothing
     * here retries.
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
     * Builds the alias from the posted id with the view's base context, so the view must still be
     * bound when the message runs.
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
