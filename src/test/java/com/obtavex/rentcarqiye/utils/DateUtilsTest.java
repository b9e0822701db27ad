/*
 * Checks DateUtils.dateDiff, which parses both times with the given pattern and returns the second
 * minus the first in milliseconds. When the first time is empty or unparsable it yields 0 instead
 * of throwing.
 */
package com.obtavex.rentcarqiye.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The time rules that the car search and the order form check pick-up and return times with. */
@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {

    private static final String FORMAT = "yyyy-MM-dd HH:mm";

    @Test
    public void dateDiffIsReturnMinusTakeAndNegativeWhenReturnIsEarlier() {
        // From 10:00 to 12:00 on the next day is 26 hours: 26 × 3,600,000 = 93,600,000 ms.
        assertEquals(26 * 3600 * 1000L, DateUtils.dateDiff("2026-12-17 10:00", "2026-12-18 12:00", FORMAT));
        assertEquals(-3600 * 1000L, DateUtils.dateDiff("2026-12-17 10:00", "2026-12-17 09:00", FORMAT));
    }

    @Test
    public void dateDiffIsZeroForAnEmptyOrUnparsableTime() {
        // A 0 result cannot be told apart from two equal times, so callers get no separate signal
        // for bad input.
        assertEquals(0, DateUtils.dateDiff("", "2026-12-18 12:00", FORMAT));
        assertEquals(0, DateUtils.dateDiff("tomorrow", "2026-12-18 12:00", FORMAT));
    }
}
