/*
 * Keeps FeedbackInputDialog's input field to at most 200 characters by trimming it after each
 * change. The other two callbacks do nothing.
 */
package com.baidu.ufosdk.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * FeedbackInputDialog的输入文本框中增加最长限制
 *
 */
class MaxLengthTextWatcher implements TextWatcher {

    final FeedbackInputDialog dialog;

    MaxLengthTextWatcher(FeedbackInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable existingText) {
        String content = dialog.inputEdit.getText().toString();
        // setText fires this watcher again, but the text then has exactly 200 characters, so the
        // second pass changes nothing. For example, pasting up to 250 characters keeps the first
        // 200 and puts the cursor at index 200.
        if (content.length() > 200) {
            content = content.substring(0, 200);
            dialog.inputEdit.setText(content.substring(0, 200));
            dialog.inputEdit.setSelection(content.length());
        }
    }
}
