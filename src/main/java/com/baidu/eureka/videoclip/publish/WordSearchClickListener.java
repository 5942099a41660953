/*
 * Click handler for the word search screen. The cancel button empties the search field and keeps
 * the screen open, the close button finishes the activity, and any other view is ignored; trace
 * entry and exit calls wrap each click.
 */
package com.baidu.eureka.videoclip.publish;

import android.view.View;

import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

@Instrumented
class WordSearchClickListener implements View.OnClickListener {
    final WordSearchActivity activity;

    WordSearchClickListener(WordSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        XrayTraceInstrument.enterViewOnClick(this, view);
        if (view == activity.cancelButton) {
            activity.searchEdit.setText("");
        } else if (view == activity.closeButton) {
            activity.finish();
        }
        XrayTraceInstrument.exitViewOnClick();
    }
}
