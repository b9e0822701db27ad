/*
 * Handles push broadcasts from the JPush SDK by matching the intent action against its
 * cn.jpush.android.* action strings. Each broadcast is first logged with all its extras flattened
 * by bundleToString. Registration IDs, custom messages, rich-push callbacks and connection changes
 * are only logged. A received notification has its EXTRA JSON text and ALERT text handed to
 * PushRuleUtil, and a tapped notification starts MainActivity carrying the broadcast's extras.
 */
package com.obtavex.rentcarqiye.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.obtavex.rentcarqiye.utils.PushRuleUtil;
import com.obtavex.rentcarqiye.view.activity.MainActivity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class PushReceiver extends BroadcastReceiver {
    private static final String LOG_TAG = "JPush";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // bundleToString returns an empty string for a null bundle, so this log line also works
        // for a broadcast without extras.
        Log.d(LOG_TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + bundleToString(bundle));

        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            Log.d(LOG_TAG, "[MyReceiver] 接收Registration Id : " + bundle.getString("cn.jpush.android.REGISTRATION_ID"));

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.d(LOG_TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.d(LOG_TAG, "[MyReceiver] 接收到推送下来的通知");
            // Bundle.getInt gives 0 when the key is absent, so a missing ID is logged as 0.
            int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            String extras = bundle.getString("cn.jpush.android.EXTRA");
            String title = bundle.getString("cn.jpush.android.ALERT");
            Log.d(LOG_TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
            Log.d(LOG_TAG, "[MyReceiver] 接收到推送下来的通知的Extra: " + extras);
            // PushRuleUtil gets the raw EXTRA string rather than parsed JSON, with the ALERT text
            // as the title; a fresh PushRuleUtil is made for each notification.
            new PushRuleUtil().setPushMessage(extras, title);

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d(LOG_TAG, "[MyReceiver] 用户点击打开了通知");

            //打开自定义的Activity
            Intent mainIntent = new Intent(context, MainActivity.class);
            // Copying every extra lets MainActivity read the same cn.jpush.android.* keys, such as
            // EXTRA, that arrived with the tap.
            mainIntent.putExtras(bundle);
            // A receiver's Context is not an Activity, and starting an activity from such a
            // context needs FLAG_ACTIVITY_NEW_TASK. CLEAR_TOP finishes the activities above an
            // existing MainActivity in that task, which brings it to the front instead of stacking
            // a new copy.
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(mainIntent);

        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            Log.d(LOG_TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Log.w(LOG_TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.d(LOG_TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // 打印所有的 intent extra 数据
    private static String bundleToString(Bundle bundle) {
        // Each key has to be read with the getter for its stored type. NOTIFICATION_ID is an int
        // and CONNECTION_CHANGE is a boolean. Every other key is read as a String.
        // A broadcast without extras has no bundle, so its dump is empty.
        if (bundle == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty EXTRA adds nothing to the dump, only an info log line.
                if (bundle.getString("cn.jpush.android.EXTRA").isEmpty()) {
                    Log.i(LOG_TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    // Each top-level field of the EXTRA JSON becomes its own line under the outer
                    // key. For EXTRA {"orderId":7,"type":"pay"} this appends
                    // "key:cn.jpush.android.EXTRA, value: [orderId - 7]" and
                    // "key:cn.jpush.android.EXTRA, value: [type - pay]".
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Only the JSONObject constructor can throw here, so bad JSON leaves EXTRA out
                    // of the dump while the loop goes on with the remaining keys.
                    Log.e(LOG_TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        // Each entry starts with a newline, so a non-empty dump begins on the line after "extras:
        // " in the onReceive log.
        return sb.toString();
    }
}
