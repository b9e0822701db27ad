/*
 * Works out the HTTP base URL and socket host the app connects to. The constructor layers three
 * sources in order: build-type defaults, then debug overrides from C.NET, then values saved
 * through SPUtils. The static setters only write those saved values, so they take effect for
 * UrlConfig instances built after the call.
 */
package com.obtavex.rentcarqiye.utils.gradleconfig;

import android.text.TextUtils;

import com.obtavex.rentcarqiye.BuildConfig;
import com.obtavex.rentcarqiye.C;
import com.obtavex.yundilibrary.utils.SPUtils;

public class UrlConfig {
    public static String HTTP_URL_CONFIG = "HTTP_URL_CONFIG";
    public static String SOCKET_URL_CONFIG = "SOCKET_URL_CONFIG";
    public static int PORT = 8081;
    public static String HTTP_DEVELOP = "http://192.168.1.162:8888/ydp-api";
    public static String SOCKET_DEVELOP = "192.168.1.71";
    public static String HTTP_FORTEST = "http://www.rental.example/app-api";
    public static String SOCKET_FORTEST = "192.168.1.161";

    public int port = PORT;
    /**
     * These defaults are the test values, which stay in place for any build type that is neither
     * debug nor fortest.
     */
    public String httpHost = HTTP_FORTEST;
    public String socketIp = SOCKET_FORTEST;

    public UrlConfig() {
        if (C.GRADLE.BUILD_DEBUG.equals(BuildConfig.BUILD_TYPE)) {// debug主线开发用
            httpHost = HTTP_DEVELOP;
            socketIp = SOCKET_DEVELOP;
            // A debug override applies only when non-empty, so an empty string keeps the develop
            // default.
            if (!TextUtils.isEmpty(C.NET.setHttpHostForDebug())) {
                httpHost = C.NET.setHttpHostForDebug();
            }
            if (!TextUtils.isEmpty(C.NET.setSocketIpForDebug())) {
                socketIp = C.NET.setSocketIpForDebug();
            }
        }
        if (C.GRADLE.BUILD_FORTEST.equals(BuildConfig.BUILD_TYPE)) {
            httpHost = HTTP_FORTEST;
            socketIp = SOCKET_FORTEST;
        }

        // Saved values win over every build-type choice. An empty string, which is what SPUtils
        // returns here when nothing is stored, leaves the earlier choice untouched.
        String http = SPUtils.get(HTTP_URL_CONFIG, "");
        String socket = SPUtils.get(SOCKET_URL_CONFIG, "");
        if (!TextUtils.isEmpty(http)) {
            httpHost = http;
        }
        if (!TextUtils.isEmpty(socket)) {
            socketIp = socket;
        }
    }

    public static void setDefaultHttpURL(String url) {
        SPUtils.put(HTTP_URL_CONFIG, url);
    }

    public static void setDefaultSocketURL(String url) {
        SPUtils.put(SOCKET_URL_CONFIG, url);
    }
}
