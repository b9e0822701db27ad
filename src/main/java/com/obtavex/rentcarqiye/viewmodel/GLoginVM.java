/*
 * Logs the user in, routes by the company's audit state, and registers the user with JPush.
 * checkTel validates the input and stores phone, password and device type in fields before doLogin
 * sends the request. netRequestSuccess saves the returned user, reinitialises the HTTP setup,
 * opens the screen for the audit state and posts a JPush alias built from the user id. Push calls
 * go through pushHandler messages: the alias for MSG_SET_ALIAS and the tag set for MSG_SET_TAGS.
 * Both read the bound view's context when handled. Only the approved path, through goToMainPage,
 * also sets the push tag.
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
import com.obtavex.rentcarqiye.view.activity.GLoginActivity;
import com.obtavex.rentcarqiye.view.activity.MainActivity;
import com.obtavex.yundilibrary.utils.ToastUtils;
import com.obtavex.yundilibrary.utils.event.YDNetEvent;
import com.obtavex.yundilibrary.utils.http.net.NetRequest;
import com.obtavex.yundilibrary.utils.http.net.OnYDNetEventListener;
import com.obtavex.yundilibrary.utils.mvvm.AbstractViewModel;
import com.obtavex.yundilibrary.ydpush.PushUtil;

import java.util.LinkedHashSet;
import java.util.Set;

import ricky.oknet.ydnet.YDNetCallBack;

public class GLoginVM extends AbstractViewModel<GLoginActivity> implements OnYDNetEventListener {
    /**
     * netRequestSuccess acts only on events that match loginRequest; any other event is ignored
     * there.
     */
    private NetRequest loginRequest, extraRequest;
    private String phone, password, loginType;
    private   String userId;


    @Override
    public void onBindView(@NonNull GLoginActivity view) {
        super.onBindView(view);

    }

    public void checkTel(String userPhone, String userPwd, String deviceType) {
        if (TextUtils.isEmpty(userPhone)) {
            if (getView() != null) {
                getView().showTipDialog(getView().getString(R.string.tel_no_null));
            }
        } else if (userPwd.length() < 6) {
            if (getView() != null) {
                getView().showTipDialog(getView().getString(R.string.please_input_at_least_six_place_password));
            }
        } else {
            phone = userPhone;
            password = userPwd;
            loginType = deviceType;

            if (getView() != null) {
                getView().showLoadingView("正在登录...");
            }
            doLogin();
        }
    }

    @Override
    public void netRequestSuccess(YDNetEvent event) {
        if (event.whatEqual(loginRequest)) {
            UserBean data = (UserBean) event.getNetResult();
            if (data != null) {
                data.setState(true);
                DataCache.getInstance().saveUser(data);
                Net.NetInstance.initHttpNet();
                userId = data.getUserId();
              //0 未填写 1审核中 2已审核  3审核失败

                if (data.getEnterpriseAuditState() == -1||data.getEnterpriseAuditState() == 0) {//未认证
                    goToCompanyAuth();
                }else if (data.getEnterpriseAuditState() == 1||data.getEnterpriseAuditState() == 3) {//未审核||审核失败
                    goToCheckState(data.getEnterpriseAuditState());
                } else if  (data.getEnterpriseAuditState() == 2) {//审核通过
                    goToMainPage();
                }

                // The alias is posted for every audit state, including values that open no screen.
                setPushAlisa(data.getUserId());


            } else {
                // A success event with no user body closes the loading view and toasts the server
                // message.
                if (getView() != null) {
                    getView().dissmissLoadingView();
                }
                ToastUtils.showCustomMessage(event.repMsg);
            }        }
    }

    @Override
    public boolean netRequestFail(YDNetEvent event) {
        if (getView() != null) {
            getView().dissmissLoadingView();
            event.repMsg = YDNetCallBack.processErrorMsg(event.repMsg);
            getView().showTipDialog(event.repMsg);
        }
        return true;
    }

    //开始登录网络请求
    private void doLogin() {
        loginRequest = Net.get().login(phone, password, loginType).execute(this);
    }

    private void goToMainPage() {
        if (getView() != null) {
            // Approved users also get the environment tag; users in other states only receive the
            // alias.
            setTag();
            DataCache.getInstance().saveCompanyTenantState(true);
            DataCache.getInstance().getUser().setState(true);
            getView().dissmissLoadingView();
            // Only this route uses readyGoThenKill; the certification and check-state routes open
            // their screens with readyGo.
            getView().readyGoThenKill(MainActivity.class);
        }
    }

    private void goToCompanyAuth() {
        if (getView() != null) {
            getView().dissmissLoadingView();
            DataCache.getInstance().saveCompanyTenantState(false);
            getView().readyGo(GCompanyAuthenticationActivity.class);
        }
    }
    private void goToCheckState(int type) {
        if (getView() != null) {
            DataCache.getInstance().saveCompanyTenantState(false);
            getView().dissmissLoadingView();
            Bundle bundle=new Bundle();
            bundle.putInt("type",type);
            getView().readyGo(GCheckStateActivity.class,bundle);
        }
    }

    /*
    * Push相关内容 *
    * */
    private static final String LOG_TAG = "JPush";

    // 这里设置别名操作
    public void setPushAlisa(String alisa) {
        // The handler builds the JPush alias from this id and the push environment, then sends it
        // with a null tag set.
        pushHandler.sendMessage(pushHandler.obtainMessage(MSG_SET_ALIAS,
                alisa));
    }

    private final TagAliasCallback aliasTagCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    break;
                case 6002:
                    Log.i(LOG_TAG, "Failed to set alias and tags due to timeout. Try again after 60s.");
                    break;
                default:
                    Log.e(LOG_TAG, "Failed with errorCode = " + code);
                    break;
            }
        }
    };


    private static final int MSG_SET_ALIAS = 1001;
    private static final int MSG_SET_TAGS = 1002;

    /**
     * Both push messages share aliasTagCallback, so alias and tag results are logged the same way.
     */
    private final Handler pushHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Log.d(LOG_TAG, "Set alias in handler.");
                    JPushInterface.setAliasAndTags(getView().getBaseContext(),
                            PushUtil.getCompanyAlias((String) msg.obj, C.PushEnvironment.getEnvironment()),
                            null,
                            aliasTagCallback);
                    break;
                case MSG_SET_TAGS:
                    JPushInterface.setAliasAndTags(getView().getBaseContext(), null, (Set<String>) msg.obj,
                            aliasTagCallback);
                    break;
                default:
                    Log.i(LOG_TAG, "Unhandled msg - " + msg.what);
            }
        }
    };

    /**
     * The set holds one tag derived from the push environment, the same tag GCheckStateVM builds.
     */
    private Set<String> buildTagSet() {
        Set<String> tagsSet = new LinkedHashSet<String>();
        tagsSet.add(PushUtil.getCompanyZukeTag(C.PushEnvironment.getEnvironment()));
        return tagsSet;
    }

    public void setTag() {
        pushHandler.sendMessageDelayed(pushHandler.obtainMessage(MSG_SET_TAGS,
                buildTagSet()), 0);
    }


    private String phonePattern = "^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$";


}
