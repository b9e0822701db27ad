/*
 * Builds a new rotation on every call, so each spinner starts and stops an animation of its own.
 */
package com.obtavex.rentcarqiye.utils;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

/**
 * 动画工具类
 */
public class AnimationUtil {

    /** An endless turn about the view's centre, once a second: the loading spinner of CommonDialog. */
    public static Animation getAnimation() {
        // The 0.5 pivots are fractions of the view's own width and height, so it turns about its
        // centre rather than its top-left corner.
        RotateAnimation rotate = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setInterpolator(new LinearInterpolator());
        // RESTART jumps from 360 back to 0, the same angle, and the linear interpolator keeps the
        // speed even, so the loop shows no seam or pause.
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setRepeatMode(Animation.RESTART);
        return rotate;
    }
}
