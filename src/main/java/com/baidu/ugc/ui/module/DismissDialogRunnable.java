/*
 * Runnable posted to the UI thread by RecordProgressAdapter.onStarted that dismisses the concat
 * task's loading dialog. It only acts when the dialog exists and the module's activity is present
 * and not finishing. Any exception is printed and swallowed.
 */
package com.baidu.ugc.ui.module;


import com.baidu.ugc.ui.activity.BaseActivity;

/** 拼接完成后隐藏拼接进度框 */
class DismissDialogRunnable implements Runnable {

    /** 对应的进度回调监听器 */
    final RecordProgressAdapter owner;

    /**
     * 构造方法
     *
     * @param owner 拼接任务
     */
    DismissDialogRunnable(RecordProgressAdapter owner) {
        this.owner = owner;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        try {
            // The isFinishing check skips the dismiss while the activity is being torn down.
            if (owner.holder.loadingDialog != null && owner.holder.recordModule.activity != null &&
                ! BaseActivity.toActivity(owner.holder.recordModule.activity).isFinishing()) {
                owner.holder.loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
