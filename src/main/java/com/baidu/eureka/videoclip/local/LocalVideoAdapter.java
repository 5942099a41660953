/*
 * Binds VideoItem objects to square grid cells for the generic recycler adapter. The placeholder
 * item becomes a camera tile with a small centred icon. Every other item shows a thumbnail loaded
 * from its content URI, plus its duration. Because views are recycled, each branch of
 * bindViewHolder resets every visual property the other branch changes. Taps are passed to the
 * OnVideoClickListener set by the activity.
 */
package com.baidu.eureka.videoclip.local;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.eureka.imageloader.core.ImageLoader;
import com.baidu.eureka.tools.utils.DisplayUtils;
import com.baidu.eureka.videoclip.R;
import com.baidu.eureka.widget.recyclerview.adapter.ItemProvider;

import java.util.Locale;

public class LocalVideoAdapter extends ItemProvider<VideoItem, LocalVideoAdapter.VideoViewHolder> {

    /**
     * Caches the thumbnail and duration views so that binding does not repeat findViewById.
     */
    static class VideoViewHolder extends RecyclerView.ViewHolder {

        ImageView thumbnail;
        TextView durationText;

        public VideoViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.image_bg);
            durationText = itemView.findViewById(R.id.text_duration);
        }
    }

    private OnVideoClickListener listener;
    /**
     * Stays 0 until the first view holder is created. It then holds 56dp in pixels.
     */
    private int cameraIconSize = 0;
    /**
     * itemWidth and itemHeight both come from the single constructor argument, so every cell is
     * square.
     */
    private int itemWidth;
    private int itemHeight;

    public interface OnVideoClickListener {
        void onVideoSelected(VideoItem item);

        void onCameraClicked(VideoItem item);
    }

    public LocalVideoAdapter(int itemSize) {
        this.itemWidth = itemSize;
        this.itemHeight = itemSize;
    }

    public void setOnVideoClickListener(OnVideoClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected VideoViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        Context context = viewGroup.getContext();
        // If no context is available, cameraIconSize stays 0 and the camera icon keeps the full
        // cell size.
        if (context != null) {
            this.cameraIconSize = DisplayUtils.dpToPx(context, 56.0F);
        }

        return new VideoViewHolder(inflater.inflate(R.layout.item_local_video, viewGroup, false));
    }

    @Override
    protected void bindViewHolder(@NonNull VideoViewHolder videoViewHolder, @NonNull VideoItem videoItem) {
        // This first sizes both the cell and the thumbnail to the full cell. The camera branch
        // then shrinks the thumbnail, and the video branch sets it back to MATCH_PARENT.
        setItemSize(videoViewHolder.itemView, videoViewHolder.thumbnail, itemWidth, itemHeight);

        if (videoItem.isPlaceholder()) {
            videoViewHolder.durationText.setVisibility(View.GONE);
            videoViewHolder.itemView.setBackgroundResource(R.drawable.bg_camera);
            videoViewHolder.thumbnail.setImageResource(R.drawable.camera);
            // The lambda reads the listener field at tap time, not at bind time.
            videoViewHolder.itemView.setOnClickListener(v -> listener.onCameraClicked(videoItem));

            // Skipped while cameraIconSize is 0, which leaves the icon at the full size set by
            // setItemSize.
            if (this.cameraIconSize > 0) {
                ViewGroup.LayoutParams params = videoViewHolder.thumbnail.getLayoutParams();
                params.width = params.height = cameraIconSize;
                videoViewHolder.thumbnail.setLayoutParams(params);
            }

        } else {

            // The thumbnail is loaded from the item's content URI, with a default background shown
            // in place of a thumbnail.
            ImageLoader.getInstance().loadImageAsBitmap(videoViewHolder.itemView.getContext(), videoItem.getUri().toString(), videoViewHolder.thumbnail, R.drawable.ic_default_list_item_bg);
            // Milliseconds become whole seconds by integer division. For example, 75,500 ms
            // becomes 75 s, which formats as "1:15".
            videoViewHolder.durationText.setText(formatDuration(videoItem.getDuration() / 1000));
            videoViewHolder.durationText.setVisibility(View.VISIBLE);
            videoViewHolder.itemView.setOnClickListener(v -> listener.onVideoSelected(videoItem));
            // This clears the camera background that a recycled camera cell may still carry.
            videoViewHolder.itemView.setBackgroundResource(0);
            ViewGroup.LayoutParams params = videoViewHolder.thumbnail.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            videoViewHolder.thumbnail.setLayoutParams(params);
        }
    }

    /**
     * Writes the size into the existing layout params. The views must therefore already have
     * params, as inflating with a parent provides.
     */
    private void setItemSize(View itemView, ImageView iv, int itemWidth, int itemHeight) {
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        params.width = itemWidth;
        params.height = itemHeight;
        itemView.setLayoutParams(params);

        // 设置显示区域大小
        ViewGroup.LayoutParams ivParams = iv.getLayoutParams();
        ivParams.width = params.width;
        ivParams.height = params.height;
        iv.setLayoutParams(ivParams);
    }


    /**
     * Minutes are not capped and there is no hours field. For example, 3725 s gives "62:05". Zero
     * or negative input returns "0:00".
     */
    public static String formatDuration(long seconds) {
        if (seconds <= 0) {
            return "0:00";
        }
        return seconds / 60 + ":" + String.format(Locale.CHINA, "%02d", seconds % 60);
    }

}
