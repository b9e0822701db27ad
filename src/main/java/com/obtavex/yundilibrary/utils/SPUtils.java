/*
 * Reads and writes string preferences in the file named by DataCache.SHARENAME, opened in private
 * mode through AppController. Writes use commit, which is synchronous, so a value is stored by the
 * time put or remove returns.
 */
package com.obtavex.yundilibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.obtavex.rentcarqiye.cache.DataCache;

/**
 * SharedPreferences helper over the app's "share_data" file (the file DataCache also uses), reached
 * through AppController so callers pass no Context. Values are kept as text.
 */
public class SPUtils {

    public static final String FILE_NAME = DataCache.SHARENAME;

    private static SharedPreferences prefs() {
        return AppController.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, String value) {
        prefs().edit().putString(key, value).commit();
    }

    public static String get(String key, String defaultValue) {
        // Returns defaultValue when the key is absent.
        return prefs().getString(key, defaultValue);
    }

    public static void remove(String key) {
        prefs().edit().remove(key).commit();
    }
}
