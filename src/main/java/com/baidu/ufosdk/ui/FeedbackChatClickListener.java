/*
 * Handles a tap on one chat message's button. It marks the message at its position with ask = 3
 * and stores the position and chat id on the activity. It then queues a FeedbackChatTask on the
 * activity's executor and redraws the layout.
 */
package com.baidu.ufosdk.ui;

import android.view.View;

import com.baidu.ufosdk.util.LogUtil;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

/**
 * "未解决"的点击事件
 *
 */
@Instrumented
class FeedbackChatClickListener implements View.OnClickListener {

    final int position;

    final FeedbackInputActivity.FeedbackInputHolder holder;

    FeedbackChatClickListener(FeedbackInputActivity.FeedbackInputHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        XrayTraceInstrument.enterViewOnClick(this, view);
        holder.activity.selectedPosition = position;
        LogUtil.log("点击未解决！！！");
        holder.activity.messageList.get(position).put("ask", 3);
        if (holder.activity.messageList.get(position).containsKey("chatId")) {
            // Without a chatId key the activity keeps its earlier chatId. The empty-string
            // concatenation turns whatever value is stored into a String.
            holder.activity.chatId = "" + holder.activity.messageList.get(position).get("chatId");
        }
        holder.activity.executor.execute(new FeedbackChatTask(this));
        holder.activity.updateLayout(false, true);
        XrayTraceInstrument.exitViewOnClick();
    }
}
