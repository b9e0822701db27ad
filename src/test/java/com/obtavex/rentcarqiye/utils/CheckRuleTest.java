/*
 * Checks CheckRule.checkTelephone on one valid number and on each way a number can fail: a second
 * digit of 2, a leading 2, ten or twelve digits, a letter, and the empty string.
 */
package com.obtavex.rentcarqiye.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The phone rule of register, SMS login, forgotten password, company authentication and child accounts. */
public class CheckRuleTest {

    @Test
    public void aPhoneIsElevenDigitsStartingWithOneThenThreeToNine() {
        assertTrue(CheckRule.checkTelephone("13888888888"));
        assertFalse(CheckRule.checkTelephone("12888888888"));
        assertFalse(CheckRule.checkTelephone("23888888888"));
        assertFalse(CheckRule.checkTelephone("1388888888"));
        assertFalse(CheckRule.checkTelephone("138888888888"));
        assertFalse(CheckRule.checkTelephone("1388888888a"));
        assertFalse(CheckRule.checkTelephone(""));
    }
}
