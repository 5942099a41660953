/*
 * Maps the debug screen's ORP radio group onto DebugConfigActivity.orpPreviewEnabled. The open
 * option sets it true, the close option sets it false, and any other checked id leaves it as it
 * was. Trace enter and exit calls bracket the handler.
 */
package com.baidu.eureka.page.user.setting;

import android.widget.RadioGroup;

import com.baidu.eureka.R;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

@Instrumented
class OrpRadioCheckListener implements RadioGroup.OnCheckedChangeListener {
  final DebugConfigActivity activity;

  OrpRadioCheckListener(DebugConfigActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(RadioGroup radioGroup, int i) {
    XrayTraceInstrument.enterRadioGroupOnCheckChanged(this, radioGroup, i);
    // Uses the group's current checked id, so a cleared selection (-1) falls through to default.
    switch (activity.mOrpRadio.getCheckedRadioButtonId()) {
      case R.id.orp_radio_open:
        activity.orpPreviewEnabled = true;
        break;
      case R.id.orp_radio_close:
        activity.orpPreviewEnabled = false;
        break;
      default:
        break;
    }
    XrayTraceInstrument.exitRadioGroupOnCheckChanged();
  }
}
