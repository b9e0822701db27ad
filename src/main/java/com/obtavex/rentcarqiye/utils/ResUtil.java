/*
 * Returns strings, colours and string arrays from the resources of the activity that
 * ActivityManager reports as current. Callers need no Context of their own, but each call must
 * happen while an activity is tracked as current.
 */
package com.obtavex.rentcarqiye.utils;

import android.app.Activity;

import com.obtavex.yundilibrary.utils.ActivityManager;

/**
 * Tip: 资源方式
 */
public class ResUtil {

    public static String getString(int ResId){
        Activity activity = ActivityManager.getAppManager().currentActivity();
        return activity.getResources().getString(ResId);
    }


    public static int getColor(int ResId){
        Activity activity = ActivityManager.getAppManager().currentActivity();
        return activity.getResources().getColor(ResId);
    }

    public static String[] getStringArray(int ResId){
        Activity activity = ActivityManager.getAppManager().currentActivity();
        return activity.getResources().getStringArray(ResId);
    }
}
