/*
 * Static helpers that convert between epoch milliseconds, Date, Calendar and formatted text, plus
 * a few calendar queries and time differences. The three fixed formatters serve formatDataTime,
 * formatDate and formatTime, while the other methods build a new SimpleDateFormat from the
 * caller's pattern on each call. Formatting and parsing use the default time zone and locale. Each
 * method that parses date text catches ParseException, prints it, and returns null or 0 or falls
 * back to the current time instead of throwing.
 */
package com.obtavex.rentcarqiye.utils;

import android.text.TextUtils;
import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

	private static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
	public static final String DATE_FORMAT_DATE_String = "yyyy-MM-dd"; // 年月日
	public static final String DATE_FORMAT_DATETIME_String = "yyyy-MM-dd HH:mm"; // 年月日时分
	public static final String DATE_FORMAT_DATE_C = "MM月dd日"; // 月日
	/**
	 * 格式化时间显示
	 * @param time
	 * @return
	 */
	public static String formatDataTime(long time) {
		// The result is local time, so the same millis give different text in different time
		// zones.
		return dateTimeFormat.format(new Date(time));
	}
	public static String formatDate(long time) {
		return dateFormat.format(new Date(time));
	}
	public static String formatTime(long time) {
		return timeFormat.format(new Date(time));
	}


	/**
	 * 格式化时间显示
	 * @param time 毫秒
	 * @param format 自定义的样式
	 * @return
	 */
	public static String formatDateCustom(String time, String format) {
		SimpleDateFormat sft = new SimpleDateFormat(format);
		// time must be epoch milliseconds written as decimal digits; Long.parseLong throws
		// NumberFormatException for null or any other text.
		return sft.format(new Date(Long.parseLong(time)));
	}



	/**   获取自定义格式的date或时间
	 * @param date
	 * @param dateFormat
	 * @return
	 */
	public static String formatDateCustom(Date date, String dateFormat){
		SimpleDateFormat sft = new SimpleDateFormat(dateFormat);
		return sft.format(date);
	}


	public static java.util.Date string2Date(String dateString, String datepattern) {
		SimpleDateFormat df = new SimpleDateFormat();
		df.applyPattern(datepattern);
		// Null input or text shorter than six characters returns null without parsing, and a parse
		// failure also returns null.
		if(dateString == null || dateString.length()<6)
			return null;
		java.util.Date date = null;
		try {
			date = df.parse(dateString);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}

	public static String getTime() {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(System.currentTimeMillis());
		// Fields are not zero-padded, so five past nine and three seconds comes out as "9:5:3".
		return c.get(Calendar.HOUR_OF_DAY) + ":" + c.get(Calendar.MINUTE) + ":" + c.get(Calendar.SECOND);

	}

	public static long subtractDate(Date start, Date end){
		// The result is negative when end is before start.
		return end.getTime() - start.getTime();

	}

	/**
	 * 以一个天作为最小单位
	 * @param date
	 * @param days 增加或减少
	 * @return
	 */
	public static Date getDateAfter(Date date, int days){
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		// Calendar is lenient by default, so a day past the month's end rolls into the next month
		// (the 30th plus 5 days of a 31-day month is the 4th of the next), and negative days go
		// back.
		c.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH) + days);
		return c.getTime();
	}

	/**
	 * 月的第几周
	 * @return
	 */
	public static int getWeekOfMonth(){
		// WEEK_OF_MONTH counts from 1, so the first week gives 0.
		return Calendar.getInstance().get(Calendar.WEEK_OF_MONTH) - 1;
	}

	/**
	 * 星期几
	 * @return
	 */
	public static int getDayOfWeek(){
		// Converts Calendar's Sunday=1 to Saturday=7 numbering into Monday=1 to Sunday=7: Monday 2
		// becomes 1, Sunday 1 becomes 0 and then 7.
		int day_of_week = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
		if(day_of_week == 0){
			day_of_week = 7;
		}
		return day_of_week;
	}




	/**
	 * Returns end minus start in milliseconds when both strings are non-empty and parse with
	 * format: two times an hour and a half apart give 5400000.
	 */
	public static long dateDiff(String startTime, String endTime, String format) {
		long diffHours =0;
		if(!TextUtils.isEmpty(startTime)&&!TextUtils.isEmpty(endTime)){
		// 按照传入的格式生成一个simpledateformate对象
		SimpleDateFormat sd = new SimpleDateFormat(format);
		long nd = 1000 * 24 * 60 * 60;// 一天的毫秒数
		long nh = 1000 * 60 * 60;// 一小时的毫秒数
		long nm = 1000 * 60;// 一分钟的毫秒数
		long ns = 1000;// 一秒钟的毫秒数
		long diff;
		try {
			// 获得两个时间的毫秒时间差异
			diff = sd.parse(endTime).getTime() - sd.parse(startTime).getTime();
			long day = diff / nd;// 计算差多少天
			long hour = diff % nd / nh;// 计算差多少小时
			long min = diff % nd % nh / nm;// 计算差多少分钟
			long sec = diff % nd % nh % nm / ns;// 计算差多少秒
			return diff;
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}
		// Empty input or a parse failure returns 0, the same value as two equal times.
		return diffHours;
	}


	/**
	 * String转Date
	 * @return
	 */
	public static Date stringToDate(String StringTime,String timePattern){

		SimpleDateFormat sdf = new SimpleDateFormat(timePattern);
		Date timeDate = null;
		try {
			// On a parse failure the log line is skipped and null is returned.
			timeDate = sdf.parse(StringTime);//日期转换为指定的格式
			Log.d("devlog",timeDate.toLocaleString().split(" ")[0]);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return timeDate;
	}
	/**
	 * 转为long
	 * @return
	 */
	public static Long dateToLong(Date timeDate){
		// A null date throws NullPointerException.
		return timeDate.getTime();
	}
	/**
	 * 添加分钟
	 * @return
	 */
	public static String addTime(long timeLong,int time,String timePattern){

		// time is a count of minutes, so 90 adds 5,400,000 ms before formatting.
		Date d=new Date(timeLong+time*60*1000);
		SimpleDateFormat sdfend = new SimpleDateFormat(timePattern);

		return sdfend.format(d);
	}


    public static String addDay() {
        return "";
    }

	/**
	 * 添加月份
	 */
	public static String addMonth(String time, int month,String timePattern) {
		SimpleDateFormat format = new SimpleDateFormat(timePattern);
		Calendar calendarn = Calendar.getInstance();
		try {
			// If time does not parse, the calendar keeps the current moment, so the result is now
			// plus the months.
			calendarn.setTime(format.parse(time));
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// Calendar.add keeps the day within the target month, so the 31st plus one month becomes
		// the last day of a shorter month.
		calendarn.add(Calendar.MONTH, month);
		Date nextMonth = calendarn.getTime();
		return format.format(nextMonth);
	}

	/**
	 * 获取Date 对应的Calendar
	 */
	public static Calendar getCusCalendar(Date date) {
		Calendar mCalendar = Calendar.getInstance();
		mCalendar.setTime(date);
		return mCalendar;
	}

	/**
	 * 获取当前时间若干天之后的时间Calendar
	 */
	public static Calendar getDayLater(int dayNum, String timePattern) {
		Calendar mCalendar = Calendar.getInstance();
		// Today's date moves by dayNum days while the time of day stays; the log lines only report
		// the date, day of month and DAY_OF_WEEK.
		mCalendar.add(Calendar.DATE, dayNum);
		SimpleDateFormat sf = new SimpleDateFormat(timePattern);
		Log.d("devlog", "增加" + dayNum + "天后的时间：" + sf.format(mCalendar.getTime()));
		int day = mCalendar.get(Calendar.DATE);
		Log.d("devlog", "几号：" + day);
		int week = mCalendar.get(Calendar.DAY_OF_WEEK);
		Log.d("devlog","周几："+week);

		return mCalendar;
	}

	public static String formatStringDate(String StringTime,String timePattern) {
		// Parses and reformats with the same pattern, so lenient values are normalized, for
		// example month 13 rolling into the next year; text that does not parse makes stringToDate
		// return null and dateToLong throw NullPointerException.
		Long longTime = dateToLong(stringToDate(StringTime, timePattern));
		return formatDateCustom(longTime + "", timePattern);
	}

	/**
	 * Formats as minutes:seconds: 75000 gives "1:15", 5000 gives "0:05", and minutes are not
	 * capped, so 3,700,000 gives "61:40"; zero or negative gives "0:00".
	 */
	public static String getTimeFromInt(int millis) {
		String time;
		if (millis <= 0) {
			time = "0:00";
		} else {
			int minute = millis / 1000 / 60;
			int second = millis / 1000 % 60;
			StringBuffer sb = new StringBuffer();
			sb.append(String.valueOf(minute));
			sb.append(":");
			sb.append(second >= 10 ? String.valueOf(second) : "0" + String.valueOf(second));
			time = sb.toString();
		}
		return time;
	}

	public static String getWeek(int dayOfWeek) {
		String week = "";
		// Takes Calendar's DAY_OF_WEEK numbering, with 1 for Sunday through 7 for Saturday, and
		// returns the matching Chinese weekday character; any other number gives an empty string.
		switch (dayOfWeek){
			case 1:
				week = "日";
				break;
			case 2:
				week = "一";
				break;
			case 3:
				week = "二";
				break;
			case 4:
				week = "三";
				break;
			case 5:
				week = "四";
				break;
			case 6:
				week = "五";
				break;
			case 7:
				week = "六";
				break;
		}
		return week;
	}

	/*计算两个时间之间的毫秒差*/
	public static long betweenTime(Long timeLong, String timePattern,String start,String beginTime) {
		//计算时间间格，毫秒-》day/hours/minutes/second
			long diff = 0;
		// An empty beginTime returns 0; otherwise the difference runs from start to beginTime with
		// dateDiff's rules.
		if (!TextUtils.isEmpty(beginTime)) {
			diff = dateDiff(start, beginTime, timePattern);
			SimpleDateFormat sdf = new SimpleDateFormat(timePattern);
			long nd = 1000 * 24 * 60 * 60;// 一天的毫秒数
			long nh = 1000 * 60 * 60;// 一小时的毫秒数
			long nm = 1000 * 60;// 一分钟的毫秒数
			long ns = 1000;// 一秒钟的毫秒数
			// The breakdown is for the log only: 93,784,000 ms splits into 1 day, 2 hours, 3
			// minutes and 4 seconds.
			long day = diff / nd;// 计算差多少天
			long hour = diff % nd / nh;// 计算差多少小时
			long min = diff % nd % nh / nm;// 计算差多少分钟
			long sec = diff % nd % nh % nm / ns;// 计算差多少秒

			Log.d("devlog","时间相差："+day+"天"+hour+"小时"+min+"分钟"+sec+"秒。");

			Log.d("devlog",new Long(day).intValue()+"相隔的天数");
		}return diff;
	}

	//判断是不是周末
	public static boolean isWeekend(Calendar cal) {
		boolean isWeekend = false;
		int weekday = cal.get(Calendar.DAY_OF_WEEK);
		// Friday, Saturday and Sunday all return true.
		if (weekday == Calendar.FRIDAY || weekday == Calendar.SATURDAY||weekday == Calendar.SUNDAY)
			return isWeekend = true;
		else
			return isWeekend;
	}

	/**
	 * 获取endDate与startDate的日期差
	 * @param startDate 起始时间 yyyyMMdd
	 * @param endDate  结束时间 yyyyMMdd
	 * @return
	 */
	public static int[] getDateLength(String startDate,String endDate){
		// Both strings must be yyyyMMdd; a string that fails to parse leaves its Calendar at the
		// current moment.
		DateFormat df = new SimpleDateFormat("yyyyMMdd");
		Calendar bef = Calendar.getInstance();
		Calendar aft = Calendar.getInstance();
		try {
			bef.setTime(df.parse(startDate)); // 前一时间
			aft.setTime(df.parse(endDate)); // 后一时间
		} catch (ParseException e) {
			System.err.println("日期格式不正确，应该是yyyyMMdd");
			e.printStackTrace();
		}
		int result[] = new int[3];
		// Each field is subtracted on its own and a negative result is clamped to 0 rather than
		// borrowed, so from the 25th of one month to the 5th of the next gives month 1 and day 0.
		result[0] = aft.get(Calendar.YEAR) - bef.get(Calendar.YEAR)<0 ?0:aft.get(Calendar.YEAR) - bef.get(Calendar.YEAR); // 返回年
		result[1] = aft.get(Calendar.MONTH) - bef.get(Calendar.MONTH)<0?0:aft.get(Calendar.MONTH) - bef.get(Calendar.MONTH); // 返回月
		result[2] = aft.get(Calendar.DATE) - bef.get(Calendar.DATE)<0?0:aft.get(Calendar.DATE) - bef.get(Calendar.DATE); // 返回日
		return result;
	}

	/**
	 * Produces "[1,2,3]" for {1,2,3}; an empty array throws ArrayIndexOutOfBoundsException, since
	 * the last element is read unconditionally.
	 */
	static String    intArrayToString(int[]    array)   {
		StringBuffer    buf   =       new    StringBuffer();
		buf.append("[");
		for(int i=0;i<array.length-1;i++){
			buf.append(array[i]+",");
		}
		buf.append(array[array.length-1]+"]");
		return       buf.toString();
	}
}
