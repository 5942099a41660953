/*
 * Watches the contact field of FeedbackEditActivity. The first edit to any field of the activity
 * adds one to the stored input count. The field is capped at 30 characters, and the trimmed text
 * is copied into activity.contactText.
 */
package com.baidu.ufosdk.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.baidu.ufosdk.util.LogUtil;
import com.baidu.ufosdk.util.TextResources;
import com.baidu.ufosdk.util.UsageStats;

class ContactTextWatcher implements TextWatcher {
    final FeedbackEditActivity activity;

    ContactTextWatcher(FeedbackEditActivity activity) {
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
        // inputCounted is shared with DescriptionTextWatcher. Whichever field is edited first
        // bumps the count, and it happens only once per activity.
        if (!activity.inputCounted) {
            // 统计输入联系方式
            UsageStats counter = new UsageStats(activity);
            counter.setInputCount(counter.getInputCount() + 1);
            activity.inputCounted = true;
        }
        try {
            // 字数超过规定内容之后的处理
            if (activity.contactEdit != null
                    && activity.contactEdit.getText().toString().length() > 30) {
                // When the text exceeds 30 characters, a toast shows text resource 32 and the text
                // is cut to its first 30 characters with the cursor moved to the end. For example,
                // pasting 35 characters keeps 30. The setText call runs this watcher again, and
                // that pass sees 30 characters and skips the cut.
                Toast.makeText(activity, TextResources.get("32"), Toast.LENGTH_SHORT)
                        .show();
                activity.contactEdit.setText(activity.contactEdit.getText()
                        .toString().substring(0, 30));
                activity.contactEdit.setSelection(activity.contactEdit.getText()
                        .toString().length());
            }

            // This runs after any truncation, so contactText holds at most 30 characters, with
            // surrounding whitespace removed.
            if (activity.contactEdit != null) {
                // 获取输入的联系方式
                activity.contactText = activity.contactEdit.getText()
                        .toString().trim();
            }

        } catch (Exception e) {
            // Any exception here is logged and swallowed, so the edit itself is not interrupted.
            LogUtil.logError("联系方式输入有误", e);
        }
    }
};
