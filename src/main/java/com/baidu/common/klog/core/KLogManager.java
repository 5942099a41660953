/*
 * Coordinates the registered log workers, one per item class, through a Handler on the main looper
 * that runs three kinds of delayed command in order. Adding an item may schedule a refresh; a
 * refresh asks the worker to write its log and, in its callback, may schedule a file check; the
 * check renames and uploads the file when the worker allows it or the request was forced. A
 * repeating three-minute timer forces a write-and-merge refresh for every worker. build must run
 * before items are added, since it creates the handler, and it syncs the workers registered so far
 * in the background before starting that timer.
 */
package com.baidu.common.klog.core;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.asyncTask.Continuation;
import com.baidu.asyncTask.Task;
import com.baidu.storage.StorageSetting;

import java.util.HashMap;
import java.util.concurrent.Callable;

public class KLogManager {
    private static final byte CHECK_FILE = 3;
    private static final byte REFRESH_FILE = 1;
    private static final byte UPLOAD_TIMER = 2;
    /**
     * 180 * 1000 ms gives three minutes between timer ticks.
     */
    private static final long UPLOAD_TIMER_TIME = 180 * 1000;// 单位毫秒
    private static KLogManager mInstance;
    private String mAppId;
    private Handler mInternalHandler;
    boolean mIsMainProcess = true;
    /**
     * Keyed by the class each worker reports from getItemClass; addLogInfo looks items up by
     * getClass(), so an item whose class is a subclass of a registered one finds no worker.
     */
    private HashMap<Class<? extends KBaseItem>, KBaseWorker> mLogWorkerMap = new HashMap<>();
    private boolean mIsBuild = false;

    /**
     * Goes on to schedule a file check when forced or when the worker reports its file is ready to
     * upload.
     */
    private void checkNeedUpload(KBaseWorker<KBaseItem> worker, boolean isForceUpload) {
        boolean isNeedUpload = isForceUpload ? true : worker.canUploadFile();
        if (isNeedUpload) {
            checkToFileLogInfo(worker, isForceUpload);
        }
    }

    private void checkToFileLogInfo(KBaseWorker<KBaseItem> worker, boolean isForceCheck) {
        if (worker != null) {
            // Unforced checks are dropped when one for this worker is already pending, so bursts
            // collapse into one; forced checks are always queued, and arg1 carries the force flag
            // to processCheckFileCmd.
            if (!isForceCheck) {
                // 避免多次操作文件,合并为一次
                if (mInternalHandler.hasMessages(CHECK_FILE, worker)) {
                    return;
                }
            }
            byte isForce = (byte) (isForceCheck ? 1 : 0);
            mInternalHandler.sendMessageDelayed(
                    mInternalHandler.obtainMessage(CHECK_FILE, isForce, 0, worker),
                    worker.getUploadDelay());
        }
    }

    /**
     * arg1 carries the check-write flag and arg2 the merge flag; a plain refresh is skipped when
     * one for the worker is already waiting, while timer-driven refreshes, which set both flags,
     * are always queued, delayed by the worker's save delay.
     */
    private void checkToRefreshFileInfo(KBaseWorker worker, boolean isCheckWrite, boolean isMergeUpload) {
        if (worker != null) {
            if (!isCheckWrite) {
                if (!isMergeUpload) {
                    if (mInternalHandler.hasMessages(REFRESH_FILE, worker)) {
                        return;
                    }
                }
            }
            byte isCheck = (byte) (isCheckWrite ? 1 : 0);
            byte isMerge = (byte) (isMergeUpload ? 1 : 0);
            mInternalHandler.sendMessageDelayed(
                    mInternalHandler.obtainMessage(REFRESH_FILE, isCheck, isMerge, worker),
                    worker.getSaveDelay());
        }
    }

