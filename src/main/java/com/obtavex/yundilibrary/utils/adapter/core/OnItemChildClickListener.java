/*
 * Callback for clicks on a row's registered child views. It receives the list view, the clicked
 * child and the row's position at click time.
 */
package com.obtavex.yundilibrary.utils.adapter.core;

import android.view.View;
import android.view.ViewGroup;

/**
 * Click on a child view of a list row (registered by ViewHolderHelper.setItemChildClickListener).
 */
public interface OnItemChildClickListener {
    void onItemChildClick(ViewGroup parent, View childView, int position);
}
