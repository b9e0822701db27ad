/*
 * Pins the output of Tools.getBigStr, of TimeUtil's duration and date formatting, and of
 * Tools.isNullString.
 */
package com.obtavex.rentcarqiye.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The number formats of the balance, the payment and the time texts, and the empty-text rule. */
public class ToolsTest {

    @Test
    public void amountsShowTwoDecimalsInPlainForm() {
        // Float inputs must print in plain form, so 1.0E7f comes out as 10000000.00 and not in
        // exponent form.
        assertEquals("1234567.90", Tools.getBigStr(1234567.9f));
        assertEquals("10000000.00", Tools.getBigStr(1.0E7f));
        assertEquals("12345678.50", Tools.getBigStr(Double.valueOf("12345678.5")));
        // The double 2.005 lies just below 2.005, yet 2.01 is expected, so the rounding follows
        // the decimal text of the number.
        assertEquals("2.01", Tools.getBigStr(2.005));
    }

    @Test
    public void timePartsArePaddedToTwoDigits() {
        assertEquals("01:02:03", TimeUtil.getFormatTime3((3600 + 2 * 60 + 3) * 1000L)); // the pay countdown
        // Hours are not wrapped at 24: 25 hours gives 25:00:00.
        assertEquals("25:00:00", TimeUtil.getFormatTime(25 * 3600 * 1000L));
    }

    @Test
    public void aDateThatDoesNotParseGivesEmptyText() {
        // The slashes do not match the dashes of the pattern, so the parse fails and the result is
        // empty.
        assertEquals("", TimeUtil.StringToDate("2017/01/02", "yyyy-MM-dd", "MM月dd日"));
    }

    @Test
    public void nullBlankAndTheTextNullAreEmpty() {
        assertTrue(Tools.isNullString(null));
        assertTrue(Tools.isNullString(" "));
        assertTrue(Tools.isNullString("null"));
        assertFalse(Tools.isNullString("审核通过"));
    }
}
