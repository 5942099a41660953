/*
 * Builds and binds message rows for the list adapter, each row inside a swipe layout. Every bind
 * closes the swipe, fills the text fields and the unread dot, and installs handlers for tapping
 * the row body and pressing delete. Both handlers report to the optional OnItemActionListener with
 * the row's current adapter position.
 */
package com.baidu.eureka.page.message;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.eureka.R;
import com.baidu.eureka.network.Message;
import com.baidu.eureka.widget.recyclerview.adapter.ItemProvider;

/**
 * 消息列表项：点击打开详情，左滑出现删除
 */
public class MessageProvider extends ItemProvider<Message, MessageProvider.MessageHolder> {

    private OnItemActionListener listener;

    public void setOnItemActionListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected MessageHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new MessageHolder(inflater.inflate(R.layout.layout_message_item, parent, false));
    }

    @Override
    protected void bindViewHolder(@NonNull MessageHolder holder, @NonNull Message msg) {
        // Holders are reused, so a row left swiped open would otherwise show its delete button
        // over a different message.
        holder.swipeLayout.closeIfOpened();
        holder.titleTv.setText(msg.title);
        holder.descTv.setText(msg.desc);
        holder.timeTv.setText(MessageTimeFormatter.formatTime(msg.createTime));
        // 1：未读
        holder.unreadPoint.setVisibility(msg.status == 1 ? View.VISIBLE : View.GONE);

        // The listener runs before the dot is refreshed. If it changes msg.status, for example
        // setting it to 0, the dot hides at once before the detail dialog opens.
        holder.contentView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(getPosition(holder), msg);
            }
            holder.unreadPoint.setVisibility(msg.status == 1 ? View.VISIBLE : View.GONE);
            MessageDetailDialog.getInstance(v.getContext(), msg).show();
        });
        // The position is read before removal, so the listener gets the index the message had. The
        // row is removed locally before the listener is told, and notifyDataSetChanged rebinds
        // every row.
        holder.deleteBtn.setOnClickListener(v -> {
            holder.swipeLayout.closeIfOpened();
            int position = getPosition(holder);
            getAdapter().items.remove(msg);
            getAdapter().notifyDataSetChanged();
            if (listener != null) {
                listener.onItemDelete(position, msg);
            }
        });
    }

    public interface OnItemActionListener {
        void onItemClick(int position, Message msg);

        void onItemDelete(int position, Message msg);
    }

    public static class MessageHolder extends RecyclerView.ViewHolder {
        SwipeMenuLayout swipeLayout;
        View contentView;
        TextView titleTv;
        TextView descTv;
        TextView timeTv;
        View unreadPoint;
        View deleteBtn;

        public MessageHolder(View itemView) {
            super(itemView);
            // The inflated layout's root must be a SwipeMenuLayout, or this cast throws when the
            // holder is created.
            swipeLayout = (SwipeMenuLayout) itemView;
            contentView = itemView.findViewById(R.id.content_layout);
            titleTv = itemView.findViewById(R.id.title_tv);
            descTv = itemView.findViewById(R.id.desc_tv);
            timeTv = itemView.findViewById(R.id.time_tv);
            unreadPoint = itemView.findViewById(R.id.unread_point);
            deleteBtn = itemView.findViewById(R.id.delete_btn);
        }
    }
}
