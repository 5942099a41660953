package com.baidu.eureka.player;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeFormatter {

    /**
     * Formats in the default time zone. With a whole-hour offset, 61000 ms gives 01:01, and a full
     * hour wraps to 00:00.
     */
    public static String formatTime(long ms) {
        Date date = new Date(ms);
        SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
        return formatter.format(date);
    }
}
