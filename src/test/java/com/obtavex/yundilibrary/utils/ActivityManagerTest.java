/*
 * Opens three screens and closes them through the ActivityManager in three ways: the top one,
 * every screen of one class, then all. currentActivity is checked after each step.
 */
package com.obtavex.yundilibrary.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.obtavex.rentcarqiye.support.ScreenTest;
import com.obtavex.rentcarqiye.view.activity.GCheckStateActivity;
import com.obtavex.rentcarqiye.view.activity.GLoginActivity;

import org.junit.Test;

/** The screen stack that the view models close screens through. */
public class ActivityManagerTest extends ScreenTest {

    @Test
    public void finishesTheTopScreenTheScreensOfAClassOrAll() {
        ActivityManager manager = ActivityManager.getAppManager();
        GLoginActivity login = open(GLoginActivity.class);
        GCheckStateActivity lower = open(GCheckStateActivity.class);
        GCheckStateActivity upper = open(GCheckStateActivity.class);
        assertSame(upper, manager.currentActivity());

        manager.finishActivity();
        assertTrue(upper.isFinishing());
        assertSame(lower, manager.currentActivity());

        // The new instance is not kept, since finishing by class must close it together with
        // lower.
        open(GCheckStateActivity.class);
        manager.finishActivity(GCheckStateActivity.class);
        assertTrue(lower.isFinishing());
        assertFalse(login.isFinishing());
        // With both check-state screens finished, login is the only screen left and is now
        // current.
        assertSame(login, manager.currentActivity());

        manager.finishAllActivity();
        assertTrue(login.isFinishing());
        assertNull(manager.currentActivity());
    }
}
