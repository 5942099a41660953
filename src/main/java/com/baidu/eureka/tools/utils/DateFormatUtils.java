/*
 * Converts between dates and display strings. Several wrappers fix a pattern and delegate to
 * formatPattern, which uses the default locale and time zone. Two parsers pull month and day
 * numbers out of strings marked with 月 and 日. Methods that take a long or int treat it as seconds
 * since the epoch and multiply by 1000 before building a Date.
 */
package com.baidu.eureka.tools.utils;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateFormatUtils {

    public static final long MILLIS_PER_SECOND = 1000;
    public static final long SECONDS_PER_MINUTE = 60;
    public static final long HOURS_PER_DAY = 24;

    /**
     * 格式 yyyy-MM-dd
     */
    public static String formatDate(Date date) {
        return formatPattern("yyyy-MM-dd", date);
    }

    /**
     * "3月5日" becomes "3 5 " and splits to [3, 5]. With no day part, the second slot stays 0. A
     * non-numeric part returns null, and a null input fails on replace.
     */
    public static int[] parseMonthDayParts(String time) {
        time = time.replace("月", " ");
        time = time.replace("日", " ");
        String[] parts = time.split(" ");
        if (parts == null) {
            return null;
        }
        try {
            int[] monthAndDay = new int[2];
            monthAndDay[0] = Integer.parseInt(parts[0]);
            if (parts.length >= 2) {
                monthAndDay[1] = Integer.parseInt(parts[1]);
            }
            return monthAndDay;
        } catch (Exception e) {
            return null;
        }
    }

    public static String formatMonthDayTime(long time) {
        // MILLIS_PER_SECOND is a long, so the seconds value becomes milliseconds in long
        // arithmetic without int overflow.
        return formatPattern("MM月dd日 HH:mm", new Date(time * MILLIS_PER_SECOND));
    }

    public static String formatMonthDay(long time) {
        return formatPattern("MM-dd", new Date(time * MILLIS_PER_SECOND));
    }

    public static String formatTime(long time) {
        return formatPattern("HH:mm", new Date(time * MILLIS_PER_SECOND));
    }

    public static String formatDateFromSeconds(long time) {
        return formatPattern("yyyy-MM-dd", new Date(time * MILLIS_PER_SECOND));
    }

    public static String formatTimeOnly(Date date) {
        return formatPattern("HH:mm", date);
    }

    public static String formatMonthDayLabel(int month, int day) {
        return month + "月" + day + "日";
    }

    /**
     * Turns "3月5日" into "3-5" and then into the zero-padded code "0305". Empty input, a missing
     * day part or non-numeric parts all yield "".
     */
    public static String toMonthDayCode(String monthDayTime) {
        if (TextUtils.isEmpty(monthDayTime)) {
            return "";
        }
        monthDayTime = monthDayTime.replace("月", "-");
        monthDayTime = monthDayTime.replace("日", "");

        String[] timeParts = monthDayTime.split("-");
        String monthDayCode = "";
        try {
            if (timeParts.length > 1) {
                DecimalFormat decimalFormat = new DecimalFormat("00");
                String month = decimalFormat.format(Integer.valueOf(timeParts[0]));
                String day = decimalFormat.format(Integer.valueOf(timeParts[1]));
                monthDayCode = month.concat(day);
            }
        } catch (Exception e) {
        }
        return monthDayCode;
    }

    public static String formatWithPattern(String pattern, Date date) {
        return formatPattern(pattern, date);
    }

    public static String formatMinSec(int time) {
        SimpleDateFormat format = new SimpleDateFormat("mm:ss", Locale.getDefault());
        // Formatting in UTC makes the Date act as a plain duration, so 125 gives "02:05". Hours
        // are not shown, so 3725 also gives "02:05".
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(time * 1000L));
    }

    public static String formatDotDateTime(int time) {
        // The int seconds value is multiplied by 1000L, which widens it to long before it can
        // overflow.
        return formatPattern("yyyy.MM.dd HH:mm", new Date(time * 1000L));
    }

    public static String formatDateTime(Date date) {
        return formatPattern("yyyy-MM-dd HH:mm", date);
    }

    public static String formatPattern(String pattern, Date date) {
        // A new formatter is built on every call, so no SimpleDateFormat instance is shared
        // between callers.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        return format.format(date);
    }

    public static String formatDateTimeSeconds(long time) {
        return formatPattern("yyyy-MM-dd HH:mm", new Date(time * 1000L));
    }
}
