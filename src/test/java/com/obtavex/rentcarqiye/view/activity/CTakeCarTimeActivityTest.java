package com.obtavex.rentcarqiye.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.bean.ShowOrderBean;
import com.obtavex.rentcarqiye.request.Net;
import com.obtavex.rentcarqiye.support.ScreenTest;
import com.obtavex.yundiuser.view.widget.datepicker.bizs.calendars.DPCManager;
import com.obtavex.yundiuser.view.widget.datepicker.bizs.themes.DPCNTheme;
import com.obtavex.yundiuser.view.widget.datepicker.views.DatePicker;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** Job 19: choose the rental period on the calendar and hand it back to the order screen. */
public class CTakeCarTimeActivityTest extends ScreenTest {

    private ActivityController<CTakeCarTimeActivity> controller;
    private int monthsTurned;

    @After
    public void closeScreen() {
        controller.pause().stop().destroy();
    }

    /** The screen as the order screen opens it for a car (CSubmitOrderActivity ll_takeTime). */
    private CTakeCarTimeActivity open(long carId, String rentHoursMin, String rentHoursMax) {
        controller = Robolectric.buildActivity(CTakeCarTimeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CTakeCarTimeActivity.class)
                        .putExtra(CTakeCarTimeActivity.CARID, carId)
                        .putExtra(CTakeCarTimeActivity.RENTTIMEMIN, rentHoursMin)
                        .putExtra(CTakeCarTimeActivity.RENTTIMEMAX, rentHoursMax));
        return controller.setup().get();
    }

    private static Calendar day(int daysAhead) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, daysAhead);
        return day;
    }

    private static String format(int daysAhead, String pattern) {
        return new SimpleDateFormat(pattern).format(day(daysAhead).getTime());
    }

    /** Taps a day on the calendar, turning it on to the day's month first. */
    private void tapDay(CTakeCarTimeActivity screen, int daysAhead) {
        DatePicker picker = (DatePicker) screen.findViewById(R.id.datapicker);
        Calendar day = day(daysAhead), today = day(0);
        int months = (day.get(Calendar.YEAR) - today.get(Calendar.YEAR)) * 12 + day.get(Calendar.MONTH) - today.get(Calendar.MONTH);
        for (; monthsTurned < months; monthsTurned++) {
            ((ViewGroup) picker.getChildAt(0)).getChildAt(2).performClick();
        }
        idleUntil(() -> true);
        View grid = picker.getChildAt(2);
        int[][] weeks = DPCManager.getInstance().obtainMonth(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1);
        float cellHeight = 54 * screen.getResources().getDisplayMetrics().density;
        for (int row = 0; row < weeks.length; row++) {
            for (int column = 0; column < 7; column++) {
                if (weeks[row][column] == day.get(Calendar.DAY_OF_MONTH)) {
                    float x = (column + 0.5f) * grid.getWidth() / 7, y = (row + 0.5f) * cellHeight;
                    for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                        grid.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0));
                    }
                }
            }
        }
    }

    /** Confirms the time the wheel of the open time popup shows (it starts at 00:00). */
    private static void confirmTime() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        idleUntil(() -> ((ViewGroup) popup.getContentView().findViewById(R.id.wheelviews)).getChildCount() == 2);
        popup.getContentView().findViewById(R.id.tv_sure).performClick();
    }

    @Test
    public void thePeriodPickedAroundTheBookedDaysGoesBackAsTheResult() {
        logIn(PHONE, PASSWORD);
        String take = format(40, "yyyy-MM-dd") + " 10:00", still = format(41, "yyyy-MM-dd") + " 10:00";
        ShowOrderBean price = (ShowOrderBean) call(Net.get().showOrder("104", take + ":00", still + ":00")).getNetResult();
        assertEquals(0, call(Net.get().createCarOrder(1, "104", take, still, "0", "", "", price.carRentMoney + "",
                price.actualMoney + "", price.platformEnsureMoney + "")).arg1);

        CTakeCarTimeActivity screen = open(104, "4", "720");
        Calendar booked = day(41);
        idleUntil(() -> DPCManager.getInstance().isNoSelect(booked.get(Calendar.YEAR), booked.get(Calendar.MONTH) + 1,
                booked.get(Calendar.DAY_OF_MONTH)));
        tapDay(screen, 41);
        assertEquals(new DPCNTheme().errorNoRentDay(), tip());
        tapDay(screen, 36);
        confirmTime();
        tapDay(screen, 38);
        confirmTime();
        assertEquals(format(36, "M/d") + " 00:00", ((TextView) screen.findViewById(R.id.tv_take_time)).getText().toString());
        assertEquals(format(38, "M/d") + " 00:00", ((TextView) screen.findViewById(R.id.tv_return_time)).getText().toString());

        click(screen, R.id.tv_commit);
        idleUntil(() -> true); // the debounced tap lets the next tap through
        assertEquals(CSubmitOrderActivity.TAKETIME, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(format(36, "yyyy-M-d") + " 00:00", result.getStringExtra(CTakeCarTimeActivity.TAKETIME1));
        assertEquals(format(38, "yyyy-M-d") + " 00:00", result.getStringExtra(CTakeCarTimeActivity.TAKETIME2));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aTooEarlyTooShortOrTooLongPeriodIsRefused() {
        CTakeCarTimeActivity screen = open(103, "8", "30");
        tapDay(screen, 0);
        confirmTime();
        assertEquals(screen.getString(R.string.less_earliest_time), tip());

        tapDay(screen, 2);
        confirmTime();
        tapDay(screen, 2);
        confirmTime();
        assertEquals(screen.getString(R.string.less_min_time), tip());

        tapDay(screen, 4);
        confirmTime();
        assertEquals(screen.getString(R.string.over_max_time), tip());
    }
}
