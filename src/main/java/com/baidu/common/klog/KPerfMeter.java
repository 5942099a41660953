package com.baidu.common.klog;

import android.os.SystemClock;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.baidu.common.klog.core.KLogHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * KPerfMeter is a time statistics tool.
 * you can use to calculate code segment execution time.
 */
public class KPerfMeter {
    /**
     * The 80 '\0' chars of a new char array are each replaced by '-', giving a line of 80 dashes.
     */
    private final static int DELIMITER_LENGTH = 80;

    private final static String DELIMITER = new String(new char[DELIMITER_LENGTH]).replace("\0", "-");

    private final static String TAG = "KPerfMeter";

    private String mName;
    private Map<String, String> mParams;
    private String mLogcatTag;
    private Map<String, Boolean> mFlags;
    private List<KPerfMeterItem> mMarkers;
    private boolean mIsAlreadyFinish;

    KPerfMeter(String name) {
        mMarkers = new ArrayList<>();
        mParams = new HashMap<>();
        mFlags = new HashMap<>();
        mLogcatTag = TAG;
        mIsAlreadyFinish = false;

        start(name);
    }

    /**
     * The tag is applied after start() so the meter first runs with the default TAG, then uses the
     * given one.
     */
    KPerfMeter(String name, String tag) {
        mMarkers = new ArrayList<>();
        mParams = new HashMap<>();
        mFlags = new HashMap<>();
        mLogcatTag = TAG;
        mIsAlreadyFinish = false;

        start(name);
        mLogcatTag = tag;
    }

    /**
     * mark start
     * @param start start mark name
     */
    public void start(@NonNull String start) {
        // Restarting drops earlier markers but keeps params and flags, so they carry over into the
        // next write().
        mMarkers.clear();
        mIsAlreadyFinish = false;
        mName = start;

        KPerfMeterItem item = new KPerfMeterItem(start, SystemClock.elapsedRealtime());
        item.type = KPerfMeterItem.METER_START;
        mMarkers.add(item);
    }

    /**
     * mark finish
     * @param finish finish mark name
     */
    public void finish(@NonNull String finish) {

        // Once finished, further finish, marker and skip calls are ignored until start() is called
        // again.
        if (!mIsAlreadyFinish) {
            KPerfMeterItem item = new KPerfMeterItem(finish, SystemClock.elapsedRealtime());
            item.type = KPerfMeterItem.METER_FINISH;
            mMarkers.add(item);

            // The finish item is already the last marker, so the duration measured below ends at
            // it.
            finish();
        }
    }

    /**
     * mark finish
     */
    public void finish() {

        // Only a positive duration logs, writes and locks the meter; with a duration of 0 nothing
        // is emitted and the meter stays open.
        long costTime = getDuration();

        if (costTime > 0) {

            if (KLogHelper.getInstance().isDebug()) {
                logcat(costTime);
            }

            write(costTime);

            // can only finish once.
            mIsAlreadyFinish = true;
        }
    }

    /**
     * mark finish
     * @param finish finish mark name
     * @param marker last marker name
     */
    public void finish(@NonNull String finish, @NonNull String marker) {

        // The marker is added first so it is timestamped before the finish item.
        marker(marker);
        finish(finish);
    }

    /**
     * add a marker.
     * @param marker marker name
     */
    public void marker(@NonNull String marker) {

        if (!mIsAlreadyFinish) {
            KPerfMeterItem item = new KPerfMeterItem(marker, SystemClock.elapsedRealtime());
            item.type = KPerfMeterItem.METER_MARKER;
            mMarkers.add(item);
        }
    }

    /**
     * skip a marker
     * @param skip marker name
     */
    public void skip(@NonNull String skip) {

        // A skip item advances the time base for the next step but is never written as a param.
        if (!mIsAlreadyFinish) {
            KPerfMeterItem item = new KPerfMeterItem(skip, SystemClock.elapsedRealtime());
            item.type = KPerfMeterItem.METER_SKIP;
            mMarkers.add(item);
        }
    }

    /**
     * add a custom parameter to meter
     * @param name key
     * @param value value
     */
    public void param(@NonNull String name, @Nullable String value) {
        // A null value removes the key rather than storing null.
        if (value == null) {
            mParams.remove(name);
        }else {
            mParams.put(name, value);
        }
    }

    /**
     * add custom some parameters to meter
     * @param params key1, value1, key2, value2...
     */
    public void params(String... params) {

        // Arguments are read in key/value pairs; a trailing key without a value is ignored.
        for (int i = 0; i < params.length; i += 2) {

            if ((i + 1) < params.length) {
                param(params[i], params[i + 1]);
            }
        }
    }

