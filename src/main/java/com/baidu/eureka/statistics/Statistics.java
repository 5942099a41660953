/*
 * Sends analytics events through KLog.s, each public event method fixing one action string ("clk",
 * "ept", "show", "state", "view", "view_end", "view_refresh", "scroll", "show_end") and passing
 * the caller's log id and parameters through. Most actions come in two overloads: one forwards
 * varargs unchanged, the other first flattens a HashMap into an alternating key, value array.
 * Every event method catches any Exception from building or sending the event and records it with
 * KLog.e, so such exceptions do not reach callers. onResume and onPause forward page lifecycle to
 * KLog by activity class and have no such guard.
 */
package com.baidu.eureka.statistics;

import android.app.Activity;

import com.baidu.common.klog.KLog;

import java.util.HashMap;
import java.util.Map;

/**
 * 数据统计
 */
public class Statistics {

    /**
     * Tag under which KLog.e records the exceptions the event methods catch.
     */
    private static final String TAG = "Statistics";

    /** 点击 */
    public static void onClick(String logId, Object... params) {
        try {
            // params is handed on as the same varargs array, so a call such as onClick("x", "k",
            // "v") passes its values in the order given; no pairing or length check is done here.
            KLog.s("clk", logId, params);
        } catch (Exception e){
            KLog.e(TAG, "action:clk | log:" + logId, e);
        }
    }

    /**
     * Sends an "ept" event; otherwise it behaves like the varargs onClick.
     */
    public static void onEpt(String logId, Object... params) {
        try {
            KLog.s("ept", logId, params);
        } catch (Exception e){
            KLog.e(TAG, "action:ept | log:" + logId, e);
        }
    }

    /** 曝光 */
    public static void onShow(String logId, Object... params) {
        try {
            KLog.s("show", logId, params);
        } catch (Exception e){
            KLog.e(TAG, "action:clk | log:" + logId, e);
        }
    }

    /** 普通事件 */
    public static void onState(String logId, Object... params){
        try {
            KLog.s("state", logId, params);
        } catch (Exception e){
            KLog.e(TAG, "action:state | log:" + logId, e);
        }
    }


    /** 页面停留时常 */
    public static void onView(String logId, Object... params) {
        try {
            KLog.s("view", logId, params);
        } catch (Exception e){
            KLog.e(TAG, "action:view | log:" + logId, e);
        }
    }

    /** 页面停留时常 */
    public static void onViewEnd(String logId, Object... params) {
        try {
            KLog.s("view_end", logId, params);
        } catch (Exception e){
            KLog.e(TAG, "action:view_end | log:" + logId, e);
        }
    }

