/*
 * Forwards BeautyAdjustDialog's beauty-level slider to the dialog's callback and mirrors the value
 * in its label, reaching both through the dialog's package-private fields.
 */
package com.baidu.ugc.beauty.panel;

import android.widget.SeekBar;

import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

@Instrumented
class BeautyLevelSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * Dialog whose callback and beautyLevelText are read on every change; the label must be bound
     * before progress changes.
     */
    final BeautyAdjustDialog owner;

    BeautyLevelSeekBarListener(BeautyAdjustDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        XrayTraceInstrument.enterSeekBarOnProgressChanged(seekBar, progress, fromUser);
        // Reporting and the label update both depend on a callback; with none set, the label keeps
        // its old text.
        if (owner.callback != null) {
            owner.callback.onBeautyLevelChanged(progress);
            owner.beautyLevelText.setText("" + progress);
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
        XrayTraceInstrument.exitSeekBarOnStopTrackingTouch();
    }
}
