/*
 * Chooses a display format for a timestamp in seconds relative to now: the full date for another
 * year, the time alone for today, and month and day otherwise.
 */
package com.baidu.eureka.page.message;

import com.baidu.eureka.tools.utils.DateFormatUtils;

import java.util.Date;

public class MessageTimeFormatter {

    public static String formatTime(long timeSecond) {
        Date now = new Date(System.currentTimeMillis());
        // The multiply is done in long, so second values beyond the int range still convert.
        Date date = new Date(timeSecond * 1000);
        if (date.getYear() != now.getYear()) {
            return DateFormatUtils.formatDateFromSeconds(timeSecond);
        }
        // Same year, month and day of month means today.
        if (date.getMonth() == now.getMonth() && date.getDate() == now.getDate()) {
            return DateFormatUtils.formatTime(timeSecond);
        }
        return DateFormatUtils.formatMonthDay(timeSecond);
    }
}
