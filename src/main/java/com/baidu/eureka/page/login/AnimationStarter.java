/*
 * Runnable that starts the frame animation it holds; LoginActivity posts it on the guide image
 * with a 700 ms delay.
 */
package com.baidu.eureka.page.login;

import android.graphics.drawable.AnimationDrawable;

class AnimationStarter implements Runnable {
    final LoginActivity     activity;
    final AnimationDrawable drawable;

    AnimationStarter(LoginActivity activity, AnimationDrawable drawable) {
        this.activity = activity;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        drawable.start();
    }
}
