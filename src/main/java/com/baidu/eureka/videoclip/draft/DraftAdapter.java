/*
 * Binds draft-box rows, each showing the draft's source-path image as its cover, its title and its
 * titleText, plus a checkbox area that is visible only while the item is selectable. Tapping a row
 * opens VideoPublishActivity for that draft's id. Tapping the checkbox area toggles the box and
 * writes the new state into the DraftItem, which LocalDraftActivity reads when it collects
 * selections. A view tag on the cover records the last path loaded, so a rebind of the same draft
 * skips the image load.
 */
package com.baidu.eureka.videoclip.draft;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.eureka.imageloader.core.ImageLoader;
import com.baidu.eureka.videoclip.R;
import com.baidu.eureka.videoclip.publish.VideoPublishActivity;
import com.baidu.eureka.widget.recyclerview.adapter.ItemProvider;

public class DraftAdapter extends ItemProvider<DraftItem, DraftAdapter.DraftViewHolder> {

    /**
     * Looks up the row's child views once per inflated row so that binding does no lookups.
     */
    static class DraftViewHolder extends RecyclerView.ViewHolder {

        private View checkboxWrapper;
        private CheckBox checkBox;
        private ImageView cover;
        private TextView descView;
        private TextView timeView;

        public DraftViewHolder(View itemView) {
            super(itemView);
            checkboxWrapper = itemView.findViewById(R.id.checkbox_wrapper);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
            cover = (ImageView) itemView.findViewById(R.id.img_cover);
            descView = (TextView) itemView.findViewById(R.id.text_desc);
            timeView = (TextView) itemView.findViewById(R.id.text_time);
        }
    }

    @NonNull
    @Override
    protected DraftViewHolder createViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        return new DraftViewHolder(layoutInflater.inflate(R.layout.draft_item, viewGroup, false));
    }

    @Override
    protected void bindViewHolder(@NonNull DraftViewHolder holder, @NonNull DraftItem draftItem) {
        // The tag, keyed by img_cover's id, holds the path last loaded into this ImageView. A
        // recycled holder that now shows another draft fails the comparison and reloads, while a
        // rebind of the same draft keeps the current image.
        final Object tag = holder.cover.getTag(R.id.img_cover);
        if (!(tag instanceof String)
                || !TextUtils.equals((String) tag, draftItem.getPath())) {
            Context context = holder.itemView.getContext();
            ImageLoader.getInstance().loadFileNoAnimate(context, draftItem.getPath(), holder.cover, 0, new int[0]);
            holder.cover.setTag(R.id.img_cover, draftItem.getPath());
        }

        // Checked state is applied only while the wrapper is shown; enterEditMode unchecks every
        // item before rows become selectable.
        if (draftItem.isSelectable()) {
            holder.checkboxWrapper.setVisibility(View.VISIBLE);
            holder.checkBox.setChecked(draftItem.isChecked());
        } else {
            holder.checkboxWrapper.setVisibility(View.GONE);
        }

        holder.descView.setText(draftItem.getTitle());
        holder.timeView.setText(draftItem.getDraft().getTitleText());

        // Listeners are replaced on every bind, so a recycled row always acts on the item it
        // currently shows.
        holder.itemView.setOnClickListener(view -> {
            Intent intent = VideoPublishActivity.createDraftIntent(holder.itemView.getContext(), draftItem.getId());
            holder.itemView.getContext().startActivity(intent);
        });

        holder.checkboxWrapper.setOnClickListener(view -> {
            // The view is toggled first and its new state copied into the item, keeping the two
            // equal across rebinds.
            holder.checkBox.setChecked(!holder.checkBox.isChecked());
            draftItem.setChecked(holder.checkBox.isChecked());
        });

    }
}
