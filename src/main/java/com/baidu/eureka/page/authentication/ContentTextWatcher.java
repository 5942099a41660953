package com.baidu.eureka.page.authentication;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Re-checks the submit button of {@link AuthOverseasFragment} after each edit of a name or the ID.
 */
class ContentTextWatcher implements TextWatcher {
    final AuthOverseasFragment fragment;

    ContentTextWatcher(AuthOverseasFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.updateSubmitButton();
    }
}
