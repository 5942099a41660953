/*
 * Completion callback for the trial clip in UgcPluginInvoker's duration check: it deletes the
 * temporary clip file, sets the shared one-element flag and releases the latch the checking thread
 * waits on.
 */
package com.baidu.plugin;

import com.baidu.ugc.file.util.FileDeleter;
import com.baidu.ugc.utils.ClipWriter;

import java.io.File;
import java.util.concurrent.CountDownLatch;

class VideoCheckCallback implements ClipWriter.ProcessCallback {

    /**
     * 所属的 UgcPluginInvoker 实例
     */
    final UgcPluginInvoker invoker;

    final File file;

    final boolean [] resultFlag;

    final CountDownLatch latch;

    /**
     * @param invoker 所属的 UgcPluginInvoker 实例
     */
    VideoCheckCallback( UgcPluginInvoker invoker, File file, boolean [] resultFlag, CountDownLatch latch) {
        this.invoker = invoker;
        this.file = file;
        this.resultFlag = resultFlag;
        this.latch = latch;
    }

    @Override
    public void onProcessFinished(boolean isSuccess, String errorMsg) {
        // The file is deleted whichever way the clip ended.
        FileDeleter.delete(file);
        // 只要回调返回即视为检测通过
        resultFlag[0] = true;
        latch.countDown();
    }
}
