/*
 * Receives the result of one update check. onCompleted stores a non-null result in
 * AppUpdater.latestInfo for later silent checks and downloads. Then, on the UI thread, it either
 * runs handleUpdateInfo or passes hasNewVersion's answer to the caller's callback. The other hooks
 * only log, and only when debug is on.
 */
package com.baidu.eureka.update;

import android.app.Activity;

import com.baidu.clientupdate.IClientUpdaterCallback;
import com.baidu.clientupdate.appinfo.ClientUpdateInfo;
import com.baidu.clientupdate.appinfo.RuleInfo;
import com.baidu.eureka.conf.AppConfig;

import timber.log.Timber;

import org.json.JSONObject;

class UpdateCheckCallback implements IClientUpdaterCallback {

    final AppUpdater helper;
    final boolean showDialog;
    final AppUpdater.ResultCallback callback;

    UpdateCheckCallback(AppUpdater appUpdater, boolean showDialog, AppUpdater.ResultCallback callback) {
        this.helper = appUpdater;
        this.showDialog = showDialog;
        this.callback = callback;
    }

    @Override
    public void onCompleted(final ClientUpdateInfo info, RuleInfo ruleInfo) {
        if (AppConfig.debug) {
            Timber.tag("UpdateHelper").d("onCompleted: %s", info != null ? info.toString() : "");
        }
        // A null info leaves the cached result untouched.
        if (helper.activityRef == null || info == null) {
            return;
        }
        // If the activity has been collected, the result is still cached but neither the dialog
        // nor the callback runs.
        Activity activity = helper.activityRef.get();
        AppUpdater.latestInfo = info;
        if (showDialog) {
            if (activity != null) {
                activity.runOnUiThread(() -> helper.handleUpdateInfo(activity, info));
            }
        } else {
            if (callback != null && activity != null) {
                activity.runOnUiThread(() -> callback.onResult(helper.hasNewVersion(AppUpdater.latestInfo)));
            }
        }
    }

    @Override
    public void onError(JSONObject jsonObject) {
        if (AppConfig.debug) {
            Timber.tag("UpdateHelper").d("onError: %s", jsonObject != null ? jsonObject.toString() : "");
        }
    }

    @Override
    public void onException(JSONObject jsonObject) {
        if (AppConfig.debug) {
            Timber.tag("UpdateHelper").d("onException: %s", jsonObject != null ? jsonObject.toString() : "");
        }
    }

    @Override
    public void onFetched(JSONObject jsonObject) {
        if (AppConfig.debug) {
            Timber.tag("UpdateHelper").d("onFetched: %s", jsonObject != null ? jsonObject.toString() : "");
        }
    }
}
