/*
 * Converts between date strings, epoch milliseconds and display strings. The formatters use the
 * default time zone. The duration formatters split a millisecond count into days, hours, minutes
 * and seconds by integer division and subtraction; each field is passed through Tools.keepIntCount
 * with width 2. The comparison methods parse through getTimeLong, so an unparseable string counts
 * as 0. getTimeRange expands a no-rent period into one string per calendar day.
 */
package com.obtavex.rentcarqiye.utils;

import com.obtavex.rentcarqiye.bean.NoRentTimeBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 时间的转换Util
 */
public class TimeUtil {
    /**
     * 字符串时间转换
     *
     * @param dateStr
     * @param parse
     * @param format
     * @return
     */
    public static String StringToDate(String dateStr, String parse, String format) {
        // Parsing and formatting use the default locale and time zone. A string that does not
        // parse gives "".
        SimpleDateFormat sdf = new SimpleDateFormat(parse);
        Date d = null;
        try {
            d = sdf.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat sdf1 = new SimpleDateFormat(format);
        return d == null ? "" : sdf1.format(d);
    }

    /**
     * 根据毫秒值得到对应的时间
     *
     * @param time
     * @param mFormatType 格式
     * @return
     */
    public static String getDateToString(long time, String mFormatType) {
        // Uses the default time zone, so the same millisecond value can give different text on
        // devices set to different zones.
        SimpleDateFormat sf = new SimpleDateFormat(mFormatType);
        Date d = new Date(time);
        return sf.format(d);
    }

    /**
     * 获取当前时间
     *
     * @return
     */
    public static String getNowTime() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return df.format(new Date());
    }

    /**
     * 得到毫秒值 根据时间
     *
     * @param dateStr     时间
     * @param mFormatType 格式
     * @return
     */
    public static long getTimeLong(String dateStr, String mFormatType) {
        SimpleDateFormat sdf = new SimpleDateFormat(mFormatType);
        Date date = null;
        long d = 0;
        try {
            date = sdf.parse(dateStr);
            // On a parse failure d stays 0, which is the same value as the epoch itself, so
            // callers cannot tell failure from a real time.
            d = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }


        return d;

    }

