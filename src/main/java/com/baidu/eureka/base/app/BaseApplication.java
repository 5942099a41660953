/*
 * Application base that tracks activity lifecycle in shared state. Activities are pushed onto the
 * BaseActivityManager stack when created and popped when destroyed. AppConfig.startedActivityCount
 * rises on start and falls on stop. The resumed activity is recorded as current. Subclasses supply
 * onAppResumed, called after every activity resume, and onActivityDisposed, called after every
 * destroy.
 */
package com.baidu.eureka.base.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.multidex.MultiDexApplication;

import com.baidu.eureka.base.activity.BaseActivityManager;
import com.baidu.eureka.conf.AppConfig;

public abstract class BaseApplication extends MultiDexApplication implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        BaseActivityManager.getInstance().pushActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Start and stop are paired, so the count is above zero only while at least one activity
        // is between onStart and onStop.
        AppConfig.startedActivityCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        AppConfig.setCurrentActivity(activity);
        onAppResumed();
    }

    protected abstract void onAppResumed();

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        AppConfig.startedActivityCount--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        BaseActivityManager.getInstance().popActivity(activity);
        // The activity is popped from the stack before the subclass hook runs.
        onActivityDisposed(activity);
    }

    public abstract void onActivityDisposed(Object disposeObject);
}
