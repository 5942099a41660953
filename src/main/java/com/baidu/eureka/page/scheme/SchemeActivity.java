/*
 * Receives deep-link intents whose scheme equals AppConfig.SCHEME and hands the full URI string to
 * SchemeManager with a SchemeLoadCallback. That callback later opens the main page if needed and
 * finishes this activity. A missing intent, another scheme or an intent without data finishes the
 * activity at once. Lifecycle methods are wrapped in Xray trace enter and exit calls.
 */
package com.baidu.eureka.page.scheme;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.baidu.eureka.conf.AppConfig;
import com.baidu.eureka.page.MainActivity;
import com.baidu.eureka.page.common.base.BaseKsActivity;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

@Instrumented
public class SchemeActivity extends BaseKsActivity {

    /**
     * Starts MainActivity only when it is not already alive; the caller finishes this activity
     * itself.
     */
    final void openMainPage() {
        if (!MainActivity.isAlive()) {
          Intent intent = new Intent(this, MainActivity.class);
          overridePendingTransition(0, 0);
          startActivity(intent);
        }
    }

    @Override
    protected String getPageName() {
        return "scheme";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        XrayTraceInstrument.enterActivityLifecycleMethod(this, "onCreate");
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            // The constant is the receiver of equals, so a null intent scheme simply fails the
            // test.
            if (AppConfig.SCHEME.equals(intent.getScheme())) {
                Uri data = intent.getData();
                if (data != null) {
                    String schemeUrl = data.toString();
                    SchemeManager.getInstance().handleScheme(this, schemeUrl, new SchemeLoadCallback(this));
                    // The trace exit must run before this early return so that each enter is
                    // matched; finishing is left to the callback.
                    XrayTraceInstrument.exitActivityLifecycleMethod(this, "onCreate");
                    return;
                }
            }
        }

        finish();
        XrayTraceInstrument.exitActivityLifecycleMethod(this, "onCreate");
    }

    @Override
    protected boolean isStayTimeEnabled() {
        return false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        XrayTraceInstrument.enterOnWindowFocusChanged(this, hasFocus);
        super.onWindowFocusChanged(hasFocus);
        XrayTraceInstrument.exitOnWindowFocusChanged(this);
    }
}
