/*
 * Records page stay-time and app lifecycle events on top of Statistics. Page resume and pause
 * notify KLog's lifecycle hooks when an activity is given, then log a "use_time" view or view_end
 * event carrying page, open type and referrer.
 */
package com.baidu.eureka.statistics;

import android.app.Activity;

import java.util.HashMap;

public class StayTimeStat {

    /**
     * 页面显示
     */
    public static void onPageResume(Activity context, String pagetype, String openType, String refer, HashMap<String, String> extra){
        if (context != null) {
            Statistics.onResume(context);
        }

        if (extra == null) {
            Statistics.onView("use_time",
                    "page", pagetype,
                    "open_type", openType,
                    "refer", refer);
        } else {
            // The caller's extra map is changed in place, and these keys overwrite any entries of
            // the same name it already held.
            extra.put("page", pagetype);
            extra.put("open_type", openType);
            extra.put("refer", refer);

            Statistics.onView("use_time", extra);
        }

    }

    /**
     * 页面隐藏
     */
    public static void onPagePause(Activity context, String pagetype, long totalTime, String openType, String refer,
                                   HashMap<String, String> extra){
        if (context != null) {
            Statistics.onPause(context);
        }

        if (extra == null) {
            Statistics.onViewEnd("use_time",
                    "page", pagetype,
                    "total_time_ms", totalTime + "",
                    "open_type", openType,
                    "refer", refer);
        } else {
            extra.put("page", pagetype);
            // The long becomes its decimal text, e.g. 1500 becomes "1500", since the map holds
            // only strings.
            extra.put("total_time_ms", totalTime + "");
            extra.put("open_type", openType);
            extra.put("refer", refer);

            Statistics.onViewEnd("use_time", extra);
        }

    }

    /**
     * 应用打开
     */
    public static void onAppLaunch(){
        Statistics.onState("app_launch");
    }

    /**
     * 应用关闭
     */
    public static void onAppExit(){
        Statistics.onState("app_exit");
    }
}
