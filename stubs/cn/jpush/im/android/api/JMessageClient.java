/*
 * Stand-in for the JMessage IM SDK's cn.jpush.im.android.api.JMessageClient (not served by the
 * package registry; its cloud cannot be reached). The app only initialises it and sends no IM
 * messages, so there is nothing to set up.
 */
package cn.jpush.im.android.api;

import android.content.Context;

public class JMessageClient {
    /**
     * Does nothing in this stub, whereas JMessage's own init sets up its IM SDK for the app.
     */
    public static void init(Context context) {
    }
}
