/*
 * Saves the debug configuration chosen in DebugConfigActivity and restarts the app so the new
 * settings take effect. onClick reads the activity's fields and widgets and writes the API host,
 * the search host and the preview flag to shared preferences. It then resets anti-spam state and
 * posts an AppRestarter 300 ms later on a handler for the click thread.
 */
package com.baidu.eureka.page.user.setting;

import android.os.Handler;
import android.view.View;

import com.baidu.eureka.conf.AppPreference;
import com.baidu.eureka.prefs.SharedPrefsHelper;
import com.baidu.eureka.network.antispam.AntiSpam;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

@Instrumented
class DebugConfigSaveListener implements View.OnClickListener {

    final DebugConfigActivity activity;

    DebugConfigSaveListener(DebugConfigActivity debugConfigActivity) {
        activity = debugConfigActivity;

    }

    @Override
    public void onClick(View view) {
        XrayTraceInstrument.enterViewOnClick(this, view);
        // A visible custom field overrides the picked preset host; "" + turns
        // the edit text into a String.
        if (activity.mHostCustom.getVisibility() == View.VISIBLE) {
            SharedPrefsHelper.getInstance().putString(AppPreference.DEBUG_HOST, "" + activity.mHostEdit.getText());
        } else {
            SharedPrefsHelper.getInstance().putString(AppPreference.DEBUG_HOST, activity.currentHost);
        }
        // An empty search host is stored whenever the custom search field is hidden, which
        // replaces any earlier value.
        if (activity.mSearchHostCustom.getVisibility() == View.VISIBLE) {
            SharedPrefsHelper.getInstance().putString(AppPreference.DEBUG_SEARCH_HOST, "" + activity.mSearchHostEdit.getText());
        } else {
            SharedPrefsHelper.getInstance().putString(AppPreference.DEBUG_SEARCH_HOST, "");
        }
        SharedPrefsHelper.getInstance().putBoolean(AppPreference.DEBUG_ORP_PREVIEW, activity.orpPreviewEnabled);
        AntiSpam.resetAntispam();
        // Every preference is written before this post because the restarter exits the process.
        new Handler().postDelayed(new AppRestarter(this), 300);
        XrayTraceInstrument.exitViewOnClick();
    }
}
