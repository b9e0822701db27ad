package com.obtavex.yundilibrary.utils.mvvm.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.support.ScreenTest;
import com.obtavex.rentcarqiye.view.activity.CTakeCarTimeActivity;
import com.obtavex.yundiuser.view.widget.datepicker.bizs.calendars.DPCManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;
import java.util.Collections;

/** The order of a screen's hooks in onCreate, as the screens' own code relies on it. */
public class BaseLibActivityTest extends ScreenTest {

    private ActivityController<CTakeCarTimeActivity> controller;

    @After
    public void closeScreen() {
        controller.pause().stop().destroy();
    }

    /**
     * CTakeCarTimeActivity's getBundleExtras writes to bound views and hands the extras to its view
     * model, initView reads the longest rent the extras gave, and the not-for-rent answer reaches
     * the view model's bound screen.
     */
    @Test
    public void takeCarTimeScreenComesUpWithItsExtras() {
        DPCManager.getInstance().setNoSelect(Collections.singletonList("2000-1-1"));
        Intent intent = new Intent().putExtra(CTakeCarTimeActivity.CARID, 101L)
                .putExtra(CTakeCarTimeActivity.RENTTIMEMIN, "4").putExtra(CTakeCarTimeActivity.RENTTIMEMAX, "50");
        controller = Robolectric.buildActivity(CTakeCarTimeActivity.class, intent);
        CTakeCarTimeActivity screen = controller.setup().get();

        assertEquals("4小时~2天2小时", ((TextView) screen.findViewById(R.id.tx_rent_time)).getText().toString());
        assertSame(screen, screen.getViewModel().getView());
        idleUntil(() -> !DPCManager.getInstance().isNoSelect(2000, 1, 1));

        // 50 hours: a return at most 3 days after the take day, in a month with no bookings yet.
        ViewGroup picker = (ViewGroup) screen.findViewById(R.id.datapicker);
        View nextMonth = ((ViewGroup) picker.getChildAt(0)).getChildAt(2);
        nextMonth.performClick();
        nextMonth.performClick();
        Calendar shown = Calendar.getInstance();
        shown.add(Calendar.MONTH, 2);
        View month = picker.getChildAt(2);
        tapDay(month, shown.get(Calendar.YEAR), shown.get(Calendar.MONTH) + 1, 1);
        tapDay(month, shown.get(Calendar.YEAR), shown.get(Calendar.MONTH) + 1, 5);
        assertEquals("最多可租3天，请重新选择", tip());
    }

    private static void tapDay(View month, int year, int monthOfYear, int day) {
        int[][] grid = DPCManager.getInstance().obtainMonth(year, monthOfYear);
        for (int row = 0; row < grid.length; row++) {
            for (int column = 0; column < 7; column++) {
                if (grid[row][column] == day) {
                    float x = (column + 0.5f) * month.getWidth() / 7, y = (row + 0.5f) * month.getHeight() / grid.length;
                    long now = SystemClock.uptimeMillis();
                    month.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
                    month.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
                }
            }
        }
    }
}
