/*
 * Groups small stateless helpers: amount formatting, blank checks, zero padding, in-place
 * de-duplication and setting the soft-input mode of an activity's window.
 */
package com.obtavex.rentcarqiye.utils;

import android.app.Activity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

/**
 * 通用工具
 */
public class Tools {

    /** An amount as plain text with two decimals, never in exponent form: 12345678.5 gives "12345678.50". */
    public static String getBigStr(double value) {
        // valueOf goes through Double.toString, so 2.675 rounds to "2.68". NaN or an infinity
        // throws NumberFormatException.
        return BigDecimal.valueOf(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public static String getBigStr(float value) {
        // Float.toString avoids the float's binary expansion, so 1.005f gives "1.01".
        return new BigDecimal(Float.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /** Null, blank, or the text "null". */
    public static boolean isNullString(String s) {
        return s == null || s.trim().length() == 0 || "null".equalsIgnoreCase(s.trim());
    }

    public static String keepFloatCountTwo(float value) {
        return DecimalUtil.formatSave2Decimal(value);
    }

    /** Zero-pads value to width digits: keepIntCount(5, 2) gives "05". */
    public static String keepIntCount(int value, int width) {
        // The width includes the sign and never cuts digits: (-5, 3) gives "-05" and (123, 2)
        // gives "123".
        return String.format(Locale.US, "%0" + width + "d", value);
    }

    /** Drops repeated entries in place, keeping the first of each in order. */
    public static void removeDuplicate(List<String> list) {
        // The list must support clear and addAll. A null entry is kept once, at its first
        // position.
        List<String> unique = new ArrayList<>(new LinkedHashSet<>(list));
        list.clear();
        list.addAll(unique);
    }

    public static void setSoftInputMode(Activity activity, int mode) {
        activity.getWindow().setSoftInputMode(mode);
    }
}
