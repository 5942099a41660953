package com.baidu.eureka.activity.user.history;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.baike.common.net.BrowseHistoryList;
import com.baidu.eureka.R;
import com.baidu.eureka.common.base.adapter.BaseItemProvider;
import com.c.a.b.v;

/**
 * Binds one browse-history entry per row and passes row actions to listener.
 */
public class BrowseHistoryProvider extends BaseItemProvider<BrowseHistoryList.BrowseHistory, BrowseHistoryProvider
        .BrowseHistoryHolder> {

    /**
     * Stays null until setListener is called.
     */
    ItemActionListener listener;

    @Override
    @NonNull
    protected BrowseHistoryHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_user_look_history, parent, false);
        return new BrowseHistoryHolder(view);
    }

    @Override
    protected void bindHolder(@NonNull BrowseHistoryHolder holder, @NonNull BrowseHistoryList.BrowseHistory data) {
        holder.textTitle.setText(data.title);
        holder.testTime.setText(data.date);
        // Listeners are set again on every bind because holders are reused for different entries.
        holder.itemView.setOnLongClickListener(new BrowseHistoryLongClickListener(this, holder));
        // The cast requires the row's context to be an Activity, or it throws ClassCastException.
        Activity activity = (Activity) holder.itemView.getContext();
        v.d(holder.itemView)
                .subscribe(new BrowseHistoryTimeSubscriber(this, activity, data, holder));
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    public interface ItemActionListener {
        void onItemDelete(int position);

        void onItemLongPress(int pos, BrowseHistoryList.BrowseHistory history);
    }

    static class BrowseHistoryHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_title)
        TextView textTitle;
        /**
         * Despite the name, this view shows the entry's date.
         */
        @BindView(R.id.text_time)
        TextView testTime;

        public BrowseHistoryHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
