/*
 * Opens CTakeCarTimeActivity under Robolectric through ScreenTest.open with a car id and a 4 to 50
 * hour rent range. It checks what the onCreate hooks left on screen: the rent-range label, the
 * view model bound back to the screen, and a blocked-day list replaced once the not-for-rent
 * answer arrives. It then pages the date picker two months ahead and picks a take day and a return
 * day four days apart, expecting the too-long tip.
 */
package com.obtavex.yundilibrary.utils.mvvm.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static com.obtavex.rentcarqiye.view.activity.CTakeCarTimeActivityTest.tapDay;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.support.ScreenTest;
import com.obtavex.rentcarqiye.view.activity.CTakeCarTimeActivity;
import com.obtavex.yundiuser.view.widget.datepicker.bizs.calendars.DPCManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.Collections;

/** The order of a screen's hooks in onCreate, as the screens' own code relies on it. */
public class BaseLibActivityTest extends ScreenTest {

    /**
     * CTakeCarTimeActivity's getBundleExtras writes to bound views and hands the extras to its view
     * model, initView reads the longest rent the extras gave, and the not-for-rent answer reaches
     * the view model's bound screen.
     */
    @Test
    public void takeCarTimeScreenComesUpWithItsExtras() {
        // A marker day is blocked first. The wait below ends only when the screen's own list has
        // replaced it, which proves the not-for-rent answer got through.
        DPCManager.getInstance().setNoSelect(Collections.singletonList("2000-1-1"));
        CTakeCarTimeActivity screen = open(new Intent(RuntimeEnvironment.getApplication(), CTakeCarTimeActivity.class)
                .putExtra(CTakeCarTimeActivity.CARID, 101L)
                .putExtra(CTakeCarTimeActivity.RENTTIMEMIN, "4").putExtra(CTakeCarTimeActivity.RENTTIMEMAX, "50"));

        // 50 = 2 × 24 + 2, so the maximum reads 2 days 2 hours, while 4 stays in hours.
        assertEquals("4小时~2天2小时", text(screen, R.id.tx_rent_time));
        assertSame(screen, screen.getViewModel().getView());
        idleUntil(() -> !DPCManager.getInstance().isNoSelect(2000, 1, 1));

        // 50 hours: a return at most 3 days after the take day, in a month with no bookings yet.
        ViewGroup picker = (ViewGroup) screen.findViewById(R.id.datapicker);
        // The third child of the picker's first row acts as the next-month control; the two clicks
        // match the two months added to shown below.
        View nextMonth = ((ViewGroup) picker.getChildAt(0)).getChildAt(2);
        nextMonth.performClick();
        nextMonth.performClick();
        Calendar shown = Calendar.getInstance();
        shown.add(Calendar.MONTH, 2);
        // The picker's third child is the month grid that tapDay searches.
        View month = picker.getChildAt(2);
        // Calendar months are 0-based and tapDay takes them 1-based, hence the + 1. Day 1 to day 5
        // is four days, one more than the 3 calendar days that 50 hours reach.
        tapDay(month, shown.get(Calendar.YEAR), shown.get(Calendar.MONTH) + 1, 1);
        tapDay(month, shown.get(Calendar.YEAR), shown.get(Calendar.MONTH) + 1, 5);
        assertEquals("最多可租3天，请重新选择", tip());
    }
}