    /**
     * add flag
     * @param name flag name
     * @param value flag true or false
     */
    public void flag(@NonNull String name, boolean value) {
        mFlags.put(name, value);
    }

    /**
     * get flag
     * @param name flag name
     * @return flag value
     */
    public boolean flag(@NonNull String name) {

        // A missing flag reads as false.
        return mFlags.containsKey(name) && mFlags.get(name);
    }

    /**
     * get all marker records
     * @return a list
     */
    public List<KPerfMeterItem> getMarkers() {
        // Returns the live list, not a copy.
        return mMarkers;
    }

    /**
     * set logcat filter tag
     * @param tag logcat tag
     */
    public void tag(String tag) {

        mLogcatTag = tag;
    }

    /**
     * get total cost time
     * @return total time in millisecond, return 0 means failed.
     */
    private long getDuration() {

        // Time from the first marker (the start item) to the last one; 0 also results when both
        // share the same millisecond.
        if (mMarkers.size() == 0) {
            return 0;
        }

        long startTime = mMarkers.get(0).time;
        long endTime = mMarkers.get(mMarkers.size() - 1).time;

        return (endTime - startTime);
    }

    /**
     * print meter logs in logcat
     * @param costTime  cost time in millisecond.
     */
    private void logcat(long costTime) {

        // Locking on the class keeps the lines of meters that log at the same time from
        // interleaving.
        synchronized(KPerfMeter.class) {
            Log.i(mLogcatTag, DELIMITER);
            // The start item is not a step, hence size minus one.
            Log.i(mLogcatTag, String.format("name: %s, total: %d ms, steps: %d", mName, costTime, mMarkers.size()-1));

            if (!mParams.isEmpty()) {
                Log.i(mLogcatTag, String.format("params: %s", mParams.toString()));
            }

            Log.i(mLogcatTag, DELIMITER);

            long preTime = mMarkers.get(0).time;

            for (int i = 1; i < mMarkers.size(); ++i) {
                KPerfMeterItem item = mMarkers.get(i);
                long value = item.time - preTime;
                // costTime is positive here, so the division is defined; e.g. a 30 ms step of 120
                // ms total prints 25.00%.
                double percent = ((double)value / (double)costTime) * 100;
                // The finish item is printed as "finish" instead of its given name.
                String nameStr = (item.type == KPerfMeterItem.METER_FINISH ? "finish" : item.name);

                Log.i(mLogcatTag,
                        String.format("\t name: %15s \t | \tcost: %6d " +
                                "\t | \t percent: %.2f%%", nameStr, value, percent));

                preTime = item.time;
            }
        }
    }

    /**
     * collect parameters to array
     * @return all params
     */
    private String[] toArray() {
        // Keys go at even indexes and values at the following odd ones, e.g. {"a":"1"} gives
        // ["a","1"]; order follows the HashMap iteration.
        String[] result = new String[mParams.size() * 2];

        int i = 0;

        for (Map.Entry<String, String> entry : mParams.entrySet()) {
            int index = i++ * 2;
            result[index]     = entry.getKey();
            result[index + 1] = entry.getValue();
        }

        return result;
    }

    /**
     * write meter data via KLog
     * @param costTime  cost time in millisecond.
     */
    private void write(long costTime) {

        long preTime = mMarkers.get(0).time;

        for (int i = 1; i < mMarkers.size(); ++i) {
            KPerfMeterItem item = mMarkers.get(i);
            long value = item.time - preTime;

            // Only plain markers become params, each holding the ms since the previous item; a
            // marker name matching an existing param overwrites it.
            if (item.type == KPerfMeterItem.METER_MARKER) {
                param(item.name, String.valueOf(value));
            }

            preTime = item.time;
        }

        KPerfMeterItem lastItem = mMarkers.get(mMarkers.size() - 1);

        // The finish name is stored with the whole duration, not its own step.
        if (lastItem.type == KPerfMeterItem.METER_FINISH) {
            param(lastItem.name, String.valueOf(costTime));
        }

        KPerfItem item = new KPerfItem(
                mName,
                toArray()
        );

        KLog.write(item);
    }


    public static class KPerfMeterItem {
        public String name;
        public long time;
        public int type;

        public KPerfMeterItem(String aName, long aTime) {
            name = aName;
            time = aTime;
        }

        public static final int METER_START    = 0;
        public static final int METER_MARKER   = 1;
        public static final int METER_FINISH   = 4;
        public static final int METER_SKIP     = 3;

        @Retention(RetentionPolicy.SOURCE)
        @IntDef({METER_START, METER_MARKER, METER_FINISH, METER_SKIP})
        public @interface MeterItemType{}

    }

}
