/*
 * Formats a number with exactly two decimals, padding with zeros, so 3.5 gives "3.50";
 * DecimalFormat rounds half-even by default.
 */
package com.obtavex.rentcarqiye.utils;

import java.text.DecimalFormat;

public class DecimalUtil {

    public static String formatSave2Decimal(Float value) {
        DecimalFormat df = new DecimalFormat("0.00");//格式化小数，不足的补0
        return df.format(value);//返回的是String类型
    }

    public static String formatSave2Decimal(double value) {
        DecimalFormat dfor = new DecimalFormat("0.00");
        return dfor.format(value);
    }
}
