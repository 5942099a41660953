/*
 * Keeps one process-wide, ordered list of open activities, oldest first and newest last, guarded
 * by locking on the list itself. Activities are pushed and popped as they open and close. A push
 * that would go past the cap first finishes an older activity, and popping the last one asks the
 * framework to trim memory. Other methods query the list, finish a chosen set of activities or all
 * of them, and can end the process.
 */
package com.baidu.eureka.base.activity;

import android.app.Activity;
import android.util.Log;

import com.baidu.eureka.conf.AppConfig;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class BaseActivityManager {

    protected static final String TAG = "BaseActivityManager";

    /**
     * Trimming happens only when the list holds exactly this many entries at push time, not when
     * it holds more.
     */
    private static final int MAX_ACTIVITY_COUNT = 7;
    private static final String MAIN_ACTIVITY_NAME = "MainActivity";
    private static final String SCHEME_ACTIVITY_NAME = "SchemeActivity";
    private static final String SPLASH_ACTIVITY_NAME = "SplashActivity";
    private static final String LOGIN_ACTIVITY_NAME = "LoginActivity";
    private static final String GUIDE_ACTIVITY_NAME = "GuideActivity";
    private static final String INVITE_CODE_ACTIVITY_NAME = "UserInviteCodeActivity";
    private static final String INVITE_EXPLAIN_ACTIVITY_NAME = "UserInviteExplainActivity";

    /**
     * The list is created here, before any caller can reach the instance, so every synchronized
     * block has a non-null lock object.
     */
    private BaseActivityManager() {
        activityStack = new ArrayList<Activity>();
    }

    /**
     * The holder class is loaded only on the first getInstance call, and JVM class initialization
     * ensures INSTANCE is built exactly once, even when several threads race.
     */
    private static class SingletonHolder {
        // 单例
        public static final BaseActivityManager INSTANCE = new BaseActivityManager();
    }

    public static BaseActivityManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private ArrayList<Activity> activityStack;

    /**
     * Adds the activity only if it is not already listed, so a duplicate push leaves the order as
     * it is. Trimming runs before the add, so the cap is checked against the size before the new
     * entry.
     */
    public void pushActivity(Activity activity) {
        synchronized (activityStack) {

            if (AppConfig.DEBUG) {
                Log.d(TAG, " ");
                Log.d(TAG, "---- START ADD ---- \n");
                Log.d(TAG, " SIZE: " + activityStack.size() + "\n LIST: " + activityStack + " \n ADD_ACT: " + activity);
                Log.d(TAG, "ADDING... \n");
            }

            if (!activityStack.contains(activity)) {
                trimActivityStack();
                activityStack.add(activity);
            }

            if (AppConfig.DEBUG) {
                Log.d(TAG, " SIZE: " + activityStack.size() + "\n LIST: " + activityStack);
                Log.d(TAG, "---- END ADD ---- \n");
                Log.d(TAG, " ");
            }
        }
    }

    /**
     * Removing an activity that is not listed changes nothing. Only the removal that empties the
     * list triggers trimMemory.
     */
    public void popActivity(Activity activity) {
        synchronized (activityStack) {

            if (AppConfig.DEBUG) {
                Log.d(TAG, " ");
                Log.d(TAG, "---- START REMOVE ---- \n");
                Log.d(TAG, " SIZE: " + activityStack.size() + "\n LIST: " + activityStack + " \n REMOVE_ACT: " + activity);
                Log.d(TAG, "REMOVEING... \n");
            }

            activityStack.remove(activity);
            if (activityStack.size() == 0) {
                trimMemory();
            }

            if (AppConfig.DEBUG) {
                Log.d(TAG, " SIZE: " + activityStack.size() + "\n LIST: " + activityStack);
                Log.d(TAG, "---- END REMOVE ---- \n");
                Log.d(TAG, " ");
            }
        }
    }

    /**
     * Returns the live list, not a copy, so changes made through it bypass the lock used by the
     * other methods.
     */
    public ArrayList<Activity> getActivityStack() {
        return activityStack;
    }

    public int getActivityCount() {
        synchronized (activityStack) {
            return activityStack.size();
        }
    }

    /**
     * Reports the fully qualified class name of the most recently pushed activity, or an empty
     * string when nothing is listed.
     */
    public String getTopActivityName() {
        synchronized (activityStack) {
            return activityStack.size() == 0 ? "" : (activityStack.get(activityStack.size() - 1)).getClass().getName();
        }
    }

    /**
     * True when the only open activity is not one of the entry screens.
     */
    public boolean isLaunchMainActivity() {
        // Matches by simple class name, so a class with one of these names in any package counts
        // as an entry screen. Any list size other than 1 gives false.
        synchronized (activityStack) {
            if (activityStack.size() == 1) {
                String className = activityStack.get(0).getClass().getSimpleName();
                if (!SPLASH_ACTIVITY_NAME.equals(className)
                        && !SCHEME_ACTIVITY_NAME.equals(className)
                        && !MAIN_ACTIVITY_NAME.equals(className)
                        && !LOGIN_ACTIVITY_NAME.equals(className)
                        && !GUIDE_ACTIVITY_NAME.equals(className)
                        && !INVITE_CODE_ACTIVITY_NAME.equals(className)
                        && !INVITE_EXPLAIN_ACTIVITY_NAME.equals(className)) {

                    if (AppConfig.DEBUG) {
                        Log.d(TAG, "isLaunchMainActivity: true");
                    }

                    return true;
                }
            }

            Log.d(TAG, "isLaunchMainActivity: false");

            return false;
        }
    }

    /**
     * Scans from oldest to newest, skips any activity whose simple name is MainActivity and any
     * already finishing, then finishes the first remaining one and stops. The finished activity
     * stays in the list until popActivity removes it. Example: with [MainActivity, A, B, C, D, E,
     * F], pushing G finishes A, and the list briefly holds 8 entries.
     */
    public void trimActivityStack() {
        if (activityStack.size() == MAX_ACTIVITY_COUNT) {
            int size = activityStack.size();
            for (int i = 0; i < size; i++) {
                Activity act = activityStack.get(i);

                if (act != null) {
                    String className = act.getClass().getSimpleName();
                    if (MAIN_ACTIVITY_NAME.equals(className)) {
                        // 不删除name为main的activity
                        if (AppConfig.DEBUG) {
                            Log.d(TAG, "keepActivityList: MAIN!");
                        }

                    } else if (!act.isFinishing()) {
                        // 执行Activity的finish函数
                        if (AppConfig.DEBUG) {
                            Log.d(TAG, "keepActivityList: OUT! FINISH_ACT: " + act);
                        }

                        act.finish();
                        return;
                    }
                }
            }
        }
    }

    /**
     * Only keys are checked, against each activity's exact runtime class, so subclasses of a key
     * class are not matched and the Integer values are ignored. Matching entries are finished and
     * removed through the iterator, which avoids a concurrent-modification error during the loop.
     */
    public void finishActivities(HashMap<Class<?>, Integer> mainActivitiesMap) {
        for (Iterator<Activity> iterator = activityStack.iterator(); iterator.hasNext(); ) {
            Activity activity = iterator.next();
            if (activity != null && mainActivitiesMap.containsKey(activity.getClass())) {
                activity.finish();
                iterator.remove();
            }
        }
    }

    // 结束所有Activity
    public void finishAllActivities(boolean killProcess) {
        // Finishes from newest to oldest and then clears the list in one step, so popActivity
        // calls that follow find nothing to remove. With killProcess, System.exit(0) runs even
        // when the list was already empty.
        synchronized (activityStack) {
            if (!activityStack.isEmpty()) {
                for (int i = activityStack.size() - 1; i >= 0; i--) {
                    Activity activity = activityStack.get(i);
                    if (activity != null) {
                        if (!activity.isFinishing()) {
                            activity.finish();
                        }
                    }
                }
                activityStack.clear();
            }
            if (killProcess) {
                System.exit(0);
            }
        }
    }

    // 退出应用程序
    public void exitApp() {
        finishAllActivities(true);
    }

    /**
     * Uses reflection to reach framework classes that are not public API: the current
     * ActivityThread, then its application thread, then a trim-memory request scheduled on it. Any
     * failure, such as a class or method missing on a given platform, is only printed, so callers
     * never see an exception.
     */
    public void trimMemory() {
        try {
            Class activityThreadObjClass = Class.forName("android.app.ActivityThread");
            Class activityAppThreadObjClass = Class.forName("android.app.IApplicationThread");
            Method mCurrentActivityThreadMtd = activityThreadObjClass.getMethod("currentActivityThread");
            Method mGetApplicationThreadMtd = activityThreadObjClass.getMethod("getApplicationThread");
            Method mScheduleTrimMemoryMtd = activityAppThreadObjClass.getMethod("scheduleTrimMemory", new Class[]{Integer.TYPE});
            Object currentActivityThreadObj = mCurrentActivityThreadMtd.invoke(null);
            Object activityAppThreadObj = mGetApplicationThreadMtd.invoke(currentActivityThreadObj);
            // 80 is TRIM_MEMORY_COMPLETE
            mScheduleTrimMemoryMtd.invoke(activityAppThreadObj, 80);
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }
}
