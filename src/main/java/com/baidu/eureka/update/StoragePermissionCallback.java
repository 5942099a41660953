/*
 * Connects the permission request from the update dialog to the download: a grant starts the
 * download through the listener, using the activity captured at construction, while rationale and
 * denial are passed to PermissionHelper.
 */
package com.baidu.eureka.update;

import android.app.Activity;

import com.baidu.eureka.permission.PermissionHelper;
import com.baidu.eureka.permission.PermissionManager;

public final class StoragePermissionCallback implements PermissionManager.OnRequestPermissionCallback {

    private final UpdateDialogListener listener;
    private final Activity activity;

    public StoragePermissionCallback(UpdateDialogListener listener, Activity activity) {
        this.listener = listener;
        this.activity = activity;
    }

    public void onRationale() {
        PermissionHelper.onRationale(this);
    }

    @Override
    public void onPermissionDenied() {
        PermissionHelper.onDenied(this);
    }

    @Override
    public final void onPermissionGranted() {
        listener.startDownload(activity);
    }
}
