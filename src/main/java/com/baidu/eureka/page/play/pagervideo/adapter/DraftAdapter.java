/*
 * Binds the local-draft row of a list. It reuses the upload-item layout, hides that layout's
 * retry, state, delete and progress views once per holder, and fills only a count line and a cover
 * image from the item's DraftInfo. The cover path is stored as a view tag on the image, so a
 * rebind with the same path skips reloading. Tapping the row opens LocalDraftActivity.
 */
package com.baidu.eureka.page.play.pagervideo.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.eureka.R;
import com.baidu.eureka.imageloader.core.ImageLoader;
import com.baidu.eureka.page.play.pagervideo.data.DraftInfo;
import com.baidu.eureka.page.play.pagervideo.data.PagerDataItem;
import com.baidu.eureka.videoclip.draft.LocalDraftActivity;
import com.baidu.eureka.widget.recyclerview.adapter.ItemProvider;

import java.util.Locale;

/**
 * 本地草稿列表Adapter
 *
 */

public class DraftAdapter extends ItemProvider<PagerDataItem, DraftAdapter.DraftViewHolder> {
    @Override
    @NonNull
    protected DraftViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.layout_video_list_upload_item, parent, false);
        return new DraftViewHolder(view);
    }

    @Override
    protected void bindViewHolder(@NonNull DraftViewHolder holder, @NonNull PagerDataItem data) {

        DraftInfo tplDraft = data.tplDraft;

        // Items without draft info return early and leave the holder as it was last bound.
        if (tplDraft == null) {
            return;
        }

        holder.showCount(tplDraft.getCount());

        Context context = holder.itemView.getContext();
        // An empty name first blanks the cover to transparent; the tag check below still decides
        // whether a load is issued.
        if (TextUtils.isEmpty(data.tplDraft.getName())) {
            holder.coverView.setImageResource(R.color.transparent);
        }

        String realPath = data.tplDraft.getName();
        // The last loaded path is kept under the cover_iv tag key. A missing or different tag
        // means this recycled holder shows another image, so the file is loaded with the list
        // corner radius and the tag is updated.
        Object tag = holder.coverView.getTag(R.id.cover_iv);
        if (!(tag instanceof String) || !TextUtils.equals((String) tag, realPath)) {
            ImageLoader.getInstance().loadFileNoAnimate(context, realPath, holder.coverView, context.getResources().getDimensionPixelSize(R.dimen.video_list_item_radius));
            holder.coverView.setTag(R.id.cover_iv, realPath);
        }
    }


    static class DraftViewHolder extends RecyclerView.ViewHolder {

        private TextView descView;
        private TextView retryButton;
        private TextView stateView;
        private View deleteButton;
        private View progressView;
        private ImageView coverView;

        DraftViewHolder(View itemView) {
            super(itemView);
            descView = itemView.findViewById(R.id.text_desc);
            retryButton = itemView.findViewById(R.id.btn_retry);
            stateView = itemView.findViewById(R.id.text_state);
            deleteButton = itemView.findViewById(R.id.btn_delete);
            progressView = itemView.findViewById(R.id.progress);
            coverView = itemView.findViewById(R.id.cover_iv);

            // The layout is shared with upload rows, so the upload-only controls are hidden once
            // at creation; binding never shows them again.
            retryButton.setVisibility(View.GONE);
            stateView.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
            progressView.setVisibility(View.GONE);

            itemView.setOnClickListener(v -> LocalDraftActivity.start(itemView.getContext()));
        }

        void showCount(int count) {
            // The count is formatted into the draft hint string with Locale.CHINA, so the number
            // is rendered the same way whatever the device locale.
            String hint = String.format(Locale.CHINA, itemView.getContext().getString(R.string.mine_draft_hint), count);
            descView.setText(hint);
        }
    }

}
