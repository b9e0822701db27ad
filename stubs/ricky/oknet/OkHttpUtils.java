// Stand-in for the ricky.oknet library's OkHttpUtils (no registry serves ricky.oknet): the one
// OkHttp client, the application context, the base URL that request paths are appended to and the
// headers sent with every request. Answers are handed to callbacks on the Android main thread.
package ricky.oknet;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import ricky.oknet.cache.CacheMode;
import ricky.oknet.model.HttpHeaders;

public class OkHttpUtils {
    private static Application context;
    private static OkHttpUtils instance;

    private final OkHttpClient okHttpClient = new OkHttpClient();
    private final LinkedHashMap<String, String> commonHeaders = new LinkedHashMap<>();
    private String baseUrl = "";

    public static void init(Application app) {
        context = app;
    }

    public static Context getContext() {
        return context;
    }

    public static synchronized OkHttpUtils getInstance() {
        if (instance == null) instance = new OkHttpUtils();
        return instance;
    }

    public OkHttpUtils baseUrl(String url) {
        baseUrl = url == null ? "" : url;
        return this;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /** Adds (or replaces by name) the given headers to those sent with every request. */
    public synchronized void addCommonHeaders(HttpHeaders headers) {
        if (headers != null) commonHeaders.putAll(headers.headersMap);
    }

    public synchronized Map<String, String> getCommonHeaders() {
        return new LinkedHashMap<>(commonHeaders);
    }

    /** CacheMode has only DEFAULT (no cache of our own), so there is no other mode to keep. */
    public void setCacheMode(CacheMode mode) {
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /** Runs r on the Android main thread. */
    public void runOnMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
