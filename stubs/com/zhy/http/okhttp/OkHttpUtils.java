/*
 * Stand-in for hongyang's okhttputils com.zhy.http.okhttp.OkHttpUtils (not served by the package
 * registry): one shared okhttp3 client whose calls can be cancelled by the tag their request
 * carries. DownLoadMgr runs the update download on this client, tagged with the screen that
 * started it, so UpdateActivity.onDestroy's cancelTag(this) stops that download.
 */
package com.zhy.http.okhttp;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkHttpUtils {
    private static final OkHttpUtils instance = new OkHttpUtils();
    /**
     * A plain default client that callers cannot replace: this stub has no initClient, which
     * okhttputils offers for setting a configured client.
     */
    private final OkHttpClient okHttpClient = new OkHttpClient();

    private OkHttpUtils() {
    }

    public static OkHttpUtils getInstance() {
        return instance;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /** Cancels every queued or running call whose request carries this tag. */
    public void cancelTag(Object tag) {
        for (Call call : okHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : okHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
