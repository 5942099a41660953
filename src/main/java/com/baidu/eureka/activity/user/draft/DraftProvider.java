/*
 * Turns each DraftVideo into a list row showing its cover, title and time, plus edit and delete
 * buttons. createHolder inflates the row and DraftHolder binds its views. bindHolder fills the
 * views and attaches click listeners that carry this provider, the holder and the item. Those
 * listeners can reach the DraftActionListener set through setListener.
 */
package com.baidu.eureka.activity.user.draft;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.eureka.R;
import com.baidu.eureka.common.db.entity.DraftVideo;
import com.baidu.eureka.common.image.ImageLoader;
import com.baidu.eureka.common.list.adapter.BaseItemProvider;
import com.baidu.eureka.common.util.StringUtils;

public class DraftProvider extends BaseItemProvider<DraftProvider.DraftHolder, DraftVideo> {

    /**
     * Null until setListener is called; the activity sets it before registering the provider.
     */
    DraftActionListener listener;


    public void setListener(DraftActionListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected DraftHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false so the RecyclerView attaches the row itself while layout params
        // still come from parent.
        return new DraftHolder(inflater.inflate(R.layout.item_user_draft, parent, false));
    }

    @Override
    protected void bindHolder(@NonNull DraftHolder holder, @NonNull DraftVideo item) {
        String title = item.getTitle();
        // A draft with an empty title shows its time as the title, so the time appears twice.
        if (StringUtils.isEmpty(title)) {
            title = item.getTime();
        }
        holder.mTitle.setText(title);
        holder.mTime.setText(item.getTime());
        // The drawable is passed as the image to show for the cover.
        ImageLoader.loadImage(holder.itemView.getContext(),
                item.getCover(),
                holder.mPic,
                R.drawable.ic_default_list_item_bg);
        // New listeners are built on each bind, so a recycled holder's buttons act on the item
        // bound to it now.
        holder.mBtnEdit.setOnClickListener(new DraftEditClickListener(this, holder, item));
        holder.mBtnDelete.setOnClickListener(new DraftDeleteClickListener(this, holder, item));
    }

    /**
     * Package-private fields let the binding class in this package assign the views directly.
     */
    static class DraftHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_pic)
        ImageView mPic;
        @BindView(R.id.text_title)
        TextView mTitle;
        @BindView(R.id.text_time)
        TextView mTime;
        @BindView(R.id.btn_edit)
        Button mBtnEdit;
        @BindView(R.id.btn_delete)
        Button mBtnDelete;

        public DraftHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Each action passes the row position along with the draft it concerns.
     */
    public interface DraftActionListener {
        void onEdit(int pos, DraftVideo item);

        void onDelete(int pos, DraftVideo item);
    }
}
