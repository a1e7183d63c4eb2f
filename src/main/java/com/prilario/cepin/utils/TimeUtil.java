/*
 * Converts between millisecond times, date strings and Calendars with SimpleDateFormat in the
 * default locale and time zone, and builds display text from them. describeTime parses through
 * STToC and STToD, then picks a time, yesterday, weekday, days-ago or month-day label. The other
 * helpers compute an age, compare two year-month strings, and trim a date string to a shorter
 * pattern. Parse failures are printed and turned into null or an empty string rather than thrown.
 */
package com.prilario.cepin.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtil {

	public final static String FORMAT_YMD_C = "yyyy年MM月dd日";
	public final static String FORMAT_YM_C = "yyyy年MM月";
	public final static String FORMAT_MDHM = "MM-dd HH:mm";
	public final static String FORMAT_HM = "HH:mm";
	public final static String FORMAT_HMS = "HH:mm:ss";
	public final static String FORMAT_YMD_G = "yyyy-MM-dd";
	public final static String FORMAT_YMDHMS = "yyyy-MM-dd HH:mm:ss";
	public final static String FORMAT_YMDHMSS = "yyyy-MM-dd HH:mm:ss.SSS";

	/**
	 * 长时间如毫秒格式化
	 * @param datetimes
	 * @param format
	 * @return
	 */
	public static String LToST(long datetimes,String format) {
		// SimpleDateFormat is not thread-safe, so building one per call avoids sharing a formatter
		// between threads.
		SimpleDateFormat sdf = new SimpleDateFormat(format); // Date Formatter
		Date dt = new Date(datetimes);
		String sDateTime = sdf.format(dt); // format the date
		return sDateTime;
	}
	/**
	 * 时间字符串转时间
	 * @param time
	 * @param format
	 * @return
	 */
	public static Date STToD(String time, String format) {
		SimpleDateFormat sdf = new SimpleDateFormat(format); // Date Formatter

		Date date = null;
		try {
			// On ParseException the trace is printed and null is returned, so callers must check
			// for null.
			date = sdf.parse(time);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}
	/**
	 * 时间字符串转日历
	 * @param time
	 * @return
	 */
	public static Calendar STToC(String time) {
		Calendar calendar = null;
		String formatDefault = FORMAT_YMDHMS;
		try {
			// Any slash switches to the yyyy/MM/dd pattern; otherwise dashes are expected.
			if (time.indexOf("/") != -1) {
				formatDefault = "yyyy/MM/dd HH:mm:ss";
			}
			Date date = STToD(time, formatDefault);
			// The Calendar exists before setTime runs. An unparseable string, whose Date is null,
			// therefore leaves it at the current time instead of null. Only a null time reaches
			// the catch while calendar is still null.
			calendar = Calendar.getInstance();
			calendar.setTime(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return calendar;
	}

	/**
	 * 时间描述
	 * @param time
	 * @return
	 */
	public static String describeTime(String time) {
		String result = "";
		// Null or empty input returns an empty string before any parsing.
		if (TextUtils.isEmpty(time)) {
			return result;
		}

		long lgNow = 0;
		long lgSet = 0;
		long gapT = 0;
		// 日历
		Calendar curC = Calendar.getInstance();
		lgNow = curC.getTimeInMillis();

		Calendar setC = STToC(time);
		lgSet = setC.getTimeInMillis();

		// 当前时间的毫秒
		int hour = curC.get(Calendar.HOUR_OF_DAY);
		int min = curC.get(Calendar.MINUTE);
		int sec = curC.get(Calendar.SECOND);
		// Milliseconds elapsed since midnight today; at 10:00:00 this is 36,000,000.
		long today = (hour * 60 * 60 + min * 60 + sec) * 1000;
		long oneDay = 86400000;// 一天的毫秒

		// 时间差
		gapT = Math.abs(lgNow - lgSet);
		int today_n = curC.get(Calendar.DAY_OF_MONTH);
		int today_y = curC.get(Calendar.MONTH);
		int day = setC.get(Calendar.DAY_OF_MONTH);
		int month = setC.get(Calendar.MONTH);

		// The finer labels apply only within the current month and year; anything else shows month
		// and day, with MONTH plus one because Calendar months start at zero.
		if (month == today_y && setC.get(Calendar.YEAR) == curC.get(Calendar.YEAR)) {
			int week = curC.get(Calendar.DAY_OF_WEEK);
			// Start of the week, counted from Sunday (DAY_OF_WEEK 1) at the current time of day;
			// on Wednesday at 10:00 it is Sunday 10:00.
			long weekfirst = lgNow - ((week - 1) * oneDay);

			// Example at 10:00, where today is 36,000,000: 08:00 today (gap 7,200,000) shows its
			// HH:mm. 20:00 yesterday (gap 50,400,000) is under today plus a day and shows 昨天.
			// Monday 09:00 (gap 176,400,000) falls through to the weekday branch.
			if (gapT <= today) {
				result = LToST(lgSet, FORMAT_HM);
			} else if (gapT < today + oneDay) {
				result = "昨天";
			} else if (lgSet >= weekfirst && lgSet <= lgNow) {
				// DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting one indexes names from 周日;
				// Monday gives 周一.
				int weekSet = setC.get(Calendar.DAY_OF_WEEK) - 1;
				if (weekSet < 0)
					weekSet = 0;

				String[] names = new String[] { "周日", "周一", "周二", "周三",
						"周四", "周五", "周六" };
				result = names[weekSet];
			} else if(lgSet>lgNow){
				result = (month+1) + "月" + day + "日";
			} else {
				// Counts days by the day-of-month difference within this month; the 5th seen on
				// the 15th gives 10天前.
				result = Math.abs(today_n - day) + "天前";
			}
		} else {
			result = (month+1) + "月" + day + "日";
		}
		return result;
	}

	/**
	 * 由出生年月获取年龄
	 *
	 * @param birthday
	 * @return
	 */
	public static int getAgeByBirthday(Date birthday) {
		Calendar cal = Calendar.getInstance();

		if (cal.before(birthday)) {
			throw new IllegalArgumentException(
					"The birthDay is before Now.It's unbelievable!");
		}

		// Calendar.MONTH is zero-based, hence the plus one for both dates.
		int yearNow = cal.get(Calendar.YEAR);
		int monthNow = cal.get(Calendar.MONTH)+1;
		int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);

		cal.setTime(birthday);
		int yearBirth = cal.get(Calendar.YEAR);
		int monthBirth = cal.get(Calendar.MONTH)+1;
		int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);

		// The year difference drops by one when the birthday hasn't come yet this year. Now month
		// 3 day 10 with birth month 3 day 15 gives one less; birth month 2 leaves it unchanged.
		int age = yearNow - yearBirth;

		if (monthNow <= monthBirth) {
			if (monthNow == monthBirth) {
				// monthNow==monthBirth
				if (dayOfMonthNow < dayOfMonthBirth) {
					age--;
				}
			} else {
				// monthNow<monthBirth
				age--;
			}
		}
		return age;
	}


	/**
	 * 比较时间
	 *
	 * @param kssj
	 * @param jssj
	 * @return
	 */
	public static boolean validateCompare(String kssj,
			String jssj) {
		// Both values are read as year-month only.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
		Date begin = null;
		Date end = null;
		try {
			 begin = format.parse(kssj);
			// An empty or null end stands for the present time.
			if(TextUtils.isEmpty(jssj)){
				end = new Date();
			}else{
				 end   = format.parse(jssj);
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// True only when end is strictly after begin; equal months or any parse failure give
		// false.
		return begin != null && end != null && end.after(begin);
	}

	/**
	 * 去除日期显示
	 *
	 * @param time
	 *            : yyyy-MM-dd
	 * @return : yyyy-MM
	 */
	public static String reformat(String time) {
		if(TextUtils.isEmpty(time)){
			return "";
		}

		// Input must start with year-month-day; an unparseable value returns an empty string.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Date date = null;
		try {
			date = format.parse(time);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if (date == null) {
			return "";
		}
		format = new SimpleDateFormat("yyyy-MM");
		return format.format(date);
	}

	public static String formatToYMD(String time) {
if(TextUtils.isEmpty(time)){
	return "";
}

		// Parses a full date-time string and keeps only its date part; empty or unparseable input
		// returns an empty string.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
		Date date = null;
		try {
			date = format.parse(time);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if (date == null) {
			return "";
		}
		format = new SimpleDateFormat("yyyy-MM-dd");
		return format.format(date);
	}
}
