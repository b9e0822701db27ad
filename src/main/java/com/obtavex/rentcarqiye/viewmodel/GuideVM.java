/*
 * Decides where the app goes after the guide by asking the server for the company's authentication
 * status and routing on its audit state. When the company is approved, it also tags the device for
 * push with a tag for the current push environment. getCompanyState drives the flow, and setTag
 * hands the tag set to tagHandler, which passes it to JPush with tagAliasCallback receiving the
 * result. The approved flag in DataCache is set true only for audit state 2 and false for 0, -1, 1
 * and 3; any other state leaves both the cache and the screen unchanged.
 */
package com.obtavex.rentcarqiye.viewmodel;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.obtavex.rentcarqiye.C;
import com.obtavex.rentcarqiye.bean.AuthenticationState;
import com.obtavex.rentcarqiye.cache.DataCache;
import com.obtavex.rentcarqiye.request.Net;
import com.obtavex.rentcarqiye.view.activity.GCheckStateActivity;
import com.obtavex.rentcarqiye.view.activity.GCompanyAuthenticationActivity;
import com.obtavex.rentcarqiye.view.activity.GLoginActivity;
import com.obtavex.rentcarqiye.view.activity.GuideActivity;
import com.obtavex.rentcarqiye.view.activity.MainActivity;
import com.obtavex.yundilibrary.utils.event.YDNetEvent;
import com.obtavex.yundilibrary.utils.http.net.OnYDNetEventListener;
import com.obtavex.yundilibrary.utils.mvvm.AbstractViewModel;
import com.obtavex.yundilibrary.ydpush.PushUtil;

import java.util.LinkedHashSet;
import java.util.Set;

import ricky.oknet.ydnet.YDNetCallBack;

/**
 * 新手引导ViewModel
 */
public class GuideVM extends AbstractViewModel<GuideActivity> {

    /**
     * 设置标签
     */
    private final static int SET_TAG_MESSAGE = 1002;

    /**
     * 获取企业认证状态
     */
    public void getCompanyState() {
        // showProgress ties a progress display to the view while the status request runs. The
        // callbacks run later, so each branch checks getView again because the screen may already
        // be gone.
        Net.get().getAuthenticateStatus().showProgress(getView()).execute(new OnYDNetEventListener() {
            @Override
            public void netRequestSuccess(YDNetEvent ydNetEvent) {
                // The result is cast to AuthenticationState and its audit state picks the branch;
                // for example a value of 3 matches the last branch and opens the check-state page
                // with type 3.
                AuthenticationState authenticationState = (AuthenticationState) ydNetEvent.getNetResult();
                // 审核通过，跳到主页
                if (authenticationState.getAuditState() == 2) {
                    if (getView() != null) {
                        // Tagging is queued before leaving for the main page, so push tags are set
                        // only for an approved tenant.
                        setTag();//设置极光推送租户id标签
                        DataCache.getInstance().saveCompanyTenantState(true);//设置租户已审核状态
                        getView().readyGo(MainActivity.class);
                    }
                } else if (authenticationState.getAuditState() == 0
                        || authenticationState.getAuditState() == -1) {
                    //审核失败或者未认证，填写企业信息
                    if (getView() != null) {
                        DataCache.getInstance().saveCompanyTenantState(false);//设置租户未审核状态
                        getView().readyGo(GCompanyAuthenticationActivity.class);
                    }
                } else if (authenticationState.getAuditState() == 1
                        || authenticationState.getAuditState() == 3) {
                    // 审核中/已驳回，跳到审核进度页
                    if (getView() != null) {
                        DataCache.getInstance().saveCompanyTenantState(false);//设置租户未审核状态
                        Bundle bundle = new Bundle();
                        // The receiving page reads the state under the key "type"; only 1 or 3 can
                        // reach this point.
                        bundle.putInt("type", authenticationState.getAuditState());// 0 未认证 1 待审核 2 审核通过 3 驳回
                        getView().readyGo(GCheckStateActivity.class, bundle);
                    }
                }
            }

            @Override
            public boolean netRequestFail(YDNetEvent ydNetEvent) {
                if (getView() != null) {
                    //错误信息处理
                    ydNetEvent.repMsg = YDNetCallBack.processErrorMsg(ydNetEvent.repMsg);
                    getView().showTipDialog(ydNetEvent.repMsg, "我知道了");
                    //跳转到登录状态
                    getView().readyGo(GLoginActivity.class);
                }
                //返回true在父类处理界面流程，false在子类处理
                return true;
            }
        });
    }

    /**
     * 角色设置标签
     */
    public void setTag() {
        // A zero delay still goes through the message queue, so the JPush call runs on the
        // handler's looper thread after the current work rather than inline.
        tagHandler.sendMessageDelayed(tagHandler.obtainMessage(SET_TAG_MESSAGE, getCompanyTags()), 0);
    }

    /**
     * 极光推送handler
     */
    @SuppressLint("HandlerLeak")
    private final Handler tagHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case SET_TAG_MESSAGE:
                    // The alias is passed as null and the tag set comes from msg.obj, which setTag
                    // fills with getCompanyTags.
                    JPushInterface.setAliasAndTags(getView().getBaseContext(), null, (Set<String>) msg.obj, tagAliasCallback);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 供应商标签回调
     */
    private final TagAliasCallback tagAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                // Codes 0 and 6002 end without any action; every other code only builds a text
                // string in a local.
                case 0:
                case 6002:
                    break;
                default:
                    logs = "Failed with errorCode = " + code;
            }
        }
    };

    /**
     * 获取极光推送角色标签
     */
    private Set<String> getCompanyTags() {
        // A LinkedHashSet keeps insertion order; here it holds one tag, built from the current
        // push environment.
        Set<String> tags = new LinkedHashSet<>();
        tags.add(PushUtil.getCompanyChezuTag(C.PushEnvironment.getEnvironment()));
        return tags;
    }
}
