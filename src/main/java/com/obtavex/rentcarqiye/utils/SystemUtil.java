/*
 * Strips hyphens from the number and opens the dialer with it; ACTION_DIAL lets the user place the
 * call.
 */
package com.obtavex.rentcarqiye.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class SystemUtil {
    /**
     * 获取打电话系统功能
     * @param phone
     */
    public static void call(Activity ac, String phone) {
        Uri uri = Uri.parse("tel:" + phone.replaceAll("-", ""));
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        ac.startActivity(intent);
    }
}
