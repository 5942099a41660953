/*
 * Base activity that turns each setContentView call into a fixed setup sequence: handleIntent with
 * the current intent, then initViews, initListeners and initData, all empty hooks for subclasses
 * to fill. It also exposes a destroyed flag and a getActivity accessor that returns the instance
 * itself.
 */
package com.baidu.ugc.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

@Instrumented
public abstract class SuperActivity extends Activity {
    /**
     * Becomes true at the start of onDestroy, before super.onDestroy runs. Nothing in this class
     * sets it back to false.
     */
    public boolean destroyed = false;

    /**
     * Views are created before listeners are attached, and both exist before data loads.
     */
    protected void initAll() {
        handleIntent(getIntent());
        initViews();
        initListeners();
        initData();
    }

    @Override // android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        XrayTraceInstrument.enterActivityLifecycleMethod(this, "onCreate");
        super.onCreate(savedInstanceState);
        XrayTraceInstrument.exitActivityLifecycleMethod(this, "onCreate");
    }

    @Override // android.app.Activity
    protected void onDestroy() {
        XrayTraceInstrument.enterActivityLifecycleMethod(this, "onDestroy");
        this.destroyed = true;
        super.onDestroy();
        XrayTraceInstrument.exitActivityLifecycleMethod(this, "onDestroy");
    }

    @Override // android.app.Activity
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override // android.app.Activity
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initAll();
    }

    @Override // android.app.Activity
    public void setContentView(View view) {
        super.setContentView(view);
        initAll();
    }

    @Override // android.app.Activity
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        initAll();
    }

    protected void handleIntent(Intent intent) {
    }

    public Activity getActivity() {
        return this;
    }

    protected void initViews() {
    }

    protected void initListeners() {
    }

    protected void initData() {
    }
}
