/*
 * Shows a horizontal row of filter tiles, each with a blurred preview, a title, a highlight shadow
 * and a status icon. setItems swaps the whole list, and onBindViewHolder styles each row from its
 * EffectInfo and from the shared selection state. That state is either an index set by
 * setSelectedPosition or a pending filter set by setSelectedFilter, which becomes an index when a
 * matching row is bound. Each FilterViewHolder keeps the listener it was created with and reports
 * clicks with its adapter position. Its root view carries the holder as its tag, so the listener
 * can read the position and item back.
 */
package com.baidu.ugc.capture.filter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.eureka.imageloader.core.ImageLoader;
import com.baidu.ugc.R;
import com.baidu.ugc.ar.duar.DownloadableEffectInfo;
import com.baidu.ugc.ar.duar.EffectInfo;
import com.baidu.ugc.download.DownloadManager;
import com.baidu.ugc.ui.module.MyImageView;
import com.baidu.ugc.utils.DisplayUtils;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

import java.util.List;

/**
 * 滤镜列表adapter
 */
public class FilterAdapter extends RecyclerView.Adapter {
    /**
     * 滤镜列表
     */
    private List<EffectInfo> items;
    /**
     * Index of the highlighted row; -1 while a pending selectedFilter has not yet been matched
     * during binding.
     */
    private int selectedPosition = 0;
    /**
     * Pending selection resolved during binding: the first bound row whose item equals it takes
     * its index, and this field is then cleared.
     */
    private EffectInfo selectedFilter; /* 默认选中之前选中过的滤镜 */

    private Context context;
    /**
     * Passed into each holder when the holder is created, so holders made before this is set keep
     * null and ignore clicks.
     */
    private OnItemClickListener listener;

