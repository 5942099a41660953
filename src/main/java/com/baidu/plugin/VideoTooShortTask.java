/*
 * Runnable that checkVideoDuration posts to the main-thread handler for videos of 3000 ms or less;
 * running it shows the too-short toast resource.
 */
package com.baidu.plugin;

import com.baidu.ugc.R;
import com.baidu.ugc.utils.ToastUtils;

class VideoTooShortTask implements Runnable {
    /**
     * 所属的 UgcPluginInvoker 实例
     */
    final UgcPluginInvoker invoker;

    /**
     * @param invoker 所属的 UgcPluginInvoker 实例
     */
    VideoTooShortTask(UgcPluginInvoker invoker) {
        this.invoker = invoker;
    }

    @Override
    public void run() {
        ToastUtils.showToastResId(R.string.ugc_video_duration_so_short);
    }
}
