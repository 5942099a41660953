/*
 * Keeps a MessageFragment's unread count and server-side status in step with taps and deletes on
 * message items, reading and writing the fragment's unreadCount and presenter directly.
 */
package com.baidu.eureka.page.message;

import com.baidu.eureka.network.Message;

/**
 * 消息状态变化监听
 */
class MessageStatusListener implements MessageProvider.OnItemActionListener {
    final MessageFragment fragment;

    MessageStatusListener(MessageFragment messageFragment) {
        fragment = messageFragment;
    }

    @Override
    public void onItemClick(int position, Message msg) {
        // 1：代表未读，2：代表已读
        if (msg.status == 1) {
            // Only an unread item changes: it is marked read locally, the counter drops by one and
            // is redisplayed, then status 2 is sent; tapping a read item does nothing.
            msg.status = 2;
            fragment.unreadCount--;
            fragment.updateUnreadCount(fragment.unreadCount);
            fragment.presenter.updateMessageStatus(msg.messageId, 2);
        }
    }

    @Override
    public void onItemDelete(int position, Message msg) {
        // 1: 删除
        fragment.presenter.updateMessageStatus(msg.messageId, 1);
        // The delete request goes out whatever the status; only an unread item also lowers the
        // count.
        if (msg.status == 1) {
            fragment.unreadCount--;
            fragment.updateUnreadCount(fragment.unreadCount);
        }
    }
}
