package com.baidu.eureka.player;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class TimeFormatter {

    /**
     * Formats in UTC, so 61000 ms gives 01:01, and a full
     * hour wraps to 00:00.
     */
    public static String formatTime(long ms) {
        Date date = new Date(ms);
        SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        return formatter.format(date);
    }
}