    /**
     * 页面刷新事件
     * @param logId 日志id
     * @param params 键值对参数
     */
    public static void onViewRefresh(String logId, HashMap<String, String> params) {
        try {
            // Two slots per entry: a map of size 3 gives a 6-element array, filled key, value,
            // key, value. An empty map yields an empty array, and a null map throws
            // NullPointerException here, which the catch below logs.
            String[] items = new String[params.size() * 2];
            int i = 0;
            // Pairs follow HashMap iteration order, not insertion order, but each key stays next
            // to its own value.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                items[i] = entry.getKey();
                items[i+1] = entry.getValue();
                i += 2;
            }
            // Because String[] is an Object[], Java passes items itself as the varargs array, so
            // KLog.s gets the flattened pairs as separate parameters rather than as one array
            // argument.
            KLog.s("view_refresh", logId, items);
        } catch (Exception e){
            KLog.e(TAG, "action:view_refresh | log:" + logId, e);
        }
    }

    /** 滚动 */
    public static void onScroll(String logId, HashMap<String, String> params) {
        try {
            String[] items = new String[params.size() * 2];
            int i = 0;
            for (Map.Entry<String, String> entry : params.entrySet()) {
                items[i] = entry.getKey();
                items[i+1] = entry.getValue();
                i += 2;
            }
            KLog.s("scroll", logId, items);
        } catch (Exception e){
            KLog.e(TAG, "action:scroll | log:" + logId, e);
        }
    }

    /** 普通事件 */
    public static void onState(String logId, HashMap<String, String> params){
        // A call with one HashMap argument binds here rather than to the Object... onState,
        // because Java tries fixed-arity overloads before varargs ones.
        try {
            String[] items = new String[params.size() * 2];
            int i = 0;
            for (Map.Entry<String, String> entry : params.entrySet()) {
                items[i] = entry.getKey();
                items[i+1] = entry.getValue();
                i += 2;
            }
            KLog.s("state", logId, items);
        } catch (Exception e){
            KLog.e(TAG, "action:state | log:" + logId, e);
        }
    }

    /**
     * 点击事件
     * @param logId 日志id
     */
    public static void onClick(String logId, HashMap<String, String> params) {
        try {
            String[] items = new String[params.size() * 2];
            int i = 0;
            for (Map.Entry<String, String> entry : params.entrySet()) {
                items[i] = entry.getKey();
                items[i+1] = entry.getValue();
                i += 2;
            }
            KLog.s("clk", logId, items);
        } catch (Exception e){
            KLog.e(TAG, "action:clk | log:" + logId, e);
        }
    }

    /**
     * Map form of the "ept" event, flattening params the same way as onViewRefresh.
     */
    public static void onEpt(String logId, HashMap<String, String> params) {
        try {
            String[] items = new String[params.size() * 2];
            int i = 0;
            for (Map.Entry<String, String> entry : params.entrySet()) {
                items[i] = entry.getKey();
                items[i+1] = entry.getValue();
                i += 2;
            }
            KLog.s("ept", logId, items);
        } catch (Exception e){
            KLog.e(TAG, "action:ept | log:" + logId, e);
        }
    }

    /** 曝光 */
    public static void onShow(String logId, HashMap<String, String> params) {
        try {
            String[] items = new String[params.size() * 2];
            int i = 0;
            for (Map.Entry<String, String> entry : params.entrySet()) {
                items[i] = entry.getKey();
                items[i+1] = entry.getValue();
                i += 2;
            }
            KLog.s("show", logId, items);
        } catch (Exception e){
            KLog.e(TAG, "action:clk | log:" + logId, e);
        }
    }

    /** 页面停留时常 */
    public static void onView(String logId, HashMap<String, String> params) {
        try {
            String[] items = new String[params.size() * 2];
            int i = 0;
            for (Map.Entry<String, String> entry : params.entrySet()) {
                items[i] = entry.getKey();
                items[i+1] = entry.getValue();
                i += 2;
            }
            KLog.s("view", logId, items);
        } catch (Exception e){
            KLog.e(TAG, "action:view | log:" + logId, e);
        }
    }

    /** 页面停留时常 */
    public static void onViewEnd(String logId, HashMap<String, String> params) {
        try {
            String[] items = new String[params.size() * 2];
            int i = 0;
            for (Map.Entry<String, String> entry : params.entrySet()) {
                items[i] = entry.getKey();
                items[i+1] = entry.getValue();
                i += 2;
            }
            KLog.s("view_end", logId, items);
        } catch (Exception e){
            KLog.e(TAG, "action:view_end | log:" + logId, e);
        }
    }

    /** 曝光结束时常 */
    public static void onShowEnd(String logId, HashMap<String, String> params) {
        try {
            String[] items = new String[params.size() * 2];
            int i = 0;
            for (Map.Entry<String, String> entry : params.entrySet()) {
                items[i] = entry.getKey();
                items[i+1] = entry.getValue();
                i += 2;
            }
            KLog.s("show_end", logId, items);
        } catch (Exception e){
            KLog.e(TAG, "action:show_end | log:" + logId, e);
        }
    }


    ///////////////////////////////////////////////////////////////////////////
    // Klog
    ///////////////////////////////////////////////////////////////////////////

    public static void onResume(Activity activity) {
        // Reports the activity's class, not the instance; a null activity throws
        // NullPointerException because no try/catch wraps this call.
        KLog.onResume(activity.getClass());
    }

    public static void onPause(Activity activity) {
        // Passes the same class key as onResume, and a null activity likewise throws.
        KLog.onPause(activity.getClass());
    }
}
