/*
 * Toggles a right-column item of a ReasonOptionGroup on and off as a multi-choice checkbox. It
 * keeps the group's selectedItems list and selectedType code in step with each click, then passes
 * both to the group's SelectionCallback.
 */
package com.baidu.ufosdk.ui;

import android.view.View;

import com.baidu.ufosdk.util.LogUtil;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

/**
 * 为问题分类中右边的选项添加点击监听器
 * 
 */
@Instrumented
class ReasonOptionClickListener implements View.OnClickListener {

    final OptionItemView view;
    final ReasonOptionGroup owner;

    ReasonOptionClickListener(ReasonOptionGroup o, OptionItemView v) {
        owner = o;
        view = v;
    }

    @Override
    public void onClick(View v) {
        XrayTraceInstrument.enterViewOnClick(this, v);
        // Each click flips the item's own flag, and the checkmark image follows that flag.
        this.view.checked = !this.view.checked;
        this.view.setImageViewState(this.view.checked);
        if (this.view.checked) {
            // Checking appends the text to the list, and unchecking removes the first equal entry.
            // Items with duplicate text therefore share entries.
            owner.selectedItems.add(view.getText());
            // Only text containing "抄袭" or equal to "播放问题" changes selectedType. Other items leave
            // the last code in place. For example, checking the "抄袭" item sets 1, and then
            // checking any other item keeps 1.
            if (view.getText().contains("抄袭")) {
                owner.selectedType = 1;
            }
            if (view.getText().equals("播放问题")) {
                owner.selectedType = 2;
            }
        } else {
            owner.selectedItems.remove(view.getText());
            if (view.getText().contains("抄袭")) {
                owner.selectedType = 3;
            }
            if (view.getText().equals("播放问题")) {
                owner.selectedType = 4;
            }
        }
        for (int i = 0; i < owner.selectedItems.size(); i++) {
            LogUtil.log("选中的原因：" + owner.selectedItems.get(i));
        }
        // The callback receives the group's live list, not a copy.
        if (owner.callback != null) {
            owner.callback.onSelectionChanged(owner.selectedItems, owner.selectedType);
        }
        XrayTraceInstrument.exitViewOnClick();
    }
}
