/*
 * Exercises the rental-period calendar as the order screen opens it for a car, with a minimum and
 * maximum rental in hours. tapDay turns the calendar forward to the target month, works out the
 * day's cell from DPCManager's month grid and sends a touch to its centre. Each tapped day opens a
 * time popup whose wheel starts at 00:00, and confirmTime accepts it. The first tap sets the take
 * time and the second sets the return time. Refused picks show a tip or a toast, and a refused
 * pick is not kept. The result goes back through setResult with the TAKETIME code.
 */
package com.obtavex.rentcarqiye.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.obtavex.rentcarqiye.R;
import com.obtavex.yundiuser.view.widget.datepicker.bizs.calendars.DPCManager;
import com.obtavex.yundiuser.view.widget.datepicker.bizs.themes.DPCNTheme;
import com.obtavex.yundiuser.view.widget.datepicker.views.DatePicker;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** Choose the rental period on the calendar and hand it back to the order screen. */
public class CTakeCarTimeActivityTest extends OrderScreenTest {

    /**
     * Counts how many months this test's calendar has already been turned. tapDay only ever turns
     * forward, so its targets must not go back to an earlier month.
     */
    private int monthsTurned;

    /** The screen as the order screen opens it for a car (CSubmitOrderActivity ll_takeTime). */
    private CTakeCarTimeActivity open(long carId, String rentHoursMin, String rentHoursMax) {
        return open(new Intent(RuntimeEnvironment.getApplication(), CTakeCarTimeActivity.class)
                .putExtra(CTakeCarTimeActivity.CARID, carId)
                .putExtra(CTakeCarTimeActivity.RENTTIMEMIN, rentHoursMin)
                .putExtra(CTakeCarTimeActivity.RENTTIMEMAX, rentHoursMax));
    }

    /** Taps a day on the calendar, turning it on to the day's month first. */
    private void tapDay(CTakeCarTimeActivity screen, int daysAhead) {
        DatePicker picker = (DatePicker) screen.findViewById(R.id.datapicker);
        Calendar day = day(daysAhead), today = day(0);
        // Months between today and the target; today in November and the target in January of the
        // next year gives 1*12 + 0 - 10 = 2 turns.
        int months = (day.get(Calendar.YEAR) - today.get(Calendar.YEAR)) * 12 + day.get(Calendar.MONTH) - today.get(Calendar.MONTH);
        for (; monthsTurned < months; monthsTurned++) {
            ((ViewGroup) picker.getChildAt(0)).getChildAt(2).performClick();
        }
        idleUntil(() -> true);
        // Child 2 of the picker is the month view. Calendar.MONTH starts at 0, while DPCManager
        // counts months from 1.
        tapDay(picker.getChildAt(2), day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
    }

    /** Taps a day on the month the calendar's grid shows. */
    public static void tapDay(View month, int year, int monthOfYear, int day) {
        // DPCManager holds the same grid of day numbers the month view draws, so a row and column
        // found here give the on-screen cell.
        int[][] grid = DPCManager.getInstance().obtainMonth(year, monthOfYear);
        for (int row = 0; row < grid.length; row++) {
            for (int column = 0; column < 7; column++) {
                if (grid[row][column] == day) {
                    // The cell centre: column 3 of a 700-pixel-wide view gives x = 3.5 * 700 / 7 =
                    // 350, and the row height is the view height split over grid.length rows.
                    float x = (column + 0.5f) * month.getWidth() / 7, y = (row + 0.5f) * month.getHeight() / grid.length;
                    long now = SystemClock.uptimeMillis();
                    month.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
                    // A down and an up at the same point count as a tap on that day.
                    month.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
                }
            }
        }
    }

    /** Confirms the time the wheel of the open time popup shows (it starts at 00:00). */
    private static void confirmTime() {
        PopupWindow popup = popup();
        // The popup's wheels are filled asynchronously, and it is ready to confirm once two of
        // them are there.
        idleUntil(() -> ((ViewGroup) popup.getContentView().findViewById(R.id.wheelviews)).getChildCount() == 2);
        popup.getContentView().findViewById(R.id.tv_sure).performClick();
    }

    @Test
    public void thePeriodPickedAroundTheBookedDaysGoesBackAsTheResult() {
        logIn(PHONE, PASSWORD);
        // An order for car 104 from day 40 to day 41 makes day 41 a booked day on that car's
        // calendar.
        order("104", day(40, "yyyy-MM-dd") + " 10:00", day(41, "yyyy-MM-dd") + " 10:00", "0");

        // A minimum of 4 hours and a maximum of 720 hours.
        CTakeCarTimeActivity screen = open(104, "4", "720");
        Calendar booked = day(41);
        // The booked days load asynchronously, so the test waits until day 41 is marked
        // unselectable before it taps it.
        idleUntil(() -> DPCManager.getInstance().isNoSelect(booked.get(Calendar.YEAR), booked.get(Calendar.MONTH) + 1,
                booked.get(Calendar.DAY_OF_MONTH)));
        tapDay(screen, 41);
        assertEquals(new DPCNTheme().errorNoRentDay(), tip());
        tapDay(screen, 36);
        confirmTime();
        click(screen, R.id.tv_commit); // no return day yet
        assertEquals("请选择还车时间", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        tapDay(screen, 38);
        confirmTime();
        // The screen shows M/d dates, while the result holds yyyy-M-d dates.
        assertEquals(day(36, "M/d") + " 00:00", text(screen, R.id.tv_take_time));
        assertEquals(day(38, "M/d") + " 00:00", text(screen, R.id.tv_return_time));

        click(screen, R.id.tv_commit);
        idleUntil(() -> true); // the debounced tap lets the next tap through
        // The result code is CSubmitOrderActivity.TAKETIME, the request code that screen checks
        // for.
        assertEquals(CSubmitOrderActivity.TAKETIME, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(day(36, "yyyy-M-d") + " 00:00", result.getStringExtra(CTakeCarTimeActivity.TAKETIME1));
        assertEquals(day(38, "yyyy-M-d") + " 00:00", result.getStringExtra(CTakeCarTimeActivity.TAKETIME2));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aTooEarlyTooShortOrTooLongPeriodIsRefused() {
        // A minimum of 8 hours and a maximum of 30 hours.
        CTakeCarTimeActivity screen = open(103, "8", "30");
        // Today at 00:00 has already passed, so the take is refused and tv_take_time stays empty.
        tapDay(screen, 0);
        confirmTime();
        assertEquals(screen.getString(R.string.less_earliest_time), tip());
        assertEquals("", text(screen, R.id.tv_take_time));

        tapDay(screen, 2);
        confirmTime();
        // Return at day 2 00:00, the same as the take, gives 0 hours, which is under the 8-hour
        // minimum.
        tapDay(screen, 2);
        confirmTime();
        assertEquals(screen.getString(R.string.less_min_time), tip());

        // From day 2 00:00 to day 4 00:00 is 48 hours, which is over the 30-hour maximum.
        tapDay(screen, 4);
        confirmTime();
        assertEquals(screen.getString(R.string.over_max_time), tip());
        click(screen, R.id.tv_commit); // the refused return day is not kept
        assertEquals("请选择还车时间", ShadowToast.getTextOfLatestToast());
        idleUntil(() -> true); // the debounced tap lets the next tap through
        assertFalse(screen.isFinishing());
    }
}
