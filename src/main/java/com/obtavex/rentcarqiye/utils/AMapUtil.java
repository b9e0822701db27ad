/*
 * Reports whether a string is null or only whitespace, so " \t" gives true.
 */
package com.obtavex.rentcarqiye.utils;

public class AMapUtil {
    /**
     * 判断字符串是否为null或空白
     */
    public static boolean IsEmptyOrNullString(String s) {
        return (s == null) || (s.trim().length() == 0);
    }
}
