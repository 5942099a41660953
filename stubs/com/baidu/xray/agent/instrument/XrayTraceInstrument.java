/*
 * Stand-in for the APM SDK (com.baidu.xray), which can't be had here: the trace hooks its
 * instrumentation puts around lifecycle and UI callbacks. Enter/exit do nothing; the one hook that
 * wraps a real call (addTextChangedListener) hands it on.
 */
package com.baidu.xray.agent.instrument;

import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * The enter and exit hooks keep no state, so their calls need not pair up; addTextChangedListener
 * is the only hook with an effect, and it throws NullPointerException for a null view.
 */
public class XrayTraceInstrument {

    public static void enterActivityLifecycleMethod(Object activity, String method) {
    }

    public static void exitActivityLifecycleMethod(Object activity, String method) {
    }

    public static void enterFragmentLifecycleMethod(Object fragment, String method) {
    }

    public static void exitFragmentLifecycleMethod(Object fragment, String method) {
    }

    public static void enterViewOnClick(Object listener, View view) {
    }

    public static void exitViewOnClick() {
    }

    public static void enterOnWindowFocusChanged(Object activity, boolean hasFocus) {
    }

    public static void exitOnWindowFocusChanged(Object activity) {
    }

    public static void enterOnKeyDown(Object activity, int keyCode, KeyEvent event) {
    }

    public static void exitOnKeyDown() {
    }

    public static void enterRadioGroupOnCheckChanged(Object listener, RadioGroup group, int checkedId) {
    }

    public static void exitRadioGroupOnCheckChanged() {
    }

    public static void enterSeekBarOnProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    public static void exitSeekBarOnProgressChanged() {
    }

    public static void enterSeekBarOnStartTrackingTouch(SeekBar seekBar) {
    }

    public static void exitSeekBarOnStartTrackingTouch() {
    }

    public static void enterSeekBarOnStopTrackingTouch(SeekBar seekBar) {
    }

    public static void exitSeekBarOnStopTrackingTouch() {
    }

    public static void addTextChangedListener(TextView view, TextWatcher watcher) {
        view.addTextChangedListener(watcher);
    }
}
