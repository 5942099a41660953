/*
 * TextWatcher that hands every completed edit to performSearch on the owning activity; the two
 * earlier callbacks are empty, so a search runs once per edit, after the Editable already holds
 * the new query.
 */
package com.baidu.eureka.videoclip.publish;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Searches again whenever the query changes; a blank query clears the list.
 */
class SearchTextWatcher implements TextWatcher {
    final WordSearchActivity activity;

    SearchTextWatcher(WordSearchActivity activity) {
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
        activity.performSearch();
    }
}
