/*
 * Stand-in for the JPush SDK's cn.jpush.android.api.JPushInterface (the push service's client;
 * the SDK is not served by the package registry and its cloud cannot be reached). It answers the
 * alias and tags the app sets as the service does on success. A push from the stand-in server
 * reaches the app through deliverNotification, as the JPush SDK delivers one: a broadcast to the
 * app's package with the cn.jpush.android.intent actions and extras.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public class JPushInterface {
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";

    private static final String TAG = "JPush";
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /** Page statistics only; nothing to keep here. */
    public static void onResume(Context context) {
    }

    /** Page statistics only; nothing to keep here. */
    public static void onPause(Context context) {
    }

    /**
     * The alias and the tags the app sets (null: left as it is). The callback gets code 0 with the
     * values given, on the main thread, as the service answers.
     */
    public static void setAliasAndTags(Context context, final String alias, final Set<String> tags, final TagAliasCallback callback) {
        if (debugMode) {
            Log.d(TAG, "alias=" + alias + " tags=" + tags);
        }
        // Every call gets code 0 in this stub, with no network round trip; the JPush service can
        // also answer with a non-zero error code when setting fails.
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(0, alias, tags);
                }
            });
        }
    }

    /**
     * Delivers a notification push to the app of this context, as JPush does on its arrival: the
     * broadcast cn.jpush.android.intent.NOTIFICATION_RECEIVED to the app's package (category =
     * package name) with the alert text, the extras JSON ("{}" when there are none), a
     * notification id and a message id.
     */
    public static void deliverNotification(Context context, String alert, String extrasJson) {
        String pkg = context.getPackageName();
        int id = NEXT_ID.getAndIncrement();
        Intent intent = new Intent(ACTION_NOTIFICATION_RECEIVED);
        intent.addCategory(pkg);
        intent.setPackage(pkg);
        intent.putExtra(EXTRA_ALERT, alert == null ? "" : alert);
        intent.putExtra(EXTRA_EXTRA, extrasJson == null ? "{}" : extrasJson);
        intent.putExtra(EXTRA_NOTIFICATION_ID, id);
        intent.putExtra(EXTRA_MSG_ID, String.valueOf(System.currentTimeMillis()) + id);
        if (debugMode) {
            Log.d(TAG, "deliver " + id + ": " + alert + " " + extrasJson);
        }
        Context app = context.getApplicationContext();
        (app != null ? app : context).sendBroadcast(intent);
    }
}
