/*
 * Forwards the concat task's RecordProgressListener callbacks to the UI. Each callback becomes a
 * Runnable posted with runOnUiThread on the recording module's activity: ProgressUpdateRunnable
 * for progress values and DismissDialogRunnable from onStarted. onTimestamp turns a timestamp into
 * a progress value and sends it through onProgress, so both progress paths end in the same dialog
 * update.
 */
package com.baidu.ugc.ui.module;


import com.baidu.ugc.record.RecordProgressListener;
import com.baidu.ugc.ui.activity.BaseActivity;

/** 进度回调到视图更新的接口实现 */
class RecordProgressAdapter implements RecordProgressListener {

    /** 定义拼接视频的后台任务 */
    final RecordModule.ConcatTask holder;

    /**
     * 构造方法
     *
     * @param holder 拼接视频的后台任务
     */
    RecordProgressAdapter(RecordModule.ConcatTask holder) {
        // The holder gives access to the loading dialog and to the recording module, with its
        // activity and progress bar.
        this.holder = holder;
    }

    /*
     * (non-Javadoc)
     * @see com.baidu.ugc.record.RecordProgressListener#onProgress(int)
     */
    @Override
    public void onProgress(int index) {
        // 拼接过程中回调
        BaseActivity.toActivity(holder.recordModule.activity).runOnUiThread(new ProgressUpdateRunnable(this, index));
    }

    /*
     * (non-Javadoc)
     * @see com.baidu.ugc.record.RecordProgressListener#onTimestamp(long)
     */
    @Override
    public void onTimestamp(long value) {
        // 定期回调
        long milliSeconds = value / 1000000;
        int progress = (int) (milliSeconds / holder.recordModule.progressBar.getProgress() * 100.0F);
        // Goes through onProgress so the computed value is also posted to the UI thread, not
        // applied on the calling thread.
        onProgress(progress);
    }

    /*
     * (non-Javadoc)
     * @see com.baidu.ugc.record.RecordProgressListener#onStarted()
     */
    @Override
    public void onStarted() {
        // 拼接完成后
        BaseActivity.toActivity(holder.recordModule.activity).runOnUiThread(new DismissDialogRunnable(this));
    }
}
