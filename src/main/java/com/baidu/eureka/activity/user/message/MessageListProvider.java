package com.baidu.eureka.activity.user.message;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.baike.common.net.UserMessageList;
import com.baidu.eureka.R;
import com.baidu.eureka.common.base.adapter.BaseItemProvider;
import com.baidu.eureka.common.timer.StringUtils;

/**
 * Binds one message per row and passes clicks and long presses to listener.
 */
public class MessageListProvider extends BaseItemProvider<UserMessageList.UserMessageModel, MessageListProvider
        .MessageListHolder> {

    /**
     * Stays null until setListener is called.
     */
    ItemActionListener listener;

    @Override
    @NonNull
    protected MessageListHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_user_msg_list, parent, false);
        return new MessageListHolder(view);
    }

    @Override
    protected void bindHolder(@NonNull MessageListHolder holder, @NonNull UserMessageList.UserMessageModel data) {
        // Both views carry the message id as a tag, so it can be read back from the view alone.
        holder.mImagePoint.setTag(data.id);
        holder.mTextTitle.setTag(data.id);
        // Status 1 hides the point and any other status shows it. Both branches set visibility
        // because holders are reused.
        if (data.status != 1) {
            holder.mImagePoint.setVisibility(View.VISIBLE);
        } else {
            holder.mImagePoint.setVisibility(View.GONE);
        }
        holder.mTextTitle.setText(data.title);
        holder.mTextTime.setText(StringUtils.formatTime(data.createTime));
        // Listeners are rebuilt on each bind so they hold the current data and holder.
        holder.itemView.setOnClickListener(new MessageClickListener(this, data, holder));
        holder.itemView.setOnLongClickListener(new MessageLongClickListener(this, holder));
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    public interface ItemActionListener {
        void onItemDelete(int position);

        void onItemClick(long id, int position);
    }

    static class MessageListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_point)
        ImageView mImagePoint;
        @BindView(R.id.text_title)
        TextView mTextTitle;
        @BindView(R.id.text_time)
        TextView mTextTime;

        public MessageListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
