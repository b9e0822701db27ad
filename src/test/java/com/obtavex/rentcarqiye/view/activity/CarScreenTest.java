package com.obtavex.rentcarqiye.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.obtavex.rentcarqiye.cache.DataCache;
import com.obtavex.rentcarqiye.support.ScreenTest;
import com.obtavex.rentcarqiye.utils.DateUtils;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/** What the tests of the car screens (jobs 14-17) share: a screen opened by another one's intent, drags. */
abstract class CarScreenTest extends ScreenTest {

    private final List<ActivityController<?>> started = new ArrayList<>();

    /** The brand/series/model picks are static DataCache fields, which outlive a test. */
    @After
    public void closeStartedScreens() {
        for (ActivityController<?> screen : started) {
            screen.pause().stop().destroy();
        }
        DataCache.tempCarPlat = null;
        DataCache.tempCarSer = null;
        DataCache.tempCarModel = null;
    }

    /** Opens the screen an intent names, with its extras (as next(screen) returns it); closed after the test. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        started.add(controller);
        return controller.setup().get();
    }

    /** The user comes back to a screen opened by open(intent). */
    protected void comeBackTo(Activity screen) {
        for (ActivityController<?> controller : started) {
            if (controller.get() == screen) {
                controller.pause().stop().restart().start().resume();
            }
        }
    }

    /** Waits for the answer to the request the screen shows its loading dialog for. */
    protected static void waitForAnswer() {
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** "yyyy-MM-dd" of the day this many days from today, as the find-car screen writes its times. */
    protected static String dayLater(int days) {
        return new SimpleDateFormat("yyyy-MM-dd").format(DateUtils.getDayLater(days, "yyyy-MM-dd").getTime());
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A finger drags a YDRefreshLayout: up at the list's end asks for more, down at its top refreshes. */
    protected static void drag(View refreshLayout, int fromY, int toY) {
        long now = SystemClock.uptimeMillis();
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 50, (fromY + toY) / 2, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 50, toY, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, 50, toY, 0));
    }
}
