/*
 * Stand-in for the JPush SDK's cn.jpush.android.api.JPushInterface (the push service's client;
 * the SDK is not served by the package registry and its cloud cannot be reached). It keeps the
 * alias and tags the app sets and answers as the service does on success. A push from the
 * stand-in server reaches the app through deliverNotification, as the JPush SDK delivers one: a
 * broadcast to the app's package with the cn.jpush.android.intent actions and extras.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Collections;
import java.util.LinkedHashSet;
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
    private static String alias = "";
    private static Set<String> tags = Collections.emptySet();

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
     * Sets the alias and the tags: null leaves one as it is, "" (or an empty set) clears it. The
     * callback gets code 0 with the values now set, on the main thread, as the service answers.
     */
    public static void setAliasAndTags(Context context, String alias, Set<String> tags, final TagAliasCallback callback) {
        final String newAlias;
        final Set<String> newTags;
        synchronized (JPushInterface.class) {
            if (alias != null) {
                JPushInterface.alias = alias;
            }
            if (tags != null) {
                JPushInterface.tags = Collections.unmodifiableSet(new LinkedHashSet<>(tags));
            }
            newAlias = JPushInterface.alias;
            newTags = JPushInterface.tags;
        }
        if (debugMode) {
            Log.d(TAG, "alias=" + newAlias + " tags=" + newTags);
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(0, newAlias, newTags);
                }
            });
        }
    }

    /**
     * Delivers a notification push to the app of this context, as JPush does on its arrival: the
     * broadcast cn.jpush.android.intent.NOTIFICATION_RECEIVED to the app's package (category =
     * package name) with the alert text, the extras JSON ("{}" when there are none), a
     * notification id and a message id. audience: null reaches every device; otherwise the push
     * reaches this one only if it is its alias or one of its tags. Returns whether it was sent.
     */
    public static boolean deliverNotification(Context context, String audience, String alert, String extrasJson) {
        synchronized (JPushInterface.class) {
            if (audience != null && !audience.equals(alias) && !tags.contains(audience)) {
                return false;
            }
        }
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
        return true;
    }
}
