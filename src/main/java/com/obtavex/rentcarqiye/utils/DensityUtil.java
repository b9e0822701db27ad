/*
 * Converts between dp, px and sp using the device's display metrics. Adding 0.5 before the int
 * cast rounds to the nearest whole value for non-negative inputs.
 */
package com.obtavex.rentcarqiye.utils;

import android.content.Context;

/**
 * dp / px / sp 换算
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        // For example, at density 2.75, 10dp gives 27.5 + 0.5 = 28.0, cast to 28px.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        return (int) (pxValue / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2sp(Context context, float pxValue) {
        return (int) (pxValue / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
