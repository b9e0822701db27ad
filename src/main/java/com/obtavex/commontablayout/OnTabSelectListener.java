/*
 * Receives CommonTabLayout's tap reports; calls to setCurrentTab never reach it.
 */
package com.obtavex.commontablayout;

public interface OnTabSelectListener {
    /** A tab other than the current one was tapped; it is now the current tab. */
    void onTabSelect(int position);

    /** The current tab was tapped again. */
    void onTabReselect(int position);
}
