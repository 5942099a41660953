/*
 * Reacts to changes in the debug screen's host radio group. It writes the matching host constant
 * into DebugConfigActivity.currentHost and shows the custom-host input only when the custom option
 * is checked. Each callback is bracketed by XrayTraceInstrument enter and exit calls.
 */
package com.baidu.eureka.page.user.setting;

import android.view.View;
import android.widget.RadioGroup;

import com.baidu.eureka.R;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

@Instrumented
class HostRadioCheckListener implements RadioGroup.OnCheckedChangeListener {
  final DebugConfigActivity activity;

  HostRadioCheckListener(DebugConfigActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(RadioGroup radioGroup, int i) {
    XrayTraceInstrument.enterRadioGroupOnCheckChanged(this, radioGroup, i);
    // Reads the checked id from the activity's own group rather than from the i argument. Each
    // preset hides mHostCustom. An unrecognised id, including -1 when nothing is checked, leaves
    // both currentHost and visibility unchanged.
    switch (activity.mHostRadio.getCheckedRadioButtonId()) {
      case R.id.host_radio_release:
        activity.currentHost = DebugConfigActivity.DEFAULT_HOST;
        activity.mHostCustom.setVisibility(View.GONE);
        break;
      case R.id.host_radio_8883:
        activity.currentHost = DebugConfigActivity.HOST_8883;
        activity.mHostCustom.setVisibility(View.GONE);
        break;
      case R.id.host_radio_8101:
        activity.currentHost = DebugConfigActivity.HOST_8101;
        activity.mHostCustom.setVisibility(View.GONE);
        break;
      case R.id.host_radio_8105:
        activity.currentHost = DebugConfigActivity.HOST_8105;
        activity.mHostCustom.setVisibility(View.GONE);
        break;
      case R.id.host_radio_custom:
        // The custom option clears currentHost to an empty string and reveals mHostCustom for
        // input instead of assigning a preset.
        activity.currentHost = "";
        activity.mHostCustom.setVisibility(View.VISIBLE);
        break;
      default:
        break;
    }
    XrayTraceInstrument.exitRadioGroupOnCheckChanged();
  }
}
