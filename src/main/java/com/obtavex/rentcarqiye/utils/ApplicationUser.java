/*
 * On process start, stores itself in a static field, then sets up the HTTP client library followed
 * by the Net request wrapper, initializes the JMessage IM client, and turns on JPush debug mode.
 */
package com.obtavex.rentcarqiye.utils;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.JMessageClient;

import com.obtavex.rentcarqiye.request.Net;
import com.obtavex.yundilibrary.utils.AppController;

import ricky.oknet.OkHttpUtils;

public class ApplicationUser extends AppController {
    private static AppController appInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        appInstance = this;
        //okhttpclient
        initHttpClient();
        //极光IM加载
        JMessageClient.init(getApplicationContext());
        //极光推送设置debug模式
        JPushInterface.setDebugMode(true);
    }

    private void initHttpClient() {
        // OkHttpUtils is initialized before Net's own setup runs.
        OkHttpUtils.init(this);
        Net.NetInstance.initHttpNet();
    }
}
