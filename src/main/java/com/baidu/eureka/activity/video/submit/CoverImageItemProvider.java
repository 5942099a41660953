/*
 * Shows one video frame per list item. Each bind resets the image to a placeholder and cancels the
 * holder's earlier load. It then looks for a cached bitmap under the item's path and a
 * width-by-height size key; on a miss it starts loadCover and keeps its subscription on the
 * holder. The item view is then sized to the width and height given at construction.
 */
package com.baidu.eureka.activity.video.submit;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.eureka.R;
import com.baidu.eureka.common.base.adapter.BaseItemProvider;
import com.baidu.eureka.common.util.ImageCache;

/**
 * 视频一帧
 */
public class CoverImageItemProvider extends BaseItemProvider {

    int width;
    int height;

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object data) {
        bindImageHolder((VideoFrameHolder) holder, (CoverItem) data);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    public CoverImageItemProvider(int width, int height, int... viewTypeIds) {
        super(viewTypeIds);
        this.width = width;
        this.height = height;
    }

    @NonNull
    protected VideoFrameHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new VideoFrameHolder(inflater.inflate(R.layout.item_cover_image, parent, false));
    }

    protected void bindImageHolder(@NonNull VideoFrameHolder holder, @NonNull CoverItem data) {
        // The placeholder goes in first so a recycled holder never keeps the previous item's frame
        // while a load runs.
        holder.mFrameIV.setImageResource(R.drawable.ic_default_list_item_bg);
        // A load still running for the item this holder showed before is cancelled, so its frame
        // can't land on the rebound view.
        if (holder.loadDisposable != null) {
            holder.loadDisposable.dispose();
        }
        String path = data.path;

        // With width 120 and height 200 the key is "120x200", so the cache lookup pairs the path
        // with this provider's size.
        String scale = width + "x" + height;
        Bitmap bitmap = ImageCache.getInstance().getBitmap(path, scale);
        if (bitmap == null) {
            holder.loadDisposable = loadCover(path, holder.mFrameIV);
        } else {
            // A cache hit shows the bitmap at once and starts no load.
            holder.mFrameIV.setImageBitmap(bitmap);
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        holder.itemView.setLayoutParams(layoutParams);
    }

    /**
     * Runs UrlToBitmapFunction on path and hands the bitmap to BitmapSuccessConsumer for
     * imageView. Failures go to BitmapErrorConsumer. Disposing the returned subscription stops the
     * bitmap from reaching imageView.
     */
    public b.a.c.c_2 loadCover(String path, ImageView imageView) {
        return b.a.y.just(path)
                .observeOn(b.a.m.a_2.b())
                .map(new UrlToBitmapFunction(this))
                .observeOn(b.a.a.b.a_2.a())
                .subscribe(new BitmapSuccessConsumer(this, imageView), new BitmapErrorConsumer(this));
    }

    static class VideoFrameHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.frame_iv)
        ImageView mFrameIV;
        /**
         * Subscription of the last load started for this holder; null until a bind first misses
         * the cache.
         */
        b.a.c.c_2 loadDisposable;

        public VideoFrameHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
