/*
 * Static entry point for the logging library. The level methods send each call to every strategy
 * registered through strategy, in registration order, and do nothing when none is registered. s
 * builds a KStatItem unless it is a suppressed meta action, and write hands any item to the
 * KLogManager singleton. The remaining methods forward to the perf counter, perf meter and the
 * KStatWorker singleton.
 */
package com.baidu.common.klog;

import com.baidu.common.klog.core.KBaseItem;
import com.baidu.common.klog.core.KLogManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class KLog {

    /**
     * While true, checkStatiscisAction suppresses the actions in sStatMetaActions.
     */
    private static boolean sStatMetaEnable = false;

    private static String[] sStatMetaActions = {
            KBaseStatItem.ACT_SHUTDOWN,
            KBaseStatItem.ACT_START,
            KBaseStatItem.ACT_UPGRADE
    };

    /**
     * Copy-on-write, so strategy can add sinks while other threads are looping over the list.
     */
    private static List<ILogStrategy> sLogStrategies =
            new CopyOnWriteArrayList<ILogStrategy>();

    /**
     * debug 日志输出
     */
    public static void d(String tag, String msg, Object... args) {
        // size() is read on each pass, so a strategy added during the loop may still receive this
        // call.
        for (int i = 0; i < sLogStrategies.size(); i++) {
            ILogStrategy logStrategy = sLogStrategies.get(i);
            logStrategy.d(tag, msg, args);
        }
    }

    /**
     * info 日志输出
     */
    public static void i(String tag, String msg, Object... args) {
        for (int i = 0; i < sLogStrategies.size(); i++) {
            ILogStrategy logStrategy = sLogStrategies.get(i);
            logStrategy.i(tag, msg, args);
        }
    }

    /**
     * warn 日志输出
     */
    public static void w(String tag, String msg, Object... args) {
        for (int i = 0; i < sLogStrategies.size(); i++) {
            ILogStrategy logStrategy = sLogStrategies.get(i);
            logStrategy.w(tag, msg, args);
        }
    }

    /**
     * warn 日志输出
     */
    public static void w(String tag, Throwable tr, String msg,
            Object... args) {
        for (int i = 0; i < sLogStrategies.size(); i++) {
            ILogStrategy logStrategy = sLogStrategies.get(i);
            logStrategy.w(tag, tr, msg, args);
        }
    }

    /**
     * error
     */
    public static void e(String tag, String msg, Object... args) {
        for (int i = 0; i < sLogStrategies.size(); i++) {
            ILogStrategy logStrategy = sLogStrategies.get(i);
            logStrategy.e(tag, msg, args);
        }
    }

    /**
     * error
     */
    public static void e(String tag, Throwable tr, String msg,
            Object... args) {
        for (int i = 0; i < sLogStrategies.size(); i++) {
            ILogStrategy logStrategy = sLogStrategies.get(i);
            logStrategy.e(tag, tr, msg, args);
        }
    }

    /**
     * error
     */
    public static void e(String tag, Throwable tr) {
        for (int i = 0; i < sLogStrategies.size(); i++) {
            ILogStrategy logStrategy = sLogStrategies.get(i);
            logStrategy.e(tag, tr);
        }
    }

    /**
     * wtf
     */
    public static void wtf(String tag, String msg, Object... args) {
        for (int i = 0; i < sLogStrategies.size(); i++) {
            ILogStrategy logStrategy = sLogStrategies.get(i);
            logStrategy.wtf(tag, msg, args);
        }
    }

    /**
     * wtf
     */
    public static void wtf(String tag, Throwable tr, String msg,
            Object... args) {
        for (int i = 0; i < sLogStrategies.size(); i++) {
            ILogStrategy logStrategy = sLogStrategies.get(i);
            logStrategy.wtf(tag, tr, msg, args);
        }
    }

    public static String[] convertArgs(Object[] args) {
        // Nulls become "" instead of "null": {3, null} gives {"3", ""}. args itself must not be
        // null.
        String[] strings = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            Object object = args[i];
            if (object != null) {
                strings[i] = object.toString();
            } else {
                strings[i] = "";
            }
        }
        return strings;
    }

    public static KPerfMeter newPrefMeter(String name) {
        return new KPerfMeter(name);
    }

    public static KPerfMeter newPrefMeter(String namespace, String name) {
        return new KPerfMeter(namespace, name);
    }

    public static void count(String namespace, String name) {
        KPerfCounter.count(namespace, name);
    }

    public static void registerView(Class<?> cls, String name) {
        // View names and lifecycle events go to the KStatWorker singleton, not to any strategy.
        KStatWorker.getInstance().registerView(cls, name);
    }

    public static void setStatMetaEnable(boolean statMetaEnable) {
        sStatMetaEnable = statMetaEnable;
    }

    public static boolean checkStatiscisAction(String act) {
        // Suppression needs both the flag and a match: with the flag on, "start" returns true and
        // is dropped by s, while "clk" returns false and is written.
        if (!sStatMetaEnable) {
            return false;
        }
        for (int i = 0; i < sStatMetaActions.length; i++) {
            if (sStatMetaActions[i].equals(act)) {
                return true;
            }
        }
        return false;
    }

    public static void s(@KBaseStatItem.ActionType String act,
            String name,
            String... ext) {
        if (checkStatiscisAction(act)) {
            return;
        }
        // Items go through the KLogManager singleton; ext is passed unchanged, so key/value pairs
        // stay in caller order.
        write(new KStatItem(act, name, ext));
    }

    public static void s(@KBaseStatItem.ActionType String act,
            String name,
            Object... ext) {
        // The converted String[] matches the String... overload, so this call goes to the method
        // above instead of back to itself.
        s(act, name, convertArgs(ext));
    }

    public static void onPause(Class<?> cls) {
        KStatWorker.getInstance().onPause(cls);
    }

    public static void onResume(Class<?> cls) {
        KStatWorker.getInstance().onResume(cls);
    }

    public static void strategy(ILogStrategy logstrategy) {
        // Duplicates are not checked: adding the same strategy twice makes it receive every call
        // twice.
        sLogStrategies.add(logstrategy);
    }

    public static void write(KBaseItem item) {
        KLogManager.getInstance().addLogInfo(item);
    }
}
