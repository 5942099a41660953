/*
 * Routes grid taps to their destinations. A video tap opens VideoClipNewActivity with the file's
 * path, and a camera tap starts capture with default settings. The activity is held as the context
 * for both.
 */
package com.baidu.eureka.videoclip.local;

import com.baidu.eureka.videoclip.VideoClipNewActivity;
import com.baidu.ugc.api.CaptureFacade;

class VideoItemClickListener implements LocalVideoAdapter.OnVideoClickListener {

    final LocalVideoActivity activity;

    VideoItemClickListener(LocalVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoSelected(VideoItem item) {
        VideoClipNewActivity.start(activity, item.getPath());
    }

    @Override
    public void onCameraClicked(VideoItem item) {
        CaptureFacade.getInstance().startCaptureWithDefaults(activity);
    }
}
