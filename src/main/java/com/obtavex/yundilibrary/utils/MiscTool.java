/*
 * Static helpers with no shared state: a device identifier for requests, half-up rounding of
 * floats, and handing a downloaded apk to the system installer.
 */
package com.obtavex.yundilibrary.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.telephony.TelephonyManager;

import java.io.File;
import java.math.BigDecimal;

/**
 * Device id, number rounding and apk install helpers.
 */
public class MiscTool {

    /**
     * The phone's IMEI; where the system refuses it (no READ_PHONE_STATE, or Android 10+), the
     * device's ANDROID_ID stands in so the server still gets a stable id.
     */
    public static String getIMEI(Context context) {
        String id = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                // getDeviceId can throw SecurityException without the phone-state permission. That
                // is caught below and treated as no id.
                id = tm.getDeviceId();
            }
        } catch (SecurityException e) {
            id = null;
        }
        // An empty IMEI falls back too. The result is never null, only empty at worst.
        if (id == null || id.length() == 0) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return id == null ? "" : id;
    }

    /** Rounds value half-up to the given number of decimal places. */
    public static float floatTransfer(float value, int digits) {
        // Going through Float.toString rounds the float's shortest decimal text rather than its
        // exact binary value. So 1.005f, stored just below 1.005, rounds to 1.01 at two digits,
        // not 1.00.
        return new BigDecimal(Float.toString(value)).setScale(digits, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * Opens the system installer for the apk. From Android 7 the file is shared through the
     * FileProvider with authority "<package>.yd.fileprovider".
     */
    public static void installApk(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the installer be started from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            // From API 24 a file uri may not be passed to another app, so a content uri with read
            // permission is used. The authority has to match a provider declared in the manifest.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".yd.fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
