/*
 * Keeps a static reference to the running Application for context-free helpers. getInstance
 * returns null until onCreate has run.
 */
package com.obtavex.yundilibrary.utils;

import android.app.Application;

/**
 * Base Application of the app: holds the running instance so library helpers (SPUtils, ToastUtils,
 * NetWorkUtils) can reach a Context without being given one.
 */
public class AppController extends Application {

    private static AppController instance;

    public static AppController getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        // Set before super.onCreate so code run from there already finds the instance.
        instance = this;
        super.onCreate();
    }
}
