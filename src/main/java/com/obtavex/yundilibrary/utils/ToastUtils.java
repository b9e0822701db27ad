/*
 * Shows short toasts on the application context. A call on the main thread shows at once, and a
 * call from another thread is posted to a Handler on the main looper.
 */
package com.obtavex.yundilibrary.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Short toasts on the application context; safe to call from any thread.
 */
public class ToastUtils {

    /**
     * Bound to the main looper once, so posted toasts run on the UI thread whichever thread calls.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void showCustomMessage(int resId) {
        // The string is resolved on the calling thread, before any hop to the main thread.
        showCustomMessage(AppController.getInstance().getString(resId));
    }

    public static void showCustomMessage(final String message) {
        Runnable show = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AppController.getInstance(), message, Toast.LENGTH_SHORT).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            mainHandler.post(show);
        }
    }
}
