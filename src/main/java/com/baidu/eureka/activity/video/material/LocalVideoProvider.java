/*
 * Creates and fills grid cells for VideoItem entries. onCreateViewHolder inflates item_local_video
 * into a LocalVideoHolder, and convert hands the cast holder and item to bindHolder. The cell
 * width comes from the constructor, and the height is fixed at 16:9 of that width. bindHolder
 * applies this height to each cell before it sets the thumbnail, the duration text and the click
 * listener.
 */
package com.baidu.eureka.activity.video.material;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.eureka.R;
import com.baidu.eureka.common.recycler.adapter.BaseItemProvider;
import com.baidu.eureka.common.text.StringUtils;
import com.baidu.eureka.common.util.ImageLoader;

public class LocalVideoProvider extends BaseItemProvider {
    OnVideoSelectedListener listener;
    private int itemWidth;
    private int itemHeight;

    public LocalVideoProvider(int itemWidth) {
        this.itemWidth = itemWidth;
        // The cast truncates toward zero: a width of 330 gives 330 * 0.5625 = 185.625, so 185px.
        this.itemHeight = (int) (itemWidth * 0.5625); // 16:9
    }

    public void setListener(OnVideoSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(@NonNull RecyclerView.ViewHolder holderP, @NonNull Object item) {
        // The casts assume this provider is registered only for VideoItem cells built by
        // createHolder.
        LocalVideoHolder holder = (LocalVideoHolder) holderP;
        VideoItem video = (VideoItem) item;
        bindHolder(holder, video);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @NonNull
    protected LocalVideoHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new LocalVideoHolder(inflater.inflate(R.layout.item_local_video, parent, false));
    }

    protected void bindHolder(@NonNull LocalVideoHolder holder, @NonNull VideoItem videoItem) {
        // Height is set on every bind because reused views keep their layout params; inflating
        // with a parent gives the view params for this to change.
        setViewHeight(holder.itemView, itemHeight);
        ImageLoader.load(holder.itemView.getContext(), videoItem.getThumbnailUrl(), holder.mBackground, R.drawable.ic_default_list_item_bg, R.drawable.ic_default_list_item_bg);
        // The duration is divided by 1000L before formatting, so 95000 becomes 95, with integer
        // division dropping any remainder.
        holder.mDuration.setText(StringUtils.formatDuration(videoItem.getDuration() / 1000L));
        // A fresh listener per bind ties the click to the video now shown in this reused holder.
        holder.itemView.setOnClickListener(new VideoClickListener(this, videoItem));
    }

    static class LocalVideoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_bg)
        ImageView mBackground;
        @BindView(R.id.text_duration)
        TextView mDuration;

        public LocalVideoHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private void setViewHeight(View view, int targetHeight) {
        // The existing params are changed and set back, so the width and other values from the
        // inflated layout stay as they were.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = targetHeight;
        view.setLayoutParams(params);
    }

    public interface OnVideoSelectedListener {
        void onVideoSelected(VideoItem item);
    }
}