    /**
     * 计算时长，格式00:00:00
     */
    public static String getFormatTime(long value) {
        // For 90061000 ms: day 1, hour 1, min 1, s 1, and the hours field is 1*24 + 1 = 25.
        long day = value / (24 * 60 * 60 * 1000);
        long hour = (value - day * (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
        long min = (value - day * (24 * 60 * 60 * 1000) - hour * (60 * 60 * 1000)) / (60 * 1000);
        long s = (value - day * (24 * 60 * 60 * 1000) - hour * (60 * 60 * 1000) - min * (60 * 1000)) / 1000;
        // Whole days count in the hours, so 25 hours read "25:00:00".
        return Tools.keepIntCount((int) (day * 24 + hour), 2) + ":" + Tools.keepIntCount((int) min, 2) + ":" + Tools.keepIntCount((int) s, 2);
    }

    /**
     * 得间隔时间格式化，0天0小时0分钟0秒
     *
     * @param value
     * @return
     */
    public static String getFormatTime2(long value) {
        // For 61000 ms: day 0, hour 0, min 1, s 1, so the text has only a minutes part and a
        // seconds part. Once a larger field is non-zero, every smaller field follows it even when
        // it is 0.
        long day = value / (24 * 60 * 60 * 1000);
        long hour = (value - day * (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
        long min = (value - day * (24 * 60 * 60 * 1000) - hour * (60 * 60 * 1000)) / (60 * 1000);
        long s = (value - day * (24 * 60 * 60 * 1000) - hour * (60 * 60 * 1000) - min * (60 * 1000)) / 1000;
        String result = "";
        if (day > 0) {
            result += Tools.keepIntCount((int) day, 2) + "天";
        }
        if (day > 0 || hour > 0) {
            result += Tools.keepIntCount((int) hour, 2) + "小时";
        }
        if (day > 0 || hour > 0 || min > 0) {
            result += Tools.keepIntCount((int) min, 2) + "分钟";
        }
        if (day > 0 || hour > 0 || min > 0 || s > 0) {
            result += Tools.keepIntCount((int) s, 2) + "秒";
        } else {
            // Under one second, or a negative value, gives "0秒".
            result = "0秒";
        }
        return result;

    }

    /**
     * 计算 00:00:00
     *
     * @param value
     * @return
     */
    public static String getFormatTime3(long value) {
        long day = value / (24 * 60 * 60 * 1000);
        long hour = (value - day * (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
        long min = (value - day * (24 * 60 * 60 * 1000) - hour * (60 * 60 * 1000)) / (60 * 1000);
        long s = (value - day * (24 * 60 * 60 * 1000) - hour * (60 * 60 * 1000) - min * (60 * 1000)) / 1000;
        // Same cascade as getFormatTime2 but joined with colons. 3600000 ms gives hour, minute and
        // second fields, with no day field.
        String result = "";
        if (day > 0) {
            result += Tools.keepIntCount((int) day, 2) + ":";
        }
        if (day > 0 || hour > 0) {
            result += Tools.keepIntCount((int) hour, 2) + ":";
        }
        if (day > 0 || hour > 0 || min > 0) {
            result += Tools.keepIntCount((int) min, 2) + ":";
        }
        if (day > 0 || hour > 0 || min > 0 || s > 0) {
            result += Tools.keepIntCount((int) s, 2);
        } else {
            // Zero, sub-second or negative input gives "0".
            result = "0";
        }
        return result;

    }


    /**
     * 计算 00天00小时00分
     *
     * @param value
     * @return
     */
    public static String getFormatTime4(long value) {
        long day = value / (24 * 60 * 60 * 1000);
        long hour = (value - day * (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
        long min = (value - day * (24 * 60 * 60 * 1000) - hour * (60 * 60 * 1000)) / (60 * 1000);
        long s = (value - day * (24 * 60 * 60 * 1000) - hour * (60 * 60 * 1000) - min * (60 * 1000)) / 1000;
        String result = "";
        // All three fields always appear, even at 0; seconds are dropped, so 90061000 ms reads as
        // 1 day, 1 hour and 1 minute.
        result += Tools.keepIntCount((int) day, 2) + "天";
        result += Tools.keepIntCount((int) hour, 2) + "小时";
        result += Tools.keepIntCount((int) min, 2) + "分";
        return result;

    }

    /**
     * true  时间早
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @param mFormat   时间格式
     * @return
     */
    public static boolean timeComparative(String startTime, String endTime, String mFormat) {
        boolean isTrue = false;
        long startTimeLong = getTimeLong(startTime, mFormat);
        long endTimeLong = getTimeLong(endTime, mFormat);
        // Equal times count as earlier. If both strings fail to parse, both are 0 and the result
        // is true.
        if (startTimeLong <= endTimeLong) {
            isTrue = true;
        }
        return isTrue;
    }

    /**
     * true  时间早
     *
     * @param startTimeLong 开始时间
     * @param endTimeLong   结束时间
     * @return
     */
    public static boolean timeComparative(long startTimeLong, long endTimeLong) {
        boolean isTrue = false;
        // Inclusive comparison; equal values give true.
        if (startTimeLong <= endTimeLong) {
            isTrue = true;
        }
        return isTrue;
    }

    /**
     * true  时间早
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @param mFormat   时间格式
     * @return
     */
    public static boolean timeComparative2(String startTime, String endTime, String mFormat) {
        boolean isTrue = false;
        long startTimeLong = getTimeLong(startTime, mFormat);
        long endTimeLong = getTimeLong(endTime, mFormat);
        // Strict comparison: equal times, or two unparseable strings, give false.
        if (startTimeLong < endTimeLong) {
            isTrue = true;
        }
        return isTrue;
    }

    /**
     * true  时间早
     *
     * @param startTimeLong 开始时间
     * @param endTimeLong   结束时间
     * @return
     */
    public static boolean timeComparative2(long startTimeLong, long endTimeLong) {
        boolean isTrue = false;
        if (startTimeLong < endTimeLong) {
            isTrue = true;
        }
        return isTrue;
    }

    /**
     * 转换时间格式
     * @param year
     * @param month
     * @param day
     * @return
     */
    public static String transformationDate(String year, String month, String day){
        StringBuilder sb = new StringBuilder(10);
        // Parts are joined with hyphens exactly as given; no zero padding is added.
        sb.append(year).append("-")
                .append(month).append("-")
                .append(day);
        return sb.toString();
    }

    /**
     * 验证年、月、日分别不大于当前系统时间的年、月、日
     */
    public static boolean checkTodayTime(String toYear, String toMonth, String toDay){
        int year = 0;
        int month = 0;
        int day = 0;
        try{
            // A parse failure leaves that field and every later one at 0, and 0 always passes its
            // check below.
            year = Integer.valueOf(toYear);
            month = Integer.valueOf(toMonth);
            day = Integer.valueOf(toDay);
        }catch (Exception e){
            e.printStackTrace();
        }
        boolean isCheck = false;
        Calendar calendar = Calendar.getInstance();
        // Year, month and day are each compared to today's on their own. If today's day of month
        // is 10, a day of 20 fails even when the month is earlier.
        if (year <= calendar.get(Calendar.YEAR)
                && month <= calendar.get(Calendar.MONTH) + 1
                && day <= calendar.get(Calendar.DAY_OF_MONTH)){
            isCheck = true;
        }
        return isCheck;
    }


    /**
     * 将小时数格式化为天和小时
     * @param hour
     * @return
     */
    public static String getFormatDayHour(int hour){
        String result = "";
        // 5 gives "5小时", 48 gives "2天" with no hours part, and 50 gives "2天2小时".
        if (hour < 24){
            result += hour + "小时";
        }else {
            result += hour / 24 + "天";
            if ((hour % 24) != 0){
                result += hour % 24 +"小时";
            }
        }
        return result;
    }

    /**
     * 获取不可预定时间
     * @param list
     * @param noRentTimeBean
     */
    public static void getTimeRange(List<String> list, NoRentTimeBean noRentTimeBean) {
        // Any exception is swallowed, including one from a non-numeric time. Parsing happens
        // before the loop, so a failure adds nothing to the list.
        try {
            // The same unpadded pattern as in the getDateToString calls below, so the string round
            // trip parses back.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d");
            Calendar startDate = Calendar.getInstance();
            Calendar endDate = Calendar.getInstance();
            // Formatting to a day string and parsing it back drops the time of day, so both
            // calendars sit at midnight and the loop steps whole days.
            startDate.setTime(format.parse(getDateToString(Long.parseLong(noRentTimeBean.getStartTime()), "yyyy-M-d")));
            endDate.setTime(format.parse(getDateToString(Long.parseLong(noRentTimeBean.getEndTime()), "yyyy-M-d")));
            // The day is added before the check, so the start day is always added once, even when
            // the end is earlier. When the end is later, the end day is included too.
            while (true) {
                list.add(format.format(startDate.getTime()));
                startDate.add(Calendar.DAY_OF_YEAR, 1);
                if (startDate.getTimeInMillis() > endDate.getTimeInMillis()) {
                    break;
                }
            }
        } catch (Exception e) {
        }
    }
}
