/*
 * Forwards every call unchanged to the wrapped helper and keeps no state of its own.
 */
package com.obtavex.rentcarqiye.view.adapter;

import android.view.View;

import com.obtavex.yundilibrary.utils.adapter.core.ViewHolderHelper;

/**
 * The row of a CommonAdapter: the row's ViewHolderHelper under the names CommonAdapter callers use.
 */
public class ViewHolder {
    private final ViewHolderHelper helper;

    /**
     * Package-private, so only code in this package, such as CommonAdapter, can build one.
     */
    ViewHolder(ViewHolderHelper helper) {
        this.helper = helper;
    }

    public <T extends View> T getView(int viewId) {
        return helper.getView(viewId);
    }

    public void setText(int viewId, String text) {
        helper.setText(viewId, text);
    }

    public void setImageResource(int viewId, int resId) {
        helper.setImageResource(viewId, resId);
    }
}
