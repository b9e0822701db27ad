/*
 * Drives the DPCManager singleton directly, with no screen involved. One test turns a booked
 * period in millisecond strings into day strings with TimeUtil.getTimeRange and checks which days
 * become unselectable. The other loads a holiday map into DataCache and checks which of four
 * prices setFee gives a day. The manager is shared, so each test clears or overwrites the state it
 * asserts on.
 */
package com.obtavex.yundiuser.view.widget.datepicker.bizs.calendars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obtavex.rentcarqiye.bean.NoRentTimeBean;
import com.obtavex.rentcarqiye.cache.DataCache;
import com.obtavex.rentcarqiye.support.AppTest;
import com.obtavex.rentcarqiye.utils.TimeUtil;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/** The date picker's blocked days and day prices, fed as CTakeCarTimeVM, CarDetailsVM and the holiday list feed them. */
public class DPCManagerTest extends AppTest {

    /**
     * clear() drops the current minutes, seconds and milliseconds, and month - 1 converts to
     * Calendar's 0-based months, so the result is an exact local hour as an epoch-millisecond
     * string.
     */
    private static String millis(int year, int month, int day, int hour) {
        Calendar time = Calendar.getInstance();
        time.clear();
        time.set(year, month - 1, day, hour, 0);
        return String.valueOf(time.getTimeInMillis());
    }

    @Test
    public void aBookedPeriodBlocksEveryDayItTouches() {
        NoRentTimeBean booked = new NoRentTimeBean();
        // 22:00 on 30 Jan to 08:00 on 2 Feb. The partial first and last days still count, so 30
        // Jan through 2 Feb (four days) are blocked, while 29 Jan and 3 Feb are not.
        booked.setStartTime(millis(2026, 1, 30, 22));
        booked.setEndTime(millis(2026, 2, 2, 8));
        List<String> days = new ArrayList<>();
        TimeUtil.getTimeRange(days, booked);
        DPCManager manager = DPCManager.getInstance();
        // Clearing first keeps days left on the singleton by other tests out of the checks.
        manager.clearNoSelect();
        manager.setNoSelect(days);

        assertFalse(manager.isNoSelect(2026, 1, 29));
        assertTrue(manager.isNoSelect(2026, 1, 30));
        assertTrue(manager.isNoSelect(2026, 1, 31));
        assertTrue(manager.isNoSelect(2026, 2, 1));
        assertTrue(manager.isNoSelect(2026, 2, 2));
        assertFalse(manager.isNoSelect(2026, 2, 3));
        manager.clearNoSelect();
        assertFalse(manager.isNoSelect(2026, 1, 30));
    }

    @Test
    public void aDayCostsItsHolidayWeekendOrWorkingPriceElseTheBasicOne() {
        DataCache.getInstance().setHolidayMap(Collections.singletonMap("2026-10-01", "国庆节"));
        DPCManager manager = DPCManager.getInstance();
        assertEquals("国庆节", manager.getCalaendar().getHoliday(2026, 10, 1));

        // The results show the argument order as basic, working day, weekend, holiday, and "198.0"
        // comes back as "198". In 2026, 1 Oct is in the holiday map, 3 Oct is a Saturday and 8 Oct
        // is a Thursday.
        manager.setFee("150", "138", "168", "198.0");
        assertEquals("198", manager.getFee(2026, 10, 1));
        assertEquals("168", manager.getFee(2026, 10, 3));
        assertEquals("138", manager.getFee(2026, 10, 8));

        // The string "null" counts as no price. With only the basic price set, even the holiday
        // falls back to 150; with none set, getFee gives null.
        manager.setFee("150", "null", "null", "null");
        assertEquals("150", manager.getFee(2026, 10, 1));
        manager.setFee("null", "null", "null", "null");
        assertNull(manager.getFee(2026, 10, 8));
    }
}
