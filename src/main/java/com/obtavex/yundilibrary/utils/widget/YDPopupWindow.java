/*
 * Wraps PopupWindow so the host Activity's window alpha can be faded down and is restored on
 * dismiss. Every constructor runs init, which installs the platform dismiss listener.
 * setOnYDDismissListener only stores the caller's listener, which that internal listener calls
 * after restoring the alpha. The dimming happens only when beginBgAnimation is called, and it
 * changes the alpha of the whole Activity window behind the popup.
 */
package com.obtavex.yundilibrary.utils.widget;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * PopupWindow that can dim its screen while it shows: beginBgAnimation() fades the screen behind it
 * to half brightness, and dismissing brings it back before the OnYDDismissListener runs.
 */
public class YDPopupWindow extends PopupWindow {

    private static final float DIM_ALPHA = 0.5f;
    private final Activity activity;
    /**
     * Caller's dismiss hook; it runs after the alpha is back at 1.
     */
    private OnDismissListener ydDismissListener;
    private ValueAnimator bgAnimator;

    public YDPopupWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        init();
    }

    public YDPopupWindow(Activity activity, View contentView, int width, int height) {
        super(contentView, width, height);
        this.activity = activity;
        init();
    }

    private void init() {
        super.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (bgAnimator != null) {
                    // A fade still running is cancelled first; otherwise its next frame could dim
                    // the window again after the restore below.
                    bgAnimator.cancel();
                }
                setBackgroundAlpha(1f);
                if (ydDismissListener != null) {
                    ydDismissListener.onDismiss();
                }
            }
        });
    }

    public void setOnYDDismissListener(OnDismissListener listener) {
        this.ydDismissListener = listener;
    }

    /** Shows the popup without dimming the screen; beginBgAnimation() does that. */
    public void showAtLocation(View parent, int gravity, int x, int y, boolean dimBackground) {
        super.showAtLocation(parent, gravity, x, y);
    }

    /** Fades the screen behind the popup to half brightness. */
    public void beginBgAnimation() {
        if (bgAnimator != null) {
            // Cancels an earlier fade, so two animators never set the alpha against each other.
            bgAnimator.cancel();
        }
        bgAnimator = ValueAnimator.ofFloat(1f, DIM_ALPHA);
        // Fades over 300 ms from full brightness down to DIM_ALPHA.
        bgAnimator.setDuration(300);
        bgAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setBackgroundAlpha((Float) animation.getAnimatedValue());
            }
        });
        bgAnimator.start();
    }

    private void setBackgroundAlpha(float alpha) {
        // With no activity there is no window to change.
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        window.setAttributes(lp);
    }
}
