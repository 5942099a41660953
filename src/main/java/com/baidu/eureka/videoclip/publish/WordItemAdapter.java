/*
 * Item provider for the publish page's word cards. Each WordItem shows its icon, source string and
 * description, and fixed items hide the close button and use their own background. The card size
 * is set from the screen width so that two cards fill a row. The close button reports the item to
 * the WordSelectListener, and the preview button opens PublishPreviewActivity for the item's type.
 */
package com.baidu.eureka.videoclip.publish;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.eureka.tools.utils.ScreenUtils;
import com.baidu.eureka.videoclip.R;
import com.baidu.eureka.widget.recyclerview.adapter.ItemProvider;

public class WordItemAdapter extends ItemProvider<WordItem, WordItemAdapter.WordItemViewHolder> {

    /**
     * May be null, in which case close clicks are ignored.
     */
    private WordSelectListener listener;

    public WordItemAdapter(WordSelectListener listener) {
        this.listener = listener;
    }

    @Override
    @NonNull
    protected WordItemViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new WordItemViewHolder(inflater.inflate(R.layout.word_item, parent, false));
    }

    @Override
    protected void bindViewHolder(@NonNull WordItemViewHolder holder, @NonNull final WordItem item) {
        holder.icon.setImageResource(item.getIconResId());
        // The title is a string resource taken from getFromResId, not the item's title text.
        holder.title.setText(item.getFromResId());
        holder.desc.setText(item.getDescription());
        if (item.isFixed()) {
            holder.closeButton.setVisibility(View.GONE);
            holder.itemView.setBackgroundResource(R.drawable.bg_word_item_fixed);
        } else {
            holder.closeButton.setVisibility(View.VISIBLE);
            holder.itemView.setBackgroundResource(R.drawable.bg_word_item);
        }
        // Layout params are replaced on every bind, so the size always follows the current screen
        // width.
        adjustItemSize(holder);
        // The listeners are set on each bind, so a recycled holder acts on its current item.
        holder.closeButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onWordItemSelected(item);
            }
        });
        holder.previewButton.setOnClickListener(view -> PublishPreviewActivity.start(holder.itemView.getContext(), item.getType()));
    }

    private void adjustItemSize(WordItemViewHolder holder) {
        View itemView = holder.itemView;
        if (holder == null || itemView == null) {
            return;
        }
        Context context = itemView.getContext();
        if (context == null) {
            return;
        }
        int hPadding = getHorizontalPadding(context);
        // Two cards per row: with a 16px page margin and an 8px middle gap on a 1080px screen, the
        // padding is (16+8)*2=48 and the width is (1080-48)/2=516. The height is 516*44/93=244
        // after truncation.
        int width = (int) ((ScreenUtils.getScreenWidth(context) - hPadding) / (float) 2);
        int height = (int) (width * 44f / 93f);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
        itemView.setLayoutParams(params);
    }

    /**
     * The result equals the total horizontal offsets that PublishItemDecoration adds to a two-item
     * row: both page margins plus both middle gaps.
     */
    private int getHorizontalPadding(Context context) {
        return (context.getResources().getDimensionPixelSize(R.dimen.publish_page_margin) +
                context.getResources().getDimensionPixelSize(R.dimen.publish_page_word_item_middle)) * 2;
    }

    /**
     * Told which item's close button was tapped.
     */
    public interface WordSelectListener {
        void onWordItemSelected(WordItem item);
    }

    static class WordItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView title;
        private TextView desc;
        private View closeButton;
        private View previewButton;
        private View descWrapper;

        WordItemViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.word_icon);
            title = itemView.findViewById(R.id.word_title);
            desc = itemView.findViewById(R.id.word_desc);
            closeButton = itemView.findViewById(R.id.btn_close);
            previewButton = itemView.findViewById(R.id.preview);
            descWrapper = itemView.findViewById(R.id.desc_wrapper);
        }
    }
}
