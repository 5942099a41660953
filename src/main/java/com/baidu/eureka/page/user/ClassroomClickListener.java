/*
 * Debounced click handler that passes a tap on its view to the fragment's classroom item action,
 * once the debouncing base class has let the tap through.
 */
package com.baidu.eureka.page.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ClassroomClickListener extends DebouncingOnClickListener {
    final UserFragment_ViewBinding binding;
    final UserFragment fragment;

    ClassroomClickListener(UserFragment_ViewBinding binding, UserFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClassroomItemClick();
    }
}
