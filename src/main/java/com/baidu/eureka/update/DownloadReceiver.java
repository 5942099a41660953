/*
 * Turns the update library's download broadcasts into UI changes on the AppUpdater it was created
 * for. A broadcast is acted on only if it carries a Download whose source key contains this app's
 * package name, so downloads for other packages are ignored. Progress goes to the dialog or the
 * notification according to forceUpdate. Failure and signature failure post the failure
 * notification and close the dialog; failure, finish and signature failure all clear the
 * downloading flag.
 */
package com.baidu.eureka.update;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.clientupdate.download.Download;
import com.baidu.clientupdate.download.DownloadState;
import com.baidu.eureka.conf.AppConfig;

import timber.log.Timber;

class DownloadReceiver extends BroadcastReceiver {

    final AppUpdater helper;

    DownloadReceiver(AppUpdater appUpdater) {
        this.helper = appUpdater;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        // The "download" extra and the action strings come from the update library and match the
        // actions AppUpdater registers for.
        Download download = (Download) intent.getSerializableExtra("download");
        if (download == null || download.mSourceKey == null
                || !download.mSourceKey.contains(AppConfig.application.getPackageName())) {
            return;
        }
        if (intent.getAction() == null) {
            return;
        }
        if (intent.getAction().equals("com.baidu.clientupdate.download.PROGRESS_CHANGE")) {
            // A broadcast without a progress extra counts as 0.
            int progress = intent.getIntExtra("progress", 0);
            if (AppConfig.debug) {
                Timber.tag("UpdateHelper").d("ACTION_DOWNLOAD_PROGRESS: %s", progress);
            }
            // Forced updates show progress in the blocking dialog and optional ones in the
            // notification, matching the display startDownload chose.
            if (helper.forceUpdate) {
                helper.updateProgressDialog(progress);
            } else {
                helper.updateNotificationProgress(progress);
            }
        } else if (intent.getAction().equals("com.baidu.clientupdate.download.STATUS_CHANGE")) {
            DownloadState state = download.getState();
            if (state == DownloadState.FAILED) {
                if (AppConfig.debug) {
                    Timber.tag("UpdateHelper").d("FAILED");
                }
                helper.showDownloadFailure();
                if (helper.forceUpdate) {
                    helper.dismissProgressDialog();
                }
                // Clearing the flag lets startDownload begin a new download after a failure.
                helper.downloading = false;
            } else if (state == DownloadState.FINISH) {
                if (AppConfig.debug) {
                    Timber.tag("UpdateHelper").d("FINISH");
                }
                // Only the optional path posted a notification, so only that path cancels it; in
                // the forced case the dialog is not touched here.
                if (!helper.forceUpdate) {
                    helper.notificationManager.cancel(R.id.downloadNotifyId);
                }
                helper.downloading = false;
            }
        } else if (intent.getAction().equals("com.baidu.clientupdate.RSA.STATUS_FAIL")) {
            if (AppConfig.debug) {
                Timber.tag("UpdateHelper").d("ACTION_RSA_FAILED");
            }
            helper.showDownloadFailure();
            if (helper.forceUpdate) {
                helper.dismissProgressDialog();
            }
            helper.downloading = false;
        }
    }
}
