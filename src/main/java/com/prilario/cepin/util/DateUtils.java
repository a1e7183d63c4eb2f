/*
 * Date and time helpers built on SimpleDateFormat and Calendar: formatting millisecond times or
 * Dates by pattern, parsing strings into Date or Calendar, giving a short relative label for a
 * timestamp, computing age in whole years and comparing year-month strings. parseDate returns null
 * instead of throwing, parseCalendar wraps it, and formatRelativeTime relies on parseCalendar; the
 * other string converters parse on their own and give "" or false on bad input. Formatters are
 * created per call and never shared, and everything uses the default locale and time zone.
 */
package com.prilario.cepin.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间工具类
 */
public class DateUtils {

    public static final String fullMillisFormat = "yyyy-MM-dd HH:mm:ss.SSS";
    public static final String dateTimeFormat = "yyyy-MM-dd HH:mm:ss";
    public static final String monthDayTimeFormat = "MM-dd HH:mm";
    public static final String chineseDateFormat = "yyyy年MM月dd日";
    public static final String chineseYearMonthFormat = "yyyy年MM月";
    public static final String dateFormat = "yyyy-MM-dd";
    public static final String timeFormat = "HH:mm:ss";
    public static final String hourMinuteFormat = "HH:mm";

    /**
     * A new SimpleDateFormat per call means no formatter instance is shared between callers or
     * threads.
     */
    public static String formatTime(long time, String format) {
        return new SimpleDateFormat(format).format(new Date(time));
    }

    /**
     * Returns null when the text does not match the pattern; the ParseException is printed and
     * swallowed.
     */
    public static Date parseDate(String dateString, String pattern) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        Date ret = null;
        try {
            ret = dateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return ret;
    }

