/*
 * Keeps a process-wide list of activities so that finishAll can close every activity registered
 * through addActivity.
 */
package com.baidu.ugc.storage;

import android.app.Activity;

import java.util.LinkedList;

public class ActivityStack {

    private static ActivityStack instance;
    
    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        if(instance == null) {
            synchronized (ActivityStack.class) {
                if(instance == null) {
                    instance = new ActivityStack();
                }
            }
        }

        return instance;
    }

    /**
     * The list is static, so it is shared whatever instance is used; finishAll does not empty it,
     * so entries leave only through removeActivity.
     */
    private static LinkedList<Activity> activities = new LinkedList<>();

    public void finishAll() {
        for(Activity activity: activities) {
            activity.finish();
        }
    }

    public void addActivity(Activity activity) {
        if(activities != null) {
            // Duplicates are kept, and remove drops only the first match.
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        if(activities != null) {
            activities.remove(activity);
        }
    }
}
