/*
 * Binds search results as rows showing a title and the item's getEnclosedDescription text. Tapping
 * a row returns that WordItem as the activity's RESULT_OK result under WordItem.WORD_ITEM and
 * finishes the activity.
 */
package com.baidu.eureka.videoclip.publish;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.eureka.videoclip.R;
import com.baidu.eureka.widget.recyclerview.adapter.ItemProvider;

public class WordSearchAdapter extends ItemProvider<WordItem, WordSearchAdapter.WordSearchViewHolder> {
    private Activity activity;

    /**
     * The constructor is package-private, so only classes in this package create the adapter.
     */
    WordSearchAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    @NonNull
    protected WordSearchViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new WordSearchViewHolder(inflater.inflate(R.layout.word_search_item, parent, false));
    }

    @Override
    protected void bindViewHolder(@NonNull WordSearchViewHolder holder, @NonNull final WordItem item) {
        holder.title.setText(item.getTitle());
        holder.desc.setText(item.getEnclosedDescription());
        holder.itemView.setOnClickListener(v -> {
            // With a null activity or item, the tap does nothing.
            if (activity != null && item != null) {
                Intent intent = new Intent();
                // The item travels as an intent extra, so WordItem has to be Parcelable or
                // Serializable.
                intent.putExtra(WordItem.WORD_ITEM, item);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        });
    }

    static class WordSearchViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private TextView desc;

        public WordSearchViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.word_title);
            desc = itemView.findViewById(R.id.word_desc);
        }
    }
}
