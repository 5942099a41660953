/*
 * Handles a click on an option in the left column of a ContactOptionGroup. It matches the clicked
 * item's text against the left column, clears every item in the right column and sends the chosen
 * text to the group's callback. The result is a single checked option across both columns.
 */
package com.baidu.ufosdk.ui;

import android.view.View;

import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

/**
 * 为单选选项组中的左边选项添加点击监听
 * 
 */
@Instrumented
class ContactOptionClickListener implements View.OnClickListener {

    /**
     * The item this listener was attached to; its text identifies the choice.
     */
    final OptionItemView view;
    /**
     * The group whose leftLayout, rightLayout and callback are read on each click. Both layouts
     * must already be built before any click arrives.
     */
    final ContactOptionGroup owner;

    ContactOptionClickListener(ContactOptionGroup o, OptionItemView v) {
        owner = o;
        view = v;
    }

    @Override
    public void onClick(View v) {
        // Opens a tracing span that is closed by exitViewOnClick at the end of the method.
        XrayTraceInstrument.enterViewOnClick(this, v);
        // 获得选中选项的String
        String itemStr = view.getText();
        // 对左边选项组遍历得到选项
        for (int i = 0; i < owner.leftLayout.getChildCount(); i++) {
            View next = owner.leftLayout.getChildAt(i);
            if (next instanceof OptionItemView) {
                OptionItemView item = ((OptionItemView) next);
                // Items are matched by text, not by identity. If two left items had the same text,
                // both would end up checked.
                if (item.getText().equals(itemStr)) {
                    item.setImageViewState(true);
                } else {
                    item.setImageViewState(false);
                }
            }
        }
        // 对右边选项组遍历得到选项
        for (int i = 0; i < owner.rightLayout.getChildCount(); i++) {
            // The clicked item is in the left column, so every right-column item is unchecked
            // without comparing text.
            View next = owner.rightLayout.getChildAt(i);
            if (next instanceof OptionItemView) {
                OptionItemView item = ((OptionItemView) next);
                item.setImageViewState(false);
            }
        }
        // The callback may be null; in that case only the checkmarks change.
        if (owner.callback != null) {
            owner.callback.onOptionSelected(itemStr);
        }
        XrayTraceInstrument.exitViewOnClick();
    }
}
