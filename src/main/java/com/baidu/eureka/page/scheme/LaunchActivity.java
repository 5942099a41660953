/*
 * Acts as a pass-through entry screen: on creation it starts MainActivity only when that activity
 * is not already alive, then always finishes itself. onCreate and onWindowFocusChanged are
 * bracketed by Xray trace enter and exit calls.
 */
package com.baidu.eureka.page.scheme;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.eureka.page.MainActivity;
import com.baidu.eureka.page.common.base.BaseKsActivity;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

@Instrumented
public class LaunchActivity extends BaseKsActivity {

    @Override
    protected boolean isStayTimeEnabled() {
        // Stay-time tracking is off; the screen finishes inside onCreate and has no stay to
        // measure.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        XrayTraceInstrument.enterActivityLifecycleMethod(this, "onCreate");
        super.onCreate(savedInstanceState);
        if (!MainActivity.isAlive()) {
          Intent intent = new Intent(this, MainActivity.class);
          // Passing 0, 0 requests no transition animation.
          overridePendingTransition(0, 0);
          startActivity(intent);
        }
        finish();
        XrayTraceInstrument.exitActivityLifecycleMethod(this, "onCreate");
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        XrayTraceInstrument.enterOnWindowFocusChanged(this, hasFocus);
        super.onWindowFocusChanged(hasFocus);
        XrayTraceInstrument.exitOnWindowFocusChanged(this);
    }

}
