/*
 * Masks phone numbers for display.
 */
package com.obtavex.rentcarqiye.utils;

/**
 * 字符串处理
 */
public class StringUtil {

    /** Masks the middle of a phone number: "13812345678" gives "138****5678". */
    public static String formatToStar(String s) {
        if (s == null || s.length() < 7) {
            return s;
        }
        // Any middle part becomes exactly four stars whatever its length; text under 7 characters
        // comes back unchanged.
        return s.substring(0, 3) + "****" + s.substring(s.length() - 4);
    }
}
