/*
 * Application base that tracks activities through lifecycle callbacks. Each created activity is
 * pushed onto ActivityStack, and each destroyed one is removed and then passed to releaseActivity.
 * Subclasses supply the app id and the release step.
 */
package com.baidu.eureka.common.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.multidex.MultiDexApplication;

import com.baidu.eureka.common.activity.ActivityStack;

public abstract class BaseApplication extends MultiDexApplication implements Application.ActivityLifecycleCallbacks {

    public abstract int getAppId();
	
	public abstract void releaseActivity(Object watchedReference);

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		ActivityStack.getInstance().push(activity);
	}

    @Override
    public void onActivityStarted(Activity activity) {
        // Paired with the decrement in onActivityStopped, so activeCount is the number of started
        // but not yet stopped activities; zero means none is visible.
        AppInfo.activeCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        AppInfo.setResumedActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // empty
    }

    @Override
    public void onActivityStopped(Activity activity) {
        AppInfo.activeCount--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // empty
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
		ActivityStack.getInstance().remove(activity);
		// Runs after removal, so the activity is already off the stack when the subclass hook sees
		// it.
		releaseActivity(activity);
    }
}
