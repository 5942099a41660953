/*
 * Forwards thin-face slider movement in BeautyFilterDialog to that dialog's callback, and saves
 * the level to BeautyPreferences once a drag ends.
 */
package com.baidu.ugc.beauty.panel;

import android.widget.SeekBar;

import com.baidu.ugc.BeautyPreferences;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

@Instrumented
class ThinFaceSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * Owning dialog; its callback is read on every change, so a callback set or replaced later is
     * picked up.
     */
    final BeautyFilterDialog dialog;

    ThinFaceSeekBarListener(BeautyFilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        XrayTraceInstrument.enterSeekBarOnProgressChanged(seekBar, progress, fromUser);
        if (dialog.callback != null) {
            dialog.callback.onThinFaceChanged(progress);
        }
        XrayTraceInstrument.exitSeekBarOnProgressChanged();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        XrayTraceInstrument.enterSeekBarOnStartTrackingTouch(seekBar);
        XrayTraceInstrument.exitSeekBarOnStartTrackingTouch();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        XrayTraceInstrument.enterSeekBarOnStopTrackingTouch(seekBar);
        // Written once per gesture rather than once per step; programmatic setProgress calls are
        // not saved here.
        BeautyPreferences.saveThinFaceLevel(seekBar.getProgress());
        XrayTraceInstrument.exitSeekBarOnStopTrackingTouch();
    }
}
