/*
 * Checks a remote update service for a newer build and, when one exists, shows an update dialog
 * whose confirm button leads through a storage permission request to a download that reports its
 * progress through broadcasts. checkForUpdate sets up the shared ClientUpdater on a worker thread
 * and hands the answer to UpdateCheckCallback. That callback caches the answer in the static
 * latestInfo, then either calls handleUpdateInfo on the UI thread or reports a boolean through
 * ResultCallback. forceUpdate, set from each parsed result, picks the dialog buttons, whether
 * progress goes to a blocking ProgressDialog or an ongoing notification, and whether declining
 * exits the app. startDownload registers one DownloadReceiver per instance and needs latestInfo to
 * have been set by an earlier check.
 */
package com.baidu.eureka.update;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.baidu.clientupdate.ClientUpdater;
import com.baidu.clientupdate.appinfo.ClientUpdateInfo;
import com.baidu.eureka.conf.AppConfig;
import com.baidu.eureka.toast.ToastUtils;
import com.baidu.eureka.tools.utils.NetworkUtils;
import com.baidu.eureka.tools.utils.ThreadUtils;
import com.baidu.eureka.dialog.CommonDialog;

import java.lang.ref.WeakReference;

public class AppUpdater {

    private static final String TAG = "UpdateHelper";
    /**
     * These three actions are what DownloadReceiver gets, and it compares against the same literal
     * strings, so a change here must be made there too.
     */
    private static final String PROGRESS_ACTION = "com.baidu.clientupdate.download.PROGRESS_CHANGE";
    private static final String STATUS_ACTION = "com.baidu.clientupdate.download.STATUS_CHANGE";
    private static final String RSA_FAIL_ACTION = "com.baidu.clientupdate.RSA.STATUS_FAIL";

    /**
     * The last result from the update server, shared by every AppUpdater instance;
     * UpdateCheckCallback writes it, silent checks replay it, and startDownload uses it as the
     * download target.
     */
    static ClientUpdateInfo latestInfo;
    /**
     * Set on the worker thread at each network check so UpdateCheckCallback can reach the activity
     * without holding it alive.
     */
    WeakReference<Activity> activityRef;
    /**
     * Registered on the first startDownload, against that activity; stopUpdates unregisters it
     * with the context it is given.
     */
    private BroadcastReceiver receiver;
    /**
     * Obtained in showDownloadNotification, or lazily in showDownloadFailure when the forced path
     * never fetched it.
     */
    NotificationManager notificationManager;
    /**
     * Only one of the two builders is used, chosen by API level: the platform builder on Android O
     * and later, the support builder before; each is dropped once progress reaches 100.
     */
    private Notification.Builder notificationBuilder;
    private NotificationCompat.Builder compatBuilder;
    /**
     * Remembered from the latest checkForUpdate so handleUpdateInfo can skip the 'already latest'
     * toast for silent checks.
     */
    private boolean silentCheck;
    /**
     * Starts true, so the forced behaviour applies until a result carrying mIsForceUpdate is
     * parsed; hasNewVersion and handleUpdateInfo overwrite it whenever that field is present.
     */
    boolean forceUpdate = true;
    private ProgressDialog progressDialog = null;
    /**
     * Guards startDownload against a second download. It is set after the download starts and
     * cleared by DownloadReceiver on failure, finish or signature failure.
     */
    boolean downloading = false;

    /**
     * Finishes the activity and then kills the whole process, so no code after this call runs;
     * used when the user declines a forced update.
     */
    void exitApp(Activity activity) {
        activity.finish();
        android.os.Process.killProcess(android.os.Process.myPid());//退出app
    }

    /**
     * 当activity不可用时
     */
    @SuppressLint("NewApi")
    private boolean isActivityUnavailable(Context context) {
        if (context == null) {
            return true;
        }
        // Only an Activity is checked further; any other non-null context counts as usable.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return true;
            }
            // isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older devices rely on
            // isFinishing alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Pass the same context used when the receiver was registered in startDownload, since Android
     * tracks receiver registrations per context.
     */
    public void stopUpdates(Context context) {
        if (this.receiver != null) {
            context.unregisterReceiver(receiver);
        }
        ClientUpdater.getInstance(context).cancelAutoCheckUpdate();
    }

