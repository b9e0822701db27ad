/*
 * Sums two decimal texts exactly, then converts the sum to double.
 */
package com.obtavex.rentcarqiye.utils;

import java.math.BigDecimal;

/**
 * 精确的加法运算（金额）
 */
public class ArithUtil {

    /** Adds two decimal strings through BigDecimal, so "0.1" + "0.2" gives exactly 0.3. */
    public static double add(String v1, String v2) {
        // trim lets padded text through; null or non-numeric text throws.
        return new BigDecimal(v1.trim()).add(new BigDecimal(v2.trim())).doubleValue();
    }
}
