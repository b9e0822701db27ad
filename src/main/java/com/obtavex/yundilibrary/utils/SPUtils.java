package com.obtavex.yundilibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences helper over the app's "share_data" file (the file DataCache also uses), reached
 * through AppController so callers pass no Context. The stored type follows the value's type.
 */
public class SPUtils {

    public static final String FILE_NAME = "share_data";

    private static SharedPreferences prefs() {
        return AppController.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object object) {
        SharedPreferences.Editor editor = prefs().edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object == null ? null : object.toString());
        }
        editor.commit();
    }

    /** Reads the value stored under key, typed like defaultObject (a String when it is null). */
    public static Object get(String key, Object defaultObject) {
        SharedPreferences sp = prefs();
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
    }

    public static void remove(String key) {
        prefs().edit().remove(key).commit();
    }
}
