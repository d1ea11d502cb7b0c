package com.tormeria.nursingguidance.core.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.Calendar;
import java.util.Date;

/**
 * Date helpers. Text forms: "yyyy-MM-dd" (simple), "yyyy-MM-dd HH:mm" (minute), "yyyy-MM-dd HH:mm:ss" (full).
 * Parsing reads the leading pattern, so "2020-04-12 20:00:00" also reads as a minute date. Bad text
 * throws IllegalArgumentException.
 */
public class DateUtils {
    private static final String SIMPLE = "yyyy-MM-dd";
    private static final String MINUTE = "yyyy-MM-dd HH:mm";
    private static final String FULL = "yyyy-MM-dd HH:mm:ss";
    private static final String[] WEEK_CHINESE = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private static Date parse(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(text);
        } catch (ParseException e) {
            throw new IllegalArgumentException("日期格式应为 " + pattern + ": " + text, e);
        }
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    private static Date add(Date date, int field, int amount) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(field, amount);
        return calendar.getTime();
    }

    private static Date toDate(LocalDate day) {
        return Date.from(day.atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    private static LocalDate monday() {
        return LocalDate.now().with(DayOfWeek.MONDAY);
    }

    public static Date dateAddMinutes(Date date, int minutes) {
        return add(date, Calendar.MINUTE, minutes);
    }

    public static Date addDateMinutMinute(Date date, int minutes) {
        return add(date, Calendar.MINUTE, minutes);
    }

    public static Date dateAddHours(Date date, int hours) {
        return add(date, Calendar.HOUR_OF_DAY, hours);
    }

    public static Date dateAddDays(Date date, int days) {
        return add(date, Calendar.DAY_OF_MONTH, days);
    }

    public static Date getDateAfter(Date date, int days) {
        return add(date, Calendar.DAY_OF_MONTH, days);
    }

    /** "2020-04-30" gives "2020-05-01". */
    public static String getNextDayToString(String date) {
        return format(dateAddDays(parse(date, SIMPLE), 1), SIMPLE);
    }

    /** Reads "yyyy-MM-dd HH:mm:ss". */
    public static Date convertStrToDate(String date) {
        return parse(date, FULL);
    }

    /** Reads "yyyy-MM-dd". */
    public static Date stringToSimpleDate(String date) {
        return parse(date, SIMPLE);
    }

    /** Reads "yyyy-MM-dd HH:mm". */
    public static Date stringSimpleDate(String date) {
        return parse(date, MINUTE);
    }

    public static String dateToSimpleString(Date date) {
        return format(date, SIMPLE);
    }

    /** "2020-04-12" gives the 11 characters "2020年04月12日". */
    public static String stringToSimple(String date) {
        return format(parse(date, SIMPLE), "yyyy年MM月dd日");
    }

    /** "2020-04-12" (a Sunday) gives "周日". */
    public static String getWeekChinese(String date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parse(date, SIMPLE));
        return WEEK_CHINESE[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** Monday of this week. */
    public static Date getBeginDayOfWeek() {
        return toDate(monday());
    }

    /** Sunday of this week. */
    public static Date getEndDayOfWeek() {
        return toDate(monday().plusDays(6));
    }

    /** Monday of the week that is the given number of weeks ahead. */
    public static Date getBegNextWeek(Integer weeks) {
        return toDate(monday().plusWeeks(weeks));
    }

    public static Date getEndNextWeek(Integer weeks) {
        return toDate(monday().plusWeeks(weeks).plusDays(6));
    }

    /** Monday of the week that is the given number of weeks back. */
    public static Date getBeginDayOfLastWeek(Integer weeks) {
        return toDate(monday().minusWeeks(weeks));
    }

    public static Date getEndDayOfLastWeek(Integer weeks) {
        return toDate(monday().minusWeeks(weeks).plusDays(6));
    }

    /** Now as "yyyy-MM-dd HH:mm:ss". */
    public static String getCurrentDateToString() {
        return format(new Date(), FULL);
    }

    /** Today as "yyyy-MM-dd". */
    public static String getCurrentDateSimpleToString() {
        return format(new Date(), SIMPLE);
    }

    /** Milliseconds of a "yyyy-MM-dd HH:mm:ss" time. */
    public static long stringToLong(String date) {
        return parse(date, FULL).getTime();
    }

    /** Milliseconds of the start of a "yyyy-MM-dd" day. */
    public static long strToDateLong(String date) {
        return parse(date, SIMPLE).getTime();
    }

    /** Days in the month of "yyyy-MM" or "yyyy-MM-dd": "2020-02" gives 29. */
    public static int stringToFull(String date) {
        return YearMonth.parse(date.substring(0, 7)).lengthOfMonth();
    }

    /** Start of today: the first of the seven schedule days. */
    public static Date date() {
        return toDate(LocalDate.now());
    }

    /** Start of the day six days from today: the last of the seven schedule days. */
    public static Date getWeek() {
        return toDate(LocalDate.now().plusDays(6));
    }
}
