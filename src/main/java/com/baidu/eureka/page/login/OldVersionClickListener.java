/*
 * Debounced click handler that LoginActivity_ViewBinding sets on the guide image; each accepted
 * click calls the activity's jumpToOldVersion.
 */
package com.baidu.eureka.page.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OldVersionClickListener extends DebouncingOnClickListener {
    final LoginActivity_ViewBinding binding;
    final LoginActivity activity;

    OldVersionClickListener(LoginActivity_ViewBinding binding, LoginActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.jumpToOldVersion();
    }
}
