/*
 * Kotlin Function0 that the image adapter calls when an upload completes; it recomputes the
 * fragment's submit-enabled state and returns Unit.INSTANCE as Kotlin requires.
 */
package com.baidu.eureka.page.authentication;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

class AuthRefreshCallback implements Function0<Unit> {
    final AuthEntryCertFragment fragment;

    AuthRefreshCallback(AuthEntryCertFragment owner) {
        this.fragment = owner;
    }

    @Override
    public Unit invoke() {
        fragment.updateSubmitEnabled();
        return Unit.INSTANCE;
    }
}
