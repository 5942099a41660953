/*
 * Abstract activity base that wraps onCreate, onPause, onResume and onWindowFocusChanged in Xray
 * trace enter and exit calls. When a subclass opts in through isSwipeBackEnabled, it also gives
 * the root view the theme color under a translucent status bar. Both startActivity overloads only
 * forward to the superclass.
 */
package com.baidu.eureka.page.common.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.baidu.eureka.R;
import com.baidu.eureka.base.activity.BaseTitleActivity;
import com.baidu.eureka.tools.utils.StatusBarUtils;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

@Instrumented
public abstract class BaseKsActivity extends BaseTitleActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Enter is recorded before super.onCreate and exit after the optional status-bar setup, so
        // the traced onCreate covers both.
        XrayTraceInstrument.enterActivityLifecycleMethod(this, "onCreate");
        super.onCreate(savedInstanceState);
        // Off by default; a subclass that returns true from isSwipeBackEnabled gets a
        // theme-colored root and translucent status bar.
        if(isSwipeBackEnabled()){
            // Runs after super.onCreate, so getRootView must already return a view here.
            getRootView().setBackgroundColor(getResources().getColor(R.color.theme_color));
            StatusBarUtils.setTranslucentForContent(BaseKsActivity.this, 0, getRootView());
        }
        XrayTraceInstrument.exitActivityLifecycleMethod(this, "onCreate");
    }

    @Override
    protected void onPause() {
        XrayTraceInstrument.enterActivityLifecycleMethod(this, "onPause");
        super.onPause();
        XrayTraceInstrument.exitActivityLifecycleMethod(this, "onPause");
    }

    @Override
    protected void onResume() {
        XrayTraceInstrument.enterActivityLifecycleMethod(this, "onResume");
        super.onResume();
        XrayTraceInstrument.exitActivityLifecycleMethod(this, "onResume");
    }

    @Override
    public void startActivity(Intent intent) {
        // Pure pass-through, so the intent is launched exactly as the superclass would launch it.
        super.startActivity(intent);
    }

    @Override
    public void startActivity(Intent intent, @Nullable Bundle options) {
        super.startActivity(intent, options);
    }

    /**
     * 是否设置状态栏
     */
    public boolean isSwipeBackEnabled() {
        // Read only once, inside onCreate, so a result that changes later has no effect on the
        // root view.
        return false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Follows the same enter, super, exit order as the lifecycle methods, except that the exit
        // call takes no focus flag.
        XrayTraceInstrument.enterOnWindowFocusChanged(this, hasFocus);
        super.onWindowFocusChanged(hasFocus);
        XrayTraceInstrument.exitOnWindowFocusChanged(this);
    }
}
