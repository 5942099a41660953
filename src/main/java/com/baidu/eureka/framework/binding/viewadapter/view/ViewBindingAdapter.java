/*
 * Turns clicks on a bound view into calls of a BindingCommand's no-argument execute, using
 * RxBinding's click stream. With throttling, only the first click in each 300 ms window gets
 * through, timed on the Android main thread; without it, every click runs the command. The six
 * other static methods forward to onClickCommand with the same arguments.
 */
package com.baidu.eureka.framework.binding.viewadapter.view;

import android.view.View;

import com.baidu.eureka.framework.binding.command.BindingCommand;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Click commands for bound views. The generated bindings call it under several names; all run
 * {@link #onClickCommand}.
 */
public class ViewBindingAdapter {
    /** Clicks within this many milliseconds of the last handled one are dropped when throttled. */
    public static final int CLICK_INTERVAL = 300;

    /**
     * A null command is accepted: clicks are still consumed, but nothing runs.
     */
    public static void onClickCommand(View view, final BindingCommand clickCommand, final boolean isThrottleFirst) {
        if (isThrottleFirst) {
            // throttleFirst example: clicks at 0, 120 and 350 ms run the command at 0 and 350 ms,
            // because 120 falls inside the window opened at 0.
            RxView.clicks(view)
                    .throttleFirst(CLICK_INTERVAL, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe(object -> {
                        if (clickCommand != null) {
                            clickCommand.execute();
                        }
                    });
        } else {
            // Unthrottled path: each click the stream emits runs the command, however close
            // together the clicks are.
            RxView.clicks(view)
                    .subscribe(object -> {
                        if (clickCommand != null) {
                            clickCommand.execute();
                        }
                    });
        }
    }

    public static void bindClick(View view, BindingCommand clickCommand, boolean isThrottleFirst) {
        onClickCommand(view, clickCommand, isThrottleFirst);
    }

    public static void bindCommand(View view, BindingCommand clickCommand, boolean isThrottleFirst) {
        onClickCommand(view, clickCommand, isThrottleFirst);
    }

    public static void bindClickCommand(View view, BindingCommand clickCommand, boolean isThrottleFirst) {
        onClickCommand(view, clickCommand, isThrottleFirst);
    }

    public static void setClickCommand(View view, BindingCommand clickCommand, boolean isThrottleFirst) {
        onClickCommand(view, clickCommand, isThrottleFirst);
    }

    public static void setOnClickCommand(View view, BindingCommand clickCommand, boolean isThrottleFirst) {
        onClickCommand(view, clickCommand, isThrottleFirst);
    }

    public static void setWrapViewClickCommand(View view, BindingCommand clickCommand, boolean isThrottleFirst) {
        onClickCommand(view, clickCommand, isThrottleFirst);
    }
}
