/*
 * Watches the description field of FeedbackEditActivity and keeps three things in step with it:
 * the character-count label, the length limit, and the submit button's colour. beforeTextChanged
 * records whether the text had fewer than 4 characters. afterTextChanged updates the label,
 * enforces Config.maxContentLength, and recolours the submit button. The button shows a state list
 * of normal and dimmed colours only when the description has at least 4 characters and no required
 * view is empty; otherwise it is dimmed. The first-edit usage count flag is shared with the
 * contact watcher.
 */
package com.baidu.ufosdk.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.baidu.common.Config;
import com.baidu.ufosdk.util.TextResources;
import com.baidu.ufosdk.util.UiUtil;
import com.baidu.ufosdk.util.UsageStats;

class DescriptionTextWatcher implements TextWatcher {
    final FeedbackEditActivity activity;
    /**
     * This is set in beforeTextChanged and read in afterTextChanged of the same edit.
     */
    private int previousState; // 当前输入状态，0: 输入字数不足4个，1: 输入字数大于等于4个

    DescriptionTextWatcher(FeedbackEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Reads the field's length before the change is applied.
        if (activity.contentEdit.getText().toString().length() < 4) {// 输入文字为小于4个之前准备
            previousState = 0;
        } else {
            // 输入文字为大于等于4个之前准备
            previousState = 1;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // One usage count per activity, shared with the contact field through inputCounted.
        if (!activity.inputCounted) {
            // 统计输入描述
            UsageStats counter = new UsageStats(activity);
            counter.setInputCount(counter.getInputCount() + 1);
            activity.inputCounted = true;
        }
        int inputLength = activity.contentEdit.getText().toString().length(); // 获得输入文字的长度
        // 字数距上限超过10个的情况
        if (inputLength < Config.maxContentLength - 10) {
            activity.countView.setTextColor(0xFFB1B1B1);
            activity.countView
                    .setText("4-" + Config.maxContentLength + TextResources.get("27"));
        } else if (inputLength >= Config.maxContentLength - 10 && inputLength <= Config.maxContentLength) {
            // 字数接近上限的情况，显示剩余字数
            activity.countView.setTextColor(0xFFB1B1B1);
            // Within 10 characters of the limit, the label shows the remaining count. With a limit
            // of 200 and 195 characters, it shows 5.
            activity.countView.setText(String.valueOf(Config.maxContentLength - s.length())
                    + TextResources.get("27"));
        } else {
            // 字数超过规定内容之后的处理
            String emojiStr = activity.contentEdit.getText().toString();
            // Over the limit, the text is cut to exactly maxContentLength characters, the label
            // turns red and shows 0, and a long toast shows text resource 16. setText re-enters
            // this watcher with a length equal to the limit.
            String lengthStr = emojiStr.substring(0, Config.maxContentLength);
            activity.countView.setTextColor(0xFFE8534F);
            activity.contentEdit.setText(lengthStr);
            activity.contentEdit.setSelection(lengthStr.length());
            activity.countView.setText("0" + TextResources.get("27"));
            String format = TextResources.get("16");
            Toast.makeText(activity, format, Toast.LENGTH_LONG)
                    .show();
        }
        // 更新按钮颜色
        if (previousState == 0) {
            if (activity.contentEdit.getText().toString().length() < 4) {
                activity.submitButton.setTextColor(Config.textColorDimmed);
                return;
            }
            // 编辑框中字数大于等于4个的时候
            for (int i = 0; i < activity.requiredViews.size(); i++) {
                // A null entry or a non-empty view counts as filled. The button turns active only
                // when the last index is reached with every entry filled. For example, with
                // [filled, empty], i=0 passes and i=1 dims the button and stops the loop.
                if (activity.requiredViews.get(i) == null
                        || (activity.requiredViews.get(i).getText().toString()
                                .length() != 0)) {
                    if (i == activity.requiredViews.size() - 1) {
                        activity.submitButton.setTextColor(UiUtil.createColorStateList(Config.textColorNormal,
                                Config.textColorDimmed, Config.textColorNormal, Config.textColorNormal));
                        break;
                    }
                } else {
                    activity.submitButton.setTextColor(Config.textColorDimmed);
                    break;
                }
            }
            // 当没有必填项目的时候
            if (activity.requiredViews.size() == 0) {
                activity.submitButton.setTextColor(UiUtil.createColorStateList(Config.textColorNormal, Config.textColorDimmed,
                        Config.textColorNormal, Config.textColorNormal));
                return;
            }
            return;
        }
        if (previousState == 1) {
            if (activity.contentEdit.getText().toString().length() < 4) {
                activity.submitButton.setTextColor(Config.textColorDimmed);
                return;
            }
            // 编辑框中字数大于等于4个的时候
            for (int i = 0; i < activity.requiredViews.size(); i++) {
                if (activity.requiredViews.get(i) == null
                        || (activity.requiredViews.get(i).getText().toString()
                                .length() != 0)) {
                    if (i == activity.requiredViews.size() - 1) {
                        activity.submitButton.setTextColor(UiUtil.createColorStateList(Config.textColorNormal,
                                Config.textColorDimmed, Config.textColorNormal, Config.textColorNormal));
                        break;
                    }
                } else {
                    activity.submitButton.setTextColor(Config.textColorDimmed);
                    break;
                }
            }
            // 当没有必填项目的时候
            if (activity.requiredViews.size() == 0) {
                activity.submitButton.setTextColor(UiUtil.createColorStateList(Config.textColorNormal, Config.textColorDimmed,
                        Config.textColorNormal, Config.textColorNormal));
                return;
            }
        }
    }
}
