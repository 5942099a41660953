/*
 * Load callback for the ffmpeg binary: on failure it shows the activity's ffmpeg error dialog, but
 * only while the weakly held activity still exists and is not finishing.
 */
package com.baidu.eureka.videoclip;

import java.lang.ref.WeakReference;

public class ClipFailureListener extends com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler {
	private WeakReference<VideoClipNewActivity> ref;

	public ClipFailureListener(VideoClipNewActivity clipNewActivity) {
		ref = new WeakReference<VideoClipNewActivity>(clipNewActivity);
	}

	@Override public void onFailure() {
		super.onFailure();
		VideoClipNewActivity clipNewActivity = ref.get();
		if (clipNewActivity != null && !clipNewActivity.isFinishing()) {
			clipNewActivity.showFfmpegError();
		}
	}
}
