/*
 * Fixed label data for the time wheels: two-digit hour strings, half-hour minute strings, and a
 * helper that puts a weekday name from DateUtils after a prefix.
 */
package com.obtavex.rentcarqiye.view.widget.wheelviews;

import com.obtavex.rentcarqiye.utils.DateUtils;

/**
 * 时间滚轮的固定数据
 */
public class Constant {

    /** Hours of the day, two digits: index 10 is "10". */
    public static String[] times_h = {"00", "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11",
            "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23"};

    /** Minutes, on the half hour. */
    public static String[] times_m = {"00", "30"};

    /** Calendar.DAY_OF_WEEK (1 = Sunday .. 7) as the label " 周日" .. " 周六" after a date. */
    public static String getWeek(int dayOfWeek) {
        return " 周" + DateUtils.getWeek(dayOfWeek);
    }
}
