/*
 * Handles the two buttons of the update dialog. The left button asks for WRITE_EXTERNAL_STORAGE
 * and, through StoragePermissionCallback, starts the download once permission is granted. The
 * right button exits the app for forced updates and otherwise does nothing here.
 */
package com.baidu.eureka.update;

import android.Manifest;
import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.baidu.eureka.permission.PermissionManager;
import com.baidu.eureka.dialog.CommonDialog;

class UpdateDialogListener implements CommonDialog.ClickListener {

    final AppUpdater helper;
    final Activity activity;

    UpdateDialogListener(AppUpdater appUpdater, Activity activity) {
        this.helper = appUpdater;
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        // The cast needs the dialog's activity to be a FragmentActivity.
        PermissionManager.getInstance().requestPermission((FragmentActivity) activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, new StoragePermissionCallback(this, activity));
    }

    @Override
    public void onRightClick() {
        if (helper.forceUpdate) {
            helper.exitApp(activity);
        }
    }

    public void startDownload(Activity activity) {
        helper.startDownload(activity);
    }
}
