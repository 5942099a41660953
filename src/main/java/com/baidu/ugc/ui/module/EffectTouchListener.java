/*
 * Gives the audio row a pressed look by dimming its icon and text to 0.2 opacity on touch down and
 * restoring full opacity on touch up.
 */
package com.baidu.ugc.ui.module;

import android.view.MotionEvent;
import android.view.View;

class EffectTouchListener implements View.OnTouchListener {
    final EffectToolsView tools;
    EffectTouchListener(EffectToolsView view){
        tools = view;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // When audio is disabled, the half opacity set by setRecordAudioStatus is left in place.
        if ( !tools.recordAudioEnabled) {
            return false;
        }
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //set to pressed state
                tools.audioIcon.setAlpha(0.2f);
                tools.audioText.setAlpha(0.2f);
                break;
            case MotionEvent.ACTION_UP:
                //remove pressed state
                tools.audioIcon.setAlpha(1.0f);
                tools.audioText.setAlpha(1.0f);
                break;
        }
        // Returning false lets the event reach the row's click listener.
        return false;
    }
}
