/*
 * Toggles the debug screen's custom search-host input. The release option hides mSearchHostCustom,
 * the custom option shows it, and any other id changes nothing. Unlike the host listener, it
 * stores no value in the activity; only visibility changes.
 */
package com.baidu.eureka.page.user.setting;

import android.view.View;
import android.widget.RadioGroup;

import com.baidu.eureka.R;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

@Instrumented
class SearchHostRadioCheckListener implements RadioGroup.OnCheckedChangeListener {
  final DebugConfigActivity activity;

  SearchHostRadioCheckListener(DebugConfigActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(RadioGroup radioGroup, int i) {
    XrayTraceInstrument.enterRadioGroupOnCheckChanged(this, radioGroup, i);
    // The checked id comes from mSearchHostRadio itself, not from the i argument.
    switch (activity.mSearchHostRadio.getCheckedRadioButtonId()) {
      case R.id.search_host_radio_release:
        activity.mSearchHostCustom.setVisibility(View.GONE);
        break;
      case R.id.search_host_radio_custom:
        activity.mSearchHostCustom.setVisibility(View.VISIBLE);
        break;
      default:
        break;
    }
    XrayTraceInstrument.exitRadioGroupOnCheckChanged();
  }
}
