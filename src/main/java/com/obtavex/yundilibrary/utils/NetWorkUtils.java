/*
 * Reports whether the active network is connected, reaching the system service through
 * AppController so no Context is passed. It needs AppController to be created and the
 * network-state permission.
 */
package com.obtavex.yundilibrary.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state of the device, read through the application context.
 */
public class NetWorkUtils {

    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) AppController.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without a connectivity service the device counts as offline.
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