    public FilterAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the list reference without copying and rebinds every row; null shows an empty list.
     */
    public void setItems(List<EffectInfo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Binding first resets the shadow and spinner, because a recycled holder may still show
        // the state of its previous row.
        FilterViewHolder holder = (FilterViewHolder) viewHolder;
        holder.shadow.setVisibility(View.GONE);
        holder.stopLoading();
        holder.loadingImage.setVisibility(View.INVISIBLE);
        LinearLayout.LayoutParams params =
                (LinearLayout.LayoutParams)holder.root.getLayoutParams();
        // Every row gets 13dp on the left; only the last row also gets 13dp on the right, so the
        // strip ends with the same gap.
        if(i == items.size() - 1){
            params.leftMargin = DisplayUtils.dpToPx(context, 13f);
            params.rightMargin = DisplayUtils.dpToPx(context, 13f);
        }else {
            params.leftMargin = DisplayUtils.dpToPx(context, 13f);
            params.rightMargin = DisplayUtils.dpToPx(context, 0f);
        }
        holder.root.setLayoutParams(params);
        EffectInfo item = items.get(i);
        holder.position = i;
        holder.item = item;
        if (item != null) {
            holder.name.setText(item.title);
            // Downloadable filters load getImageUrl() when a preview URL is set or the file size
            // is positive; otherwise no image is requested on this bind.
            if (item instanceof DownloadableEffectInfo) {
                if (!TextUtils.isEmpty(item.previewUrl)) {
                    ImageLoader.getInstance().loadImageBlurred(context, item.getImageUrl(),
                            holder.image, 0, 0, 0);
                } else {
                    final long fileSize = ((DownloadableEffectInfo) item).size;
                    if (fileSize > 0) {
                        ImageLoader.getInstance().loadImageBlurred(context, item.getImageUrl(),
                                holder.image, 0, 0, 0);
                    }
                }
                DownloadableEffectInfo info = (DownloadableEffectInfo) item;
                // Status icon: built-in filters show none, filters whose local file is reported
                // downloaded show the spinning loading icon, and all others show the not-loaded
                // icon.
                if (info.isBuiltIn()) {
                    holder.loadingImage.setVisibility(View.INVISIBLE);
                } else if (!TextUtils.isEmpty(info.localPath) &&
                        DownloadManager.getInstance().isDownloaded(info.localPath)) {
                    holder.loadingImage.setVisibility(View.VISIBLE);
                    holder.startLoading();
                } else {
                    holder.loadingImage.setVisibility(View.VISIBLE);
                    holder.loadingImage.setImageResource(R.drawable.ugc_capture_unload_icon);
                }
            } else {
                ImageLoader.getInstance().loadImageBlurred(context, item.previewUrl, holder.image,
                        0, 0, 0);
            }
            // While a filter is pending, each bound row first clears the index to -1, so rows
            // bound before the match lose the highlight. Example: the pending filter equals item
            // 4; rows 0 to 3 set -1, then row 4 sets 4 and clears the pending filter, so later
            // rows compare against 4.
            if (selectedFilter != null) {
                selectedPosition = -1;
                if (selectedFilter.equals(item)) {
                    selectedPosition = i;
                    selectedFilter = null;
                }
            }
            // The selected row shows the shadow and the progress colour; other rows hide the
            // shadow with INVISIBLE and use the white_alpha90 text colour.
            if (selectedPosition == i) {
                holder.shadow.setVisibility(View.VISIBLE);
                holder.name.setTextColor(
                        context.getResources().getColor(R.color.ugc_capture_record_progress));
            } else {
                holder.shadow.setVisibility(View.INVISIBLE);
                holder.name.setTextColor(
                        context.getResources().getColor(R.color.white_alpha90));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new FilterViewHolder(
                LayoutInflater.from(context).
                        inflate(R.layout.ugc_capture_filter_item_layout, null), listener);
    }

    /**
     * Takes effect on the next bind, which setItems or setSelectedPosition triggers.
     */
    public void setSelectedFilter(EffectInfo info) {
        this.selectedFilter = info;
    }

    /**
     * Sets the highlighted index directly and rebinds all rows; a still-pending selectedFilter
     * overrides it during that bind.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int index);
    }

    /**
     * Holds the views of one tile plus the bound position and item, which the click listener reads
     * back through the root's tag.
     */
    @Instrumented
    public static class FilterViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        public MyImageView loadingImage;
        public View root;
        public MyImageView image;
        public TextView name;
        public View shadow;
        /**
         * Set on every bind; item is the bound EffectInfo and may be null.
         */
        public int position;
        public Object item;
        private OnItemClickListener listener;
        private ObjectAnimator animator;
        public FilterViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            root = itemView.findViewById(R.id.ugc_capture_filter_item_root);
            image = itemView.findViewById(R.id.ugc_capture_filter_img);
            name = itemView.findViewById(R.id.ugc_capture_filter_name);
            shadow = itemView.findViewById(R.id.ugc_capture_filter_shadow);
            shadow = itemView.findViewById(R.id.ugc_capture_filter_shadow);
            loadingImage = itemView.findViewById(R.id.ugc_capture_load_img);
            root.setOnClickListener(this);
            root.setTag(this);
        }


        /**
         * Creates the rotation animator on first use (0 to 359 degrees, one turn per 1000 ms,
         * repeating forever). It swaps in the loading icon and starts only when not already
         * running, so repeated calls don't restart the spin.
         */
        public void startLoading() {
            if (animator == null) {
                animator = ObjectAnimator.ofFloat(loadingImage, "rotation", 0f, 359f);
                animator.setRepeatCount(ObjectAnimator.INFINITE);
                animator.setDuration(1000);
            }
            if (!animator.isRunning()) {
                loadingImage.setImageResource(R.drawable.ugc_capture_loading_icon);
                animator.start();
            }
        }

        /**
         * Cancelling leaves the rotation where it stopped; the icon is not reset to 0 degrees.
         */
        public void stopLoading() {
            if (animator != null && animator.isRunning()) {
                animator.cancel();
            }
        }

        @Override
        public void onClick(View v) {
            XrayTraceInstrument.enterViewOnClick(this, v);
            if (listener != null) {
                // Reports the root view, whose tag is this holder, with the holder's current
                // adapter position, between the Xray trace enter and exit calls.
                listener.onItemClick(v, getPosition());
            }
            XrayTraceInstrument.exitViewOnClick();
        }
    }
}
