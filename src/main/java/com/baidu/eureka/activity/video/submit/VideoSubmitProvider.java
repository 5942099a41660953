/*
 * Shows rows of recommended lemma words in a RecyclerView, each with a title, an optional
 * description and a delete icon. The base provider calls onCreateViewHolder, which inflates
 * item_relate_word into a WordHolder. It then calls onBindViewHolder, which casts the item to
 * RecommendWordModel and fills the holder's views. Deletions are reported through
 * ItemDeleteListener with the holder's adapter position. setListener needs to be called before
 * rows can be clicked, as the click handler calls the listener directly.
 */
package com.baidu.eureka.activity.video.submit;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.baike.common.net.RecommendWordList;
import com.baidu.eureka.R;
import com.baidu.eureka.common.adapter.provider.BaseItemProvider;
import com.baidu.eureka.common.util.StringUtils;

public class VideoSubmitProvider extends BaseItemProvider {
    ItemDeleteListener listener;


    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // Both casts assume the adapter routes only WordHolder instances and RecommendWordModel
        // items to this provider; anything else raises ClassCastException.
        bindWordHolder((WordHolder) holder, (RecommendWordList.RecommendWordModel) item);
    }

    @Override
    @NonNull
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    public interface ItemDeleteListener {
        void onItemDelete(int pos);
    }

    public void setListener(ItemDeleteListener listener) {
        this.listener = listener;
    }

    @NonNull
    protected WordHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing parent with attachToRoot false gives the row its parent's layout params while
        // leaving the attaching to the RecyclerView.
        View itemView = inflater.inflate(R.layout.item_relate_word, parent, false);
        return new WordHolder(itemView);
    }

    protected void bindWordHolder(@NonNull final WordHolder holder, @NonNull RecommendWordList.RecommendWordModel item) {
        holder.mName.setText(item.lemmaTitle);
        // Holders are recycled, so the subtitle is set VISIBLE explicitly after an earlier row may
        // have hidden it. GONE, not INVISIBLE, lets the row collapse when the description is
        // empty.
        if (!StringUtils.isEmpty(item.lemmaDesc)) {
            holder.mSubName.setText(item.lemmaDesc);
            holder.mSubName.setVisibility(View.VISIBLE);
        } else {
            holder.mSubName.setVisibility(View.GONE);
        }
        // Each bind replaces the previous click listener. The position is read at click time
        // rather than captured at bind time, so it stays right after items above it are removed.
        holder.mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setTag(holder.getAdapterPosition());
                listener.onItemDelete(holder.getAdapterPosition());
            }
        });
    }

    /**
     * Fields are package-private so the generated _ViewBinding class can assign them directly.
     */
    static class WordHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name_tv)
        TextView mName;

        @BindView(R.id.sub_name_tv)
        TextView mSubName;

        @BindView(R.id.delete_iv)
        ImageView mDelete;

        public WordHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