    public static Calendar parseCalendar(String lastSyncTime) {
        Calendar ret = null;
        try {
            String pattern = "yyyy-MM-dd HH:mm:ss";
            // Any slash in the text switches to the slash pattern; otherwise the dash pattern is
            // used, and both require a time part.
            if (lastSyncTime.indexOf("/") != -1) {
                pattern = "yyyy/MM/dd HH:mm:ss";
            }
            // If parsing fails, parseDate returns null after ret has already been set to now, and
            // setTime(null) throws into the catch, so the result is the current time rather than
            // null; only a null input, which fails at indexOf, gives null.
            Date lastSyncDate = parseDate(lastSyncTime, pattern);
            ret = Calendar.getInstance();
            ret.setTime(lastSyncDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Same month and year as now: today gives HH:mm, yesterday gives 昨天, earlier since this week's
     * Sunday gives a weekday, a later date gives M月d日, and anything else gives N天前. A different
     * month or year always gives M月d日.
     */
    public static String formatRelativeTime(String time) {

        String ret = "";
        // Null or empty input gives an empty label.
        if (TextUtils.isEmpty(time)) {
            return ret;
        }

        Calendar nowCal = Calendar.getInstance();
        long nowTime = nowCal.getTimeInMillis();

        // Text that cannot be parsed comes back from parseCalendar as the current time, so it is
        // labelled with the current HH:mm.
        Calendar calendar = parseCalendar(time);
        long calendarTime = calendar.getTimeInMillis();
        long oneDayTime = 86400000;
        // Milliseconds since local midnight: at 09:30:15 it is (9*3600 + 30*60 + 15) * 1000 =
        // 34215000, and the largest value, 86399000, fits in int arithmetic.
        long lastDayTime = (nowCal.get(Calendar.HOUR_OF_DAY) * 60 * 60 + nowCal.get(Calendar.MINUTE) * 60 + nowCal.get(Calendar.SECOND)) * 1000;
        // Absolute distance, so a time shortly after now falls into the same today and yesterday
        // windows as one shortly before.
        long time2Now = Math.abs(nowTime - calendarTime);
        int nowDay = nowCal.get(Calendar.DAY_OF_MONTH);
        int nowMonth = nowCal.get(Calendar.MONTH);
        int calendarDay = calendar.get(Calendar.DAY_OF_MONTH);
        int calendarMonth = calendar.get(Calendar.MONTH);
        if (calendarMonth == nowMonth && calendar.get(Calendar.YEAR) == nowCal.get(Calendar.YEAR)) {
            // Now minus (DAY_OF_WEEK - 1) days, with Sunday as 1: on a Wednesday (4) this steps
            // back 3 days to Sunday at the current clock time, not at midnight.
            long firstDayOfWeekTime = nowTime - (nowCal.get(Calendar.DAY_OF_WEEK) - 1) * oneDayTime;
            if (time2Now <= lastDayTime) {
                return formatTime(calendarTime, hourMinuteFormat);
            } else if (time2Now < lastDayTime + oneDayTime) {
                return "昨天";
            } else if (calendarTime >= firstDayOfWeekTime && calendarTime <= nowTime) {
                String[] weekDayString = new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
                // DAY_OF_WEEK runs from 1 to 7 starting on Sunday, so subtracting one indexes
                // weekDayString from 周日 at 0.
                int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
                return weekDayString[dayOfWeek < 0 ? 0 : dayOfWeek];
            } else if (calendarTime > nowTime) {
                return "" + (calendarMonth + 1) + "月" + calendarDay + "日";
            } else {
                // Both times are in the same month, so the day-of-month gap is the day count: on
                // the 20th, a time on the 12th gives 8天前.
                return "" + Math.abs(nowDay - calendarDay) + "天前";
            }
        } else {
            return "" + (calendarMonth + 1) + "月" + calendarDay + "日";
        }

    }
 

    /**
     * 计算给定的时间跟当前时间的间隔年份
     * 
     * @param birthday 给定的时间
     * @return 间隔年份
     */
    @SuppressWarnings("unused")
    public static int getAge(Date birthday) {
        int myYear, myMonth, myDay, bYear, bMonth, bDay, disYear;

        Calendar myCal = Calendar.getInstance();
        if (myCal.before(birthday)) {
            throw new IllegalArgumentException("The birthDay is before Now.It's unbelievable!");
        }

        myYear = myCal.get(Calendar.YEAR);
        myMonth = myCal.get(Calendar.MONTH) + 1;
        myDay = myCal.get(Calendar.DAY_OF_MONTH);

        // myCal is reused for the birthday, so the current year, month and day have to be read
        // before this call.
        myCal.setTime(birthday);
        bYear = myCal.get(Calendar.YEAR);
        bMonth = myCal.get(Calendar.MONTH) + 1;
        bDay = myCal.get(Calendar.DAY_OF_MONTH);

        // The year gap drops by one until this year's month and day reach the birthday's: now
        // month 3 day 5, birthday month 3 day 10 and a gap of 20 give 19.
        disYear = myYear - bYear;
        if (myMonth > bMonth) {
            return disYear;
        } else if (myMonth == bMonth) {
            if (myDay < bDay) {
                disYear--;
            }
            return disYear;
        } else {
            disYear--;
            return disYear;
        }
    }

    /**
     * 判断截止日期是否晚于起始日期
     * 
     * @param startMonth 起始日期
     * @param endMonth 截止日期，为空时取当前时间
     * @return 截止日期晚于起始日期则为true
     */
    public static boolean isAfterMonth(String startMonth, String endMonth) {

        // Only year and month are read, so both sides become the first instant of their month, and
        // equal months compare as false.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");

        Date startDate = null, endDate = null;
        try {
            startDate = simpleDateFormat.parse(startMonth);
            if (TextUtils.isEmpty(endMonth)) {
                endDate = new Date();
            } else {
                endDate = simpleDateFormat.parse(endMonth);
            }
        } catch (ParseException e) {
            e.printStackTrace();
            // Input that cannot be parsed counts as not after.
            return false;
        }
        return endDate.after(startDate);

    }

    /**
     * 从yyyy-MM-dd格式的字符串中截取年月段
     *
     * @param date 需要截取的日期字符串
     * @return 截取结果：如2015-04
     */
    public static String formatYearMonth(String date) {
        String result = "";
        if (TextUtils.isEmpty(date)) {
            return result;
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date d = null;
        try {
            d = simpleDateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A date that cannot be parsed yields an empty string instead of an exception.
        result = d == null ? "" : new SimpleDateFormat("yyyy-MM").format(d);
        return result;
    }

    /**
     * 将yyyy-MM-dd hh:mm:ss格式的日期字符串转换为yyyy-MM-dd格式
     *
     * @param date 待转换的日期字符串
     * @return 转换结果 如2015-07-29
     */
    public static String formatDate(String date) {
        String result = "";
        if (TextUtils.isEmpty(date)) {
            return result;
        }

        // The pattern requires a time part, so a date-only string fails to parse and the result is
        // empty; formatMonthDay parses the same way.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        Date d = null;
        try {
            d = simpleDateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        result = d == null ? "" : new SimpleDateFormat("yyyy-MM-dd").format(d);
        return result;
    }

    /**
     * 将yyyy-MM-dd hh:mm:ss格式的日期字符串转换为MM-dd格式
     *
     * @param date 待转换的日期字符串
     * @return 转换结果 如07-29
     */
    public static String formatMonthDay(String date) {
        String result = "";
        if (TextUtils.isEmpty(date)) {
            return result;
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        Date d = null;
        try {
            d = simpleDateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        result = d == null ? "" : new SimpleDateFormat("MM-dd").format(d);
        return result;
    }

    /**
     * This method and the next three pass their arguments unchanged to isAfterMonth, so they share
     * its month precision, its use of now for an empty end and its false on bad input.
     */
    public static boolean isValidRange(String startMonth, String endMonth) {
        return isAfterMonth(startMonth, endMonth);
    }

    public static boolean isRangeValid(String startMonth, String endMonth) {
        return isAfterMonth(startMonth, endMonth);
    }

    public static boolean isValidPeriod(String startMonth, String endMonth) {
        return isAfterMonth(startMonth, endMonth);
    }

    public static boolean isEndAfterStart(String startMonth, String endMonth) {
        return isAfterMonth(startMonth, endMonth);
    }


    /**
     * This method and parse below both use dateTimeFormat and return null on a mismatch.
     */
    public static Date parseDate(String date) {
        return parseDate(date, dateTimeFormat);
    }

    public static Date parse(String date) {
        return parseDate(date, dateTimeFormat);
    }

    public static String formatDate(Date date) {
        return date == null ? "" : new SimpleDateFormat(dateFormat).format(date);
    }

    /**
     * Minute precision, using a literal pattern that is not among the constants.
     */
    public static String format(Date date) {
        return date == null ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
    }

    public static String formatTime(long time) {
        return formatTime(time, dateTimeFormat);
    }
}