    /**
     * 开始下载使用进度条
     */
    private void showProgressDialog(Activity activity) {
        // Builds the dialog once and only for a live activity, but does not show it:
        // updateProgressDialog shows it on the first progress broadcast. The dismiss listener
        // clears the field so a later download builds a new dialog.
        if (progressDialog == null && !isActivityUnavailable(activity)) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setTitle(R.string.downloading);
            // A maximum of 100 matches the percentage values the receiver passes on.
            progressDialog.setMax(100);
            progressDialog.setOnDismissListener(dialog -> progressDialog = null);
        }
    }

    /**
     * 隐藏进度条
     */
    final void dismissProgressDialog() {
        // Dismissing fires the listener set in showProgressDialog, which clears the field.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Each call makes a new receiver bound to this updater; startDownload calls it only while the
     * receiver field is null.
     */
    public BroadcastReceiver createReceiver() {
        return new DownloadReceiver(this);
    }

    /**
     * 更新notification进度
     * @param progress 新下载进度
     */
    void updateNotificationProgress(int progress) {
        // Values above 100 are ignored. At exactly 100 the final notification is posted and the
        // builder dropped, so later broadcasts, repeats of 100 included, no longer touch the
        // notification.
        if (progress <= 100) {
            try {
                // This branch must match the one createDownloadNotification took, since only that
                // builder was set.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (notificationBuilder != null) {
                        notificationBuilder.setProgress(100, progress, false);
                        notificationManager.notify(R.id.downloadNotifyId, notificationBuilder.build());
                        if (progress == 100) {
                            notificationBuilder = null;
                        }
                    }
                } else {
                    if (compatBuilder != null) {
                        compatBuilder.setProgress(100, progress, false);
                        notificationManager.notify(R.id.downloadNotifyId, compatBuilder.build());
                        if (progress == 100) {
                            compatBuilder = null;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 显示下载失败
     */
    final void showDownloadFailure() {
        // Uses the application context, so it still works after the activity is gone.
        Application app = AppConfig.application;
        if (notificationManager == null) {
            notificationManager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        // The app name fills the placeholder in the ticker and in the browser hint.
        String fmt = app.getString(R.string.app_name);
        Notification notification = buildFailureNotification(app.getString(R.string.app_download_failure, fmt),
                app.getString(R.string.download_failure), app.getString(R.string.try_update_in_browser, fmt));
        // Reuses the download notification id, so the failure notice replaces the progress
        // notification instead of adding a second one.
        notificationManager.notify(R.id.downloadNotifyId, notification);
    }

    /**
     * 检查更新
     * @param activity 上下文
     * @param silent 是否静默检测新版本
     * @param showDialog 是否弹出更新对话框。否则回调检测结果
     * @param callback 如果不显示更新对话框，通过回调接口回调检测结果
     */
    public void checkForUpdate(final Activity activity, boolean silent, final boolean showDialog,
                               final ResultCallback callback) {
        // Stored before any early return, so a cached result replayed below is also treated as
        // silent by handleUpdateInfo.
        silentCheck = silent;
        // A cached result answers a silent check without a network call; a manual check always asks
        // the server. With showDialog and no activity, or with no callback, it falls through too.
        if (latestInfo != null && silent) {
            if (showDialog) {
                if (activity != null) {
                    activity.runOnUiThread(() -> handleUpdateInfo(activity, latestInfo));
                    return;
                }
                // 不显示更新对话框则回调
            } else {
                if (null != callback) {
                    callback.onResult(hasNewVersion(latestInfo));
                    return;
                }
            }
        }
        // Only a manual check reports a missing network; a silent check still starts the request,
        // without a toast.
        if (!NetworkUtils.isNetworkAvailable(activity) && !silent) {
            ToastUtils.showShort(activity, R.string.network_unavailable);
            return;
        }
        // Setup and request run on a worker thread; UpdateCheckCallback moves its own work back to
        // the UI thread.
        ThreadUtils.execute(unused -> {
            // Replaced on every network check, so the callback of an earlier check that is still
            // pending will use the newest activity.
            activityRef = new WeakReference<>(activity);
            ClientUpdater clientUpdater = ClientUpdater.getInstance(activityRef.get());
            clientUpdater.setOsName((String) AppConfig.getProperty("PROP_UPDATE_APP_NAME"));
            clientUpdater.setTypeId("0");
            clientUpdater.setFrom(AppConfig.channel);
            clientUpdater.setVersionCode(Integer.toString(AppConfig.versionCode));
            clientUpdater.setVersionName(AppConfig.versionName);
            clientUpdater.setUseRSA(true);
            clientUpdater.setUseCFG(AppConfig.debug);
            clientUpdater.setDownloadPublicKey(true);
            clientUpdater.addParamValue("istext", "1");
            clientUpdater.setFileProvider("com.baidu.eureka.fileProvider");
            // Each check gets its own callback, carrying this call's showDialog and callback.
            clientUpdater.checkUpdate(new UpdateCheckCallback(this, showDialog, callback));
        });
    }

    /**
     * Returns true only for status "1", and false for "0", empty, null, any other value or a
     * non-numeric status. As a side effect it updates forceUpdate when mIsForceUpdate is present:
     * status "1" with mIsForceUpdate "0" returns true and makes the update optional. A non-numeric
     * mIsForceUpdate throws before the status is read, so the result is false.
     */
    boolean hasNewVersion(ClientUpdateInfo info) {
        try {
            if (info.mIsForceUpdate != null) {
                forceUpdate = Integer.valueOf(info.mIsForceUpdate) == 1;
            }
            if (!TextUtils.isEmpty(info.mStatus) && Integer.valueOf(info.mStatus) == 0) {//没有新版本
                return false;
            } else if (!TextUtils.isEmpty(info.mStatus) && Integer.valueOf(info.mStatus) == 1) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 用户选择确定更新，开始下载
     */
    void startDownload(Activity activity) {
        // The flag is set only after the library's startDownload returned without throwing, so a
        // start that throws can be retried.
        if (downloading) {
            return;
        }
        try {
            ToastUtils.showShort(activity, R.string.toast_start_download_new_version);
            // Forced updates get a blocking dialog and optional ones an ongoing notification;
            // DownloadReceiver reads forceUpdate again to send progress the same way.
            if (forceUpdate) {
                showProgressDialog(activity);
            } else {
                showDownloadNotification(activity);
            }
            // Registered once per AppUpdater, on the activity that first started a download.
            if (receiver == null) {
                IntentFilter filter = new IntentFilter();
                filter.addAction(PROGRESS_ACTION);
                filter.addAction(STATUS_ACTION);
                filter.addAction(RSA_FAIL_ACTION);
                receiver = createReceiver();
                // From Android 13 (TIRAMISU) the receiver is registered as not exported, so
                // broadcasts from other apps do not reach it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    activity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    activity.registerReceiver(receiver, filter);
                }
            }
            // Downloads whatever latestInfo holds, which is the result of the most recently
            // completed check.
            ClientUpdater.getInstance(activity).startDownload(latestInfo, null, false);
            downloading = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 弹出下载提示对话框
     * @param activity 上下文
     * @param title 标题
     * @param desc 更新说明
     */
    private void showUpdateDialog(Activity activity, String title, String desc) {
        // activity不可用
        if (isActivityUnavailable(activity)) {
            return;
        }
        // Forced updates relabel the buttons as force-confirm and exit; UpdateDialogListener calls
        // exitApp from the right button only in the forced case.
        int ok = R.string.update_tip_normal;
        int cancel = R.string.update_no;
        if (forceUpdate) {
            ok = R.string.update_tip_force;
            cancel = R.string.exit;
        }
        // The dialog cannot be cancelled, so the user has to pick a button; the left button
        // requests storage permission before downloading.
        new CommonDialog.DialogFactory().create(activity)
            .setContent(desc)
            .setGravity(3)
            .setTitle(title)
            .setCancelableFlag(false)
            .setButtons(ok, cancel)
            .setClickListener(new UpdateDialogListener(this, activity))
            .show();
    }

    /**
     * 开始下载通知
     * @param context 上下文
     */
    private void showDownloadNotification(Context context) {
        // Only prepares the builder and the manager; nothing is posted until the first progress
        // broadcast reaches updateNotificationProgress.
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String appName = context.getString(R.string.app_name);
        String start_download = context.getString(R.string.start_download, appName);
        String title = context.getString(R.string.app_name);
        String message = context.getString(R.string.notification_downloading);
        createDownloadNotification(context, start_download, title, message);
    }

    /**
     * 更新进度条
     * @param progress 新进度
     */
    void updateProgressDialog(int progress) {
        try {
            // The first call in range only shows the dialog and drops that value; later calls set
            // the progress. With broadcasts 5, 12 and 30, the dialog appears at 5 and then
            // displays 12 and 30. Values above 100 go straight to setProgress.
            if (progress <= 100 && progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            } else {
                if (progressDialog != null) {
                    progressDialog.setProgress(progress);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 后台检测结果解析
     * @param activity 上下文
     * @param info 更新信息
     */
    public void handleUpdateInfo(Activity activity, ClientUpdateInfo info) {
        // Parses the status the same way hasNewVersion does, but acts on it: "0" toasts that the
        // app is current unless the check was silent, "1" opens the update dialog with the
        // changelog, and any other status does nothing. Callers run it on the UI thread because it
        // shows toasts and dialogs.
        try {
            if (info.mIsForceUpdate != null) {
                forceUpdate = Integer.valueOf(info.mIsForceUpdate) == 1;
            }
            if (!TextUtils.isEmpty(info.mStatus) && Integer.valueOf(info.mStatus) == 0) {//没有新版本
                if (silentCheck) {
                    return;
                }
                ToastUtils.showShort(activity, R.string.latest_version_already);
            } else if (!TextUtils.isEmpty(info.mStatus) && Integer.valueOf(info.mStatus) == 1) {
                String message = activity.getString(R.string.new_version_available);
                showUpdateDialog(activity, message, info.mChangelog);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On Android O and later a notification needs a channel, so this creates a low-importance
     * channel and a platform builder; earlier versions use the support builder. The chronometer
     * shows the time elapsed since the download started.
     */
    public void createDownloadNotification(Context context, String ticker, String title, String content) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "";
            String channelName = AppConfig.channel;
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
            notificationManager.createNotificationChannel(notificationChannel);
            notificationBuilder = new Notification.Builder(context);
            notificationBuilder.setChannelId(channelId)
                .setTicker(ticker)
                .setOngoing(true)
                .setContentTitle(title)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentText(content)
                .setWhen(System.currentTimeMillis())
                .setUsesChronometer(true);
        } else {
            compatBuilder = new NotificationCompat.Builder(context, AppConfig.channel);
            compatBuilder.setOngoing(true)
                .setContentTitle(title)
                .setTicker(ticker)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentText(content)
                .setWhen(System.currentTimeMillis())
                .setUsesChronometer(true);
        }
    }

    /**
     * Tapping the notification opens the configured fallback download address through ACTION_VIEW,
     * and auto-cancel removes it after the tap. The PendingIntent uses the notification id as its
     * request code with FLAG_UPDATE_CURRENT, so repeated failures update one intent.
     * notificationManager must already be set, as showDownloadFailure makes sure.
     */
    public Notification buildFailureNotification(String msg, String title, String content) {
        Application application = AppConfig.application;
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse((String) AppConfig.getProperty("PROP_DEFAULT_APP_DOWNLOAD_URL")));
        PendingIntent pi = PendingIntent.getActivity(application, R.id.downloadNotifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(AppConfig.channel, AppConfig.channel, NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(mChannel);
            Notification.Builder builder = new Notification.Builder(application);
            builder.setChannelId(AppConfig.channel).setOngoing(true)
                .setContentTitle(title)
                .setTicker(msg)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setContentIntent(pi)
                .setLights(Color.argb(0, 0, 255, 0), 1000, 1000);
            notification = builder.build();
        } else {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(application, AppConfig.channel);
            builder.setOngoing(true)
                .setContentTitle(title)
                .setTicker(msg)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setContentIntent(pi)
                .setLights(Color.argb(0, 0, 255, 0), 1000, 1000);
            notification = builder.build();
        }
        return notification;
    }

    /**
     * Gets hasNewVersion's answer when checkForUpdate runs with showDialog false; after a network
     * check it arrives on the UI thread, and from a cached result on the caller's thread.
     */
    public interface ResultCallback {
        void onResult(boolean hasNewVersion);
    }
}
