/*
 * Applies a playback speed chosen in the settings panel. The integer percentage is converted to a
 * rate for the controller's media player, marked as current in the video model's speed mode list,
 * and reported as a click statistic; timing selection does nothing.
 */
package com.baidu.eureka.library.ksplayer.controller;

import com.baidu.eureka.library.ksplayer.extraview.SettingsExtraView;
import com.baidu.eureka.library.ksplayer.model.KsPlayerSettingsModel;
import com.baidu.eureka.library.ksplayer.model.PlaybackInfo;
import com.baidu.eureka.library.ksplayer.statistics.PlayerStatistics;
import com.baidu.eureka.library.ksplayer.utils.SpeedUtils;

import java.util.List;

/**
 * 播放器设置项：调速
 */
class SettingsSpeedListener implements SettingsExtraView.SettingsListener {

	final KsControllerView controllerView;

	/**
	 * 构造函数
	 */
	SettingsSpeedListener(KsControllerView controllerView) {
		this.controllerView = controllerView;
	}

	@Override
	public void onSpeedSelected(int speed) {
		// Speed arrives in hundredths, so 125 becomes 1.25f.
		float realSpeed = (float) speed / 100;
		if (null != controllerView.mediaPlayer) {
			controllerView.mediaPlayer.setSpeed(realSpeed);
		}
		if (!PlaybackInfo.isInvalid(controllerView.videoModel) && null != controllerView.videoModel.settings) {
			KsPlayerSettingsModel settings = controllerView.videoModel.settings;
			List<KsPlayerSettingsModel.KsPlayerSpeedMode> speedModeList = controllerView.videoModel.settings.speedModeList;
			SpeedUtils.markCurrentSpeed(speedModeList, speed);
			settings.speedModeList = speedModeList;
		}
		// The click is reported even when there is no player or the model is invalid, and it
		// carries the raw percentage as text.
		PlayerStatistics.reportClick(controllerView.videoModel, "player_speed", "speed_label", String.valueOf(speed));
	}

	@Override
	public void onTimingSelected(int timing) {

	}
}
