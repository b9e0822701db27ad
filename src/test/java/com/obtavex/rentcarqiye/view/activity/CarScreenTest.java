/*
 * Holds what the car screen tests share on top of ScreenTest: it clears the static car picks after
 * each test, resumes a screen through its lifecycle controller, waits for the loading dialog to
 * close, and drags a refresh layout with synthetic touches.
 */
package com.obtavex.rentcarqiye.view.activity;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.obtavex.rentcarqiye.cache.DataCache;
import com.obtavex.rentcarqiye.support.ScreenTest;

import org.junit.After;
import org.robolectric.shadows.ShadowDialog;


/** What the tests of the car screens share: coming back to a screen, waiting for an answer, drags. */
abstract class CarScreenTest extends ScreenTest {

    /** The brand/series/model picks are static DataCache fields, which outlive a test. */
    @After
    public void forgetThePicks() {
        DataCache.tempCarPlat = null;
        DataCache.tempCarSer = null;
        DataCache.tempCarModel = null;
    }

    /** The user comes back to a screen the test opened. */
    protected void comeBackTo(Activity screen) {
        // Goes through the whole lifecycle from pause to resume, so any work the screen does on
        // restart or resume runs again.
        controller(screen).pause().stop().restart().start().resume();
    }

    /** Waits for the answer to the request the screen shows its loading dialog for. */
    protected static void waitForAnswer() {
        // Assumes a dialog has already been shown, because getLatestDialog has none before the
        // first one.
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** A finger drags a YDRefreshLayout: up at the list's end asks for more, down at its top refreshes. */
    protected static void drag(View refreshLayout, int fromY, int toY) {
        // Four events 50 ms apart, all at x=50. Dragging 300 to 100 moves through y=200 to 100 and
        // then lifts, so the layout sees a real drag and not a tap.
        long now = SystemClock.uptimeMillis();
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 50, (fromY + toY) / 2, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 50, toY, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, 50, toY, 0));
    }
}
