/*
 * Thin wrapper over android.util.Log for the debug and info levels. String.valueOf turns a null
 * message into the text null.
 */
package com.obtavex.yundilibrary.utils;

/**
 * The library's logger: forwards to android.util.Log.
 */
public class Log {

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, String.valueOf(msg));
    }
}
