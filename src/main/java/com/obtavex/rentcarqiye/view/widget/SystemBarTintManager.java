/*
 * Holds the activity plus two pieces of state: whether tinting is on and, on API 19-20, a lazily
 * created tint view. setStatusBarTintEnabled(true) must come before setStatusBarTintResource. A
 * colour set while tinting is disabled is dropped and not replayed later.
 */
package com.obtavex.rentcarqiye.view.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Tints the status bar of an activity. From API 21 the window colours the bar itself; on API 19-20,
 * where the bar is translucent, a view of the bar's height is laid over the top of the decor view.
 */
public class SystemBarTintManager {
    private final Activity activity;
    private boolean statusBarTintEnabled;
    private View statusBarTintView;

    public SystemBarTintManager(Activity activity) {
        this.activity = activity;
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarTintEnabled = enabled;
    }

    public void setStatusBarTintResource(int res) {
        setStatusBarTintColor(activity.getResources().getColor(res));
    }

    @TargetApi(21)
    private void setStatusBarTintColor(int color) {
        if (!statusBarTintEnabled) {
            return;
        }
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= 21) {
            // The window paints the bar background only with this flag set, and setStatusBarColor
            // depends on it.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        } else if (Build.VERSION.SDK_INT >= 19) {
            // Created once and then reused, so later colour changes only repaint it.
            if (statusBarTintView == null) {
                // Reads the system status_bar_height dimen; if that id is missing, the view is 0px
                // tall.
                int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
                int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
                statusBarTintView = new View(activity);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
                params.gravity = android.view.Gravity.TOP;
                ((ViewGroup) window.getDecorView()).addView(statusBarTintView, params);
            }
            statusBarTintView.setBackgroundColor(color);
        }
    }
}