    public static KLogManager getInstance() {
        if (mInstance == null) {
            synchronized (KLogManager.class) {
                if (mInstance == null) {
                    mInstance = new KLogManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Re-evaluates canUploadFile when the message runs, since the worker's state may have changed
     * during the delay; a forced check uploads regardless.
     */
    private void processCheckFileCmd(KBaseWorker<KBaseItem> worker, boolean isForceCheck) {
        boolean isUpload = worker.canUploadFile();
        if (isForceCheck ? true : isUpload) {
            worker.renameAndUploadFileAsync();
        }
    }

    /**
     * The third argument is the merge flag from arg2, so timer refreshes force the upload check
     * after writing, while ordinary refreshes upload only if the worker says the file is ready.
     */
    private void processRefreshCmd(final KBaseWorker<KBaseItem> worker, boolean isCheckWrite, final boolean isForceCheck) {
        worker.checkToWriteLog(isCheckWrite, new KLogFile.FileSavedCallBack() {
            @Override
            public void completed(boolean writeSuccess) {
                checkNeedUpload(worker, isForceCheck);
            }
        });
    }

    /**
     * Gives each worker its interval callback and queues a write-and-merge refresh for it, then
     * replaces any pending timer message so one tick is scheduled 180 s ahead.
     */
    private void startOrNextUploadTimer() {
        if (mLogWorkerMap != null) {
            for (Class c : mLogWorkerMap.keySet()) {
                KBaseWorker worker = mLogWorkerMap.get(c);
                worker.intervalExecutor();
                checkToRefreshFileInfo(worker, true, true);
            }
        }

        mInternalHandler.removeMessages(UPLOAD_TIMER);
        mInternalHandler.sendMessageDelayed(mInternalHandler.obtainMessage(UPLOAD_TIMER), UPLOAD_TIMER_TIME);
    }

    /**
     * Items whose class has no registered worker are ignored; a refresh is scheduled only when the
     * worker reports canRefreshFile.
     */
    public void addLogInfo(KBaseItem item) {
        if (mLogWorkerMap.containsKey(item.getClass())) {
            KBaseWorker worker = mLogWorkerMap.get(item.getClass());
            if (worker != null) {
                worker.addLog(item);
                if (worker.canRefreshFile()) {
                    checkToRefreshFileInfo(worker, false, false);
                }
            }
        }
    }

    /**
     * Only the first call has effect; storage and KLogHelper are initialised with the application
     * before any worker work starts.
     */
    public void build(Application app, String appId, boolean isMainProcess) {
        if (!mIsBuild) {
            mAppId = appId;
            mIsMainProcess = isMainProcess;
            StorageSetting.initializeComponent(app);
            KLogHelper.getInstance().initializeComponent(app, appId);
            if (mInternalHandler == null) {
                mInternalHandler = new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        switch (msg.what) {
                            case REFRESH_FILE:
                                processRefreshCmd((KBaseWorker<KBaseItem>) msg.obj, msg.arg1 > 0, msg.arg2 > 0);
                                break;
                            case CHECK_FILE:
                                processCheckFileCmd((KBaseWorker<KBaseItem>) msg.obj, msg.arg1 > 0);
                                break;
                            case UPLOAD_TIMER:
                                startOrNextUploadTimer();
                                break;
                        }
                    }
                };
            }

            // The timer starts only after the sync loop over the registered workers finishes, with
            // the continuation run on the UI executor.
            Task.runInBackground(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    for (Class c : mLogWorkerMap.keySet()) {
                        KBaseWorker worker = mLogWorkerMap.get(c);
                        worker.sync();
                    }
                    return null;
                }
            }).continueWith(new Continuation<Object, Object>() {
                @Override
                public Object then(Task<Object> task) throws Exception {
                    startOrNextUploadTimer();
                    return null;
                }
            }, Task.UI_EXECUTOR);

            mIsBuild = true;
        }
    }

    // 强制转存和上传
    public void forceRefreshAndUploadFile() {
        // Bypasses the handler: each worker writes at once with the check-write flag and, once
        // saved, renames and uploads whether or not the write succeeded.
        for (Class c : mLogWorkerMap.keySet()) {
            final KBaseWorker worker = mLogWorkerMap.get(c);
            worker.checkToWriteLog(true, new KLogFile.FileSavedCallBack() {
                @Override
                public void completed(boolean writeSuccess) {
                    worker.renameAndUploadFileAsync();
                }
            });
        }
    }

    /**
     * Writes straight into KLogHelper's package-private fields, so later getUid and getUName calls
     * return these values.
     */
    public void notifyAccountChanged(String uid, String uname) {
        KLogHelper.getInstance().mUId = uid;
        KLogHelper.getInstance().mUName = uname;
    }

    /**
     * Only raises the flag; the next getNetworkTypeByCache call does the query.
     */
    public void notifyNetworkChanged() {
        KLogHelper.getInstance().mNeedRefreshNetworkType = true;
    }

    /**
     * Returns this so registrations can be chained; a second worker for the same item class
     * replaces the first.
     */
    public KLogManager register(KBaseWorker<? extends KBaseItem> logWorker) {
        mLogWorkerMap.put(logWorker.getItemClass(), logWorker);
        return this;
    }

}
