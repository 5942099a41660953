/*
 * Connects seek bar drags to the player held by a ControllerBottomView. While the user drags, the
 * bar progress is mapped to a millisecond position, shown in the time label and stored on the
 * controller view. On release the position is recomputed, kept at least 3 s from the end and
 * passed to seekTo, and playback resumes if the controller state allows it. Starting a drag sets
 * the bottom view's userSeeking flag and shows the progress tip; ending the drag clears both.
 */
package com.baidu.eureka.library.ksplayer.controller;

import android.widget.SeekBar;

import com.baidu.eureka.library.ksplayer.utils.DisplayUtils;
import com.baidu.eureka.library.ksplayer.utils.PlayStateUtils;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

/**
 * UI 组件，拖动条进度条改变监听
 */
@Instrumented
class ControllerSeekListener implements SeekBar.OnSeekBarChangeListener {

	final ControllerBottomView bottomView;

	ControllerSeekListener(ControllerBottomView bottomView) {
		this.bottomView = bottomView;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		XrayTraceInstrument.enterSeekBarOnProgressChanged(seekBar, progress, fromUser);
		// Updates that the code makes (fromUser false) are ignored, so only the user's finger
		// rewrites the label and the stored seek position.
		if (bottomView.mediaPlayer != null && fromUser) {
			long duration = bottomView.mediaPlayer.getDuration();
			// Float math keeps the fraction of the bar. For example, duration 120000 ms,
			// maxProgressRange 1000 and progress 250 give seekPos 30000 ms.
			long seekPos = (long) ((float) duration * progress / bottomView.maxProgressRange);
			if (null != bottomView.currentTimeView) {
				bottomView.currentTimeView.setText(DisplayUtils.formatTimeLong(seekPos));
			}
			// 在拖动时，将当前位置记录
			if (bottomView.controllerView != null) {
				bottomView.controllerView.setSeekPosition(seekPos);
			}
		}
		XrayTraceInstrument.exitSeekBarOnProgressChanged();
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		XrayTraceInstrument.enterSeekBarOnStartTrackingTouch(seekBar);
		// This flag is shared with the bottom view and is cleared again in onStopTrackingTouch.
		bottomView.userSeeking = true;
		bottomView.notifyPlayPause(true);
		if (bottomView.controllerView != null) {
			bottomView.controllerView.setProgressTipVisible(true);
		}
		XrayTraceInstrument.exitSeekBarOnStartTrackingTouch();
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		XrayTraceInstrument.enterSeekBarOnStopTrackingTouch(seekBar);
		bottomView.userSeeking = false;
		long duration = bottomView.mediaPlayer.getDuration();
		// Uses the same mapping as onProgressChanged, but divides first and truncates the result
		// to whole milliseconds as an int.
		int seekPos = (int) ((float) seekBar.getProgress() / bottomView.maxProgressRange * duration);
		// 距结尾不足 3 秒时，回退到结尾前 3 秒
		if (duration - seekPos < 3000) {
			// Example: with duration 60000 and seekPos 58500 the gap is 1500, so seekPos becomes
			// 57000.
			seekPos = (int) (duration - 3000);
		}
		bottomView.mediaPlayer.seekTo(seekPos);
		// 开始播放
		if (!bottomView.mediaPlayer.isPlaying() && bottomView.controllerView != null && PlayStateUtils.canResume(bottomView.controllerView.getCurrentPlayingState())) {
			// Resumes only if the player is paused and PlayStateUtils accepts the controller's
			// current state, then reports state 3 to the bottom view.
			bottomView.controllerView.resumePlayback();
			bottomView.setPlayerStateChanged(3);
		}
		if (bottomView.controllerView != null) {
			bottomView.controllerView.setProgressTipVisible(false);
		}
		XrayTraceInstrument.exitSeekBarOnStopTrackingTouch();
	}
}
