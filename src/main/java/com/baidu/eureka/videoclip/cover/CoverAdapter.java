/*
 * Item provider that shows each CoverItem's image path as a fixed-size thumbnail cell. Binding
 * first checks the shared ThumbnailCache using the size suffix "widthxheight". On a miss,
 * loadImage decodes on the RxJava io scheduler through ThumbnailMapper, which stores the result in
 * the cache under the same suffix, and ImageConsumer delivers it on the main thread. width and
 * height are shared by lookup, decode and cache key, so they must match across all three.
 */
package com.baidu.eureka.videoclip.cover;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.eureka.videoclip.R;
import com.baidu.eureka.widget.recyclerview.adapter.ItemProvider;

import io.reactivex.Observable;

public class CoverAdapter extends ItemProvider<CoverItem, CoverAdapter.CoverViewHolder> {

    /**
     * Cell size in pixels, which is also part of every cache key; 120 by 160 gives keys ending in
     * "120x160".
     */
    int width;
    int height;

    public CoverAdapter(int width, int height, int... viewTypes) {
        super(viewTypes);
        this.width = width;
        this.height = height;
    }

    @NonNull
    @Override
    protected CoverAdapter.CoverViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new CoverAdapter.CoverViewHolder(inflater.inflate(R.layout.item_cover_image, parent, false));
    }

    @Override
    protected void bindViewHolder(@NonNull CoverAdapter.CoverViewHolder holder, @NonNull CoverItem item) {
        // reset
        holder.imageView.setImageResource(R.drawable.ic_default_list_item_bg);
        String path = item.path;
        // The key is path plus "WxH", the same key ThumbnailMapper stores, so a thumbnail decoded
        // once is reused on later binds.
        Bitmap bitmap = ThumbnailCache.getInstance().getBitmap(path, width + "x" + height);
        if (bitmap == null) {
            loadImage(path, holder.imageView);
        } else {
            holder.imageView.setImageBitmap(bitmap);
        }
        // Forces every cell to exactly width×height, whatever size the inflated layout declares.
        holder.itemView.setLayoutParams(new LinearLayout.LayoutParams(width, height));
    }

    public void loadImage(final String path, final ImageView imageView) {
        // Each call starts an independent load. Decoding runs on an io thread, and the result is
        // set on the main thread, where view access is allowed.
        Observable.just(path)
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .map(new ThumbnailMapper(this))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ImageConsumer(this, imageView), new LoadErrorConsumer(this));
    }

    static class CoverViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        public CoverViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.frame_iv);
        }

    }

}
