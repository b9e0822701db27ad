/*
 * Builds the header and footer holder a YDRefreshLayout needs; every call returns a new holder
 * with its own views.
 */
package com.obtavex.yundilibrary.utils.refreshlayout;

import android.content.Context;

/**
 * Makes the refresh views a YDRefreshLayout shows.
 */
public class YDRefreshHolderUtil {

    public static YDRefreshViewHolder getHolder(Context context) {
        return new YDRefreshViewHolder(context);
    }
}
