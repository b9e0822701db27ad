/*
 * Supplies each tab's title and two icon resources to CommonTabLayout.
 */
package com.obtavex.commontablayout;

/**
 * One tab of a CommonTabLayout: its title and its icons for the selected and unselected states.
 */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
