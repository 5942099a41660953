/*
 * TextWatcher whose before and on-change callbacks do nothing; once each edit has been applied to
 * the Editable, it calls updateDescCount on the owning activity, so the count read there includes
 * the edit.
 */
package com.baidu.eureka.videoclip.publish;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the desc counter in step with the text.
 */
class DescTextWatcher implements TextWatcher {
    final VideoPublishActivity activity;

    DescTextWatcher(VideoPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.updateDescCount();
    }
}
