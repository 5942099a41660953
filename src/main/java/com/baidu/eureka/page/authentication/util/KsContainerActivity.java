/*
 * Container activity that attaches a SoftInputAdjuster after the base onCreate, so that the
 * adjuster can find the content frame's first child, and that routes keyboard-shown events to the
 * hosted fragment. Its lifecycle calls are wrapped in tracing enter and exit hooks.
 */
package com.baidu.eureka.page.authentication.util;

import android.os.Bundle;

import com.baidu.eureka.framework.base.ContainerActivity;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

@Instrumented
public class KsContainerActivity extends ContainerActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        XrayTraceInstrument.enterActivityLifecycleMethod(this, "onCreate");
        super.onCreate(savedInstanceState);

        SoftInputAdjuster.attach(this, new ContainerSoftInputListener(this));
        XrayTraceInstrument.exitActivityLifecycleMethod(this, "onCreate");
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        XrayTraceInstrument.enterOnWindowFocusChanged(this, hasFocus);
        super.onWindowFocusChanged(hasFocus);
        XrayTraceInstrument.exitOnWindowFocusChanged(this);
    }
}
