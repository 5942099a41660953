/*
 * Turns seek bar drags into player seeks for VideoDetailFragment, reading its player, duration and
 * progressMax directly. While the user drags, the title shows the target time. Touching the bar
 * calls setControllerPaused(true). Releasing seeks to the chosen point, kept at least 3000 ms
 * before the end, and starts playback if it is stopped.
 */
package com.baidu.eureka.page.detail;

import android.widget.SeekBar;

import com.baidu.eureka.library.ksplayer.utils.DisplayUtils;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

@Instrumented
class VideoSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final VideoDetailFragment fragment;

    VideoSeekBarListener(VideoDetailFragment videoDetailFragment) {
        this.fragment = videoDetailFragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        XrayTraceInstrument.enterSeekBarOnProgressChanged(seekBar, progress, fromUser);
        // Changes made by onTimeChanged's setProgress are not from the user and are ignored, as
        // are drags before a duration is known.
        if (this.fragment.player == null || !fromUser || this.fragment.duration <= 0L) {
            XrayTraceInstrument.exitSeekBarOnProgressChanged();
            return;
        }

        // Maps progress to time. For example, duration 120000 with progress 2500 of max 10000
        // gives 30000 ms.
        long seekPosition = (long) ((float) this.fragment.player.getDuration() * progress / this.fragment.progressMax);

        this.fragment.getBinding().titleText.setText(DisplayUtils.formatTimeLong(seekPosition));
        XrayTraceInstrument.exitSeekBarOnProgressChanged();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        XrayTraceInstrument.enterSeekBarOnStartTrackingTouch(seekBar);
        if (this.fragment.player == null) {
            XrayTraceInstrument.exitSeekBarOnStartTrackingTouch();
            return;
        }

        this.fragment.player.setControllerPaused(true);
        XrayTraceInstrument.exitSeekBarOnStartTrackingTouch();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        XrayTraceInstrument.enterSeekBarOnStopTrackingTouch(seekBar);
        if (this.fragment.player == null) {
            XrayTraceInstrument.exitSeekBarOnStopTrackingTouch();
            return;
        }
        long duration = this.fragment.player.getDuration();

        // The new position is computed from the player's current duration, not the fragment's
        // stored one.
        int newPosition = (int) ((float) seekBar.getProgress() / this.fragment.progressMax * duration);
        // Seeks landing within 3000 ms of the end are pulled back. For example, duration 60000
        // with a target of 59000 becomes 57000.
        if (duration - newPosition < 3000) {
            newPosition = (int) (duration - 3000);
        }

        this.fragment.player.seekTo(newPosition);

        // A seek made while paused also resumes playback.
        if (!fragment.isPlaying()) {
            fragment.play();
        }
        XrayTraceInstrument.exitSeekBarOnStopTrackingTouch();
    }
}
