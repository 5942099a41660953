/*
 * Binds upload-progress rows from an item's UploadInfo. Each row shows a description, a cover
 * loaded from a local file path, and a status label. Depending on the numeric status, it also
 * shows a progress bar and the retry and delete controls. The holder keeps the row's Draft, which
 * its click handlers read: retry restarts publishing of the current draft, and delete asks for
 * confirmation in a dialog whose listener removes the draft through PublishManager.
 */
package com.baidu.eureka.page.play.pagervideo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.eureka.R;
import com.baidu.eureka.imageloader.core.ImageLoader;
import com.baidu.eureka.page.play.pagervideo.data.PagerDataItem;
import com.baidu.eureka.page.play.pagervideo.data.UploadInfo;
import com.baidu.eureka.dialog.CommonDialog;
import com.baidu.eureka.videoclip.draft.Draft;
import com.baidu.eureka.videoclip.publish.PublishManager;
import com.baidu.eureka.widget.recyclerview.adapter.ItemProvider;

/**
 * 上传列表Adapter
 *
 */

public class UploadAdapter extends ItemProvider<PagerDataItem, UploadAdapter.UploadViewHolder> {

    @Override
    @NonNull
    protected UploadViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.layout_video_list_upload_item, parent, false);
        return new UploadViewHolder(view);
    }

    @Override
    protected void bindViewHolder(@NonNull UploadViewHolder holder, @NonNull PagerDataItem data) {

        UploadInfo tplUpload = data.tplUpload;

        // An item without upload info clears the holder so nothing from the previous bind remains.
        if (tplUpload == null) {
            holder.draft = null;
            holder.descView.setText(null);
            holder.stateView.setText(null);
            holder.coverView.setImageDrawable(null);
            holder.coverView.setTag(R.id.cover_iv, null);
            holder.progressView.setVisibility(View.GONE);
            holder.deleteButton.setVisibility(View.GONE);
            holder.retryButton.setVisibility(View.GONE);
            return;
        }

        holder.descView.setText(String.valueOf(tplUpload.getDescription()));

        int status = data.tplUpload.getStatus();

        // The holder's draft is replaced on every bind, so the retry and delete handlers act on
        // the upload now shown in the row.
        holder.draft = data.tplUpload.getDraft();

        Context context = holder.itemView.getContext();

        // The cover is loaded from the path returned by getTitle, and only when that path differs
        // from the one stored under the cover_iv tag.
        Object tag = holder.coverView.getTag(R.id.cover_iv);
        if (!(tag instanceof String) || !TextUtils.equals((String) tag, data.tplUpload.getTitle())) {
            ImageLoader.getInstance().loadFileNoAnimate(context, data.tplUpload.getTitle(),
                    holder.coverView,
                    context.getResources().getDimensionPixelSize(R.dimen.video_list_item_radius));
            holder.coverView.setTag(R.id.cover_iv, data.tplUpload.getTitle());
        }

        holder.stateView.setText(data.tplUpload.getStatusLevel());

        // Only status 1 gets the failed text colour and background; every other status gets the
        // normal style.
        boolean isFailed = status == 1;

        holder.stateView.setTextColor(isFailed ? Color.parseColor("#FFCD00") : Color.parseColor("#FFFFFF"));
        holder.stateView.setBackgroundResource(isFailed ? R.drawable.bg_video_playing_status_failed :
                R.drawable.bg_video_playing_status_normal);

        // The progress bar shows for every status except 2 and 3, set to the upload's current
        // progress.
        if (status != 3 && status != 2) {
            holder.progressView.setVisibility(View.VISIBLE);
            holder.progressView.setProgress(data.tplUpload.getProgress());
        } else {
            holder.progressView.setVisibility(View.GONE);

        }

        // Retry and delete are hidden for statuses 0 and 2 and shown for every other status,
        // including 1 and 3.
        if (status == 0 || status == 2) {
            holder.deleteButton.setVisibility(View.GONE);
            holder.retryButton.setVisibility(View.GONE);

        } else {
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.retryButton.setVisibility(View.VISIBLE);

        }

    }


    static class UploadViewHolder extends RecyclerView.ViewHolder {

        ImageView coverView;
        TextView descView;
        TextView retryButton;
        TextView stateView;
        View deleteButton;
        ProgressBar progressView;
        Draft draft;

        UploadViewHolder(View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.cover_iv);
            descView = itemView.findViewById(R.id.text_desc);
            retryButton = itemView.findViewById(R.id.btn_retry);
            stateView = itemView.findViewById(R.id.text_state);
            deleteButton = itemView.findViewById(R.id.btn_delete);
            progressView = itemView.findViewById(R.id.progress);

            // The draft is read at click time, so a retry targets the upload bound most recently;
            // before any draft is bound, the tap does nothing.
            retryButton.setOnClickListener(view -> {
                if (draft != null) {
                    PublishManager.getInstance().startTask(draft);
                }
            });

            // The dialog listener copies the draft when it is built, so confirming deletes the
            // draft that was shown when the dialog opened, even if the holder is rebound
            // meanwhile.
            deleteButton.setOnClickListener(view -> {
                if (draft == null) {
                    return;
                }

                Context context = itemView.getContext();
                if (context == null) {
                    return;
                }
                CommonDialog dialog;
                dialog = new CommonDialog(context);
                dialog.setContent(R.string.confirm_delete_upload_video)
                        .setButtons(R.string.cancel, R.string.common_confirm)
                        .setClickListener(new UploadDeleteListener(this, dialog))
                        .show();

            });
        }
    }

}
