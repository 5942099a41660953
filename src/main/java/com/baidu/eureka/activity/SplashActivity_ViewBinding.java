package com.baidu.eureka.activity;

import android.support.annotation.an;
import android.support.annotation.i;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.eureka.R;

/**
 * Binds iv_splash into mSplashIv. unbind nulls the field and throws if called twice.
 */
public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    @an
    public SplashActivity_ViewBinding(SplashActivity target) {
        // The lookup root is the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @an
    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;
        target.mSplashIv = Utils.findRequiredViewAsType(source, R.id.iv_splash, "field 'mSplashIv'", ImageView.class);
    }

    @Override
    @i
    public void unbind() {
        SplashActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mSplashIv = null;
        }
    }
}
