package com.baidu.ugc.ui.module;

/** 录制进度回调更新视图控件 */
class ProgressUpdateRunnable implements Runnable {

    /** 对应的进度回调监听器 */
    final RecordProgressAdapter owner;
    /** 当前进度值 */
    final int progress;

    /**
     * 构造方法
     *
     * @param owner 关联的进度回调适配器
     * @param progress 当前进度
     */
    ProgressUpdateRunnable(RecordProgressAdapter owner, int progress) {
        this.owner = owner;
        this.progress = progress;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        // This runs on the UI thread through runOnUiThread. A null dialog skips the update without
        // error.
        if (owner.holder.loadingDialog != null) {
            owner.holder.loadingDialog.updateProgress(progress);
        }
    }
}
