/*
 * Adapts LoadingProgressBar's rotation angle to the Property interface so an ObjectAnimator can
 * animate it. get reads it, and set stores it through setCurrentGlobalAngle, which also
 * invalidates the view.
 */
package com.baidu.eureka.library.ksplayer.widget;

import android.util.Property;

class GlobalAngleProperty extends Property<LoadingProgressBar, Float> {
    final LoadingProgressBar owner;
    GlobalAngleProperty(LoadingProgressBar progressBar, Class<Float> type, String name) {
        super(type, name);
        owner = progressBar;
    }

    @Override
    public Float get(LoadingProgressBar object) {
        return object.getCurrentGlobalAngle();
    }

    @Override
    public void set(LoadingProgressBar object, Float value) {
        object.setCurrentGlobalAngle(value);
    }
}
