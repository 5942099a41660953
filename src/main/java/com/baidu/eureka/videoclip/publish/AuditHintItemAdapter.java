/*
 * Declares a list item provider that inflates the audit hint row and caches its child views in a
 * holder, so that binding a WordItem can reach them without repeated lookups. The layout is
 * inflated once per holder, and the holder keeps the icon, title, description, close button,
 * preview and description wrapper views for the life of that row.
 */
package com.baidu.eureka.videoclip.publish;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.eureka.videoclip.R;
import com.baidu.eureka.widget.recyclerview.adapter.ItemProvider;

public class AuditHintItemAdapter extends ItemProvider<WordItem, AuditHintItemAdapter.WordItemViewHolder> {

    @NonNull
    @Override
    protected WordItemViewHolder createViewHolder(@NonNull LayoutInflater inflater,
                                                  @NonNull ViewGroup container) {
        // Passing the container with attachToRoot false gives the row the parent's layout params,
        // while leaving the RecyclerView to attach the view itself.
        return new WordItemViewHolder(inflater.inflate(R.layout.audit_hint_item, container, false));
    }

    @Override
    protected void bindViewHolder(@NonNull WordItemViewHolder holder, @NonNull WordItem item) {
    }

    static class WordItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;
        private TextView titleView;
        private TextView descView;

        private View descWrapper;
        private View closeView;
        private View previewView;

        /**
         * Each lookup runs once per holder, not once per bind, and the results stay fixed for
         * every item this holder later shows.
         */
        WordItemViewHolder(View view) {
            super(view);
            iconView = (ImageView) view.findViewById(R.id.word_icon);
            titleView = (TextView) view.findViewById(R.id.word_title);
            descView = (TextView) view.findViewById(R.id.word_desc);
            closeView = view.findViewById(R.id.btn_close);
            previewView = view.findViewById(R.id.preview);
            descWrapper = view.findViewById(R.id.desc_wrapper);
        }
    }
}
