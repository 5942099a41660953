/*
 * Binds each frame-thumbnail path string to a RecyclerView row. The shared image loader fills the
 * holder's ImageView from the path, and the row is then given fixed layout params. Every row uses
 * itemHeight; the row at adapter position 7 (the eighth) gets lastItemWidth and all other rows get
 * itemWidth. The holder looks up its ImageView once, when it is created.
 */
package com.baidu.eureka.videoclip;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baidu.eureka.imageloader.core.ImageLoader;
import com.baidu.eureka.widget.recyclerview.adapter.ItemProvider;

public class FrameAdapter extends ItemProvider<String, FrameAdapter.FrameViewHolder> {

    private int itemWidth;
    private int itemHeight;
    private int lastItemWidth;

    public FrameAdapter(int itemWidth, int itemHeight, int lastItemWidth) {
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.lastItemWidth = lastItemWidth;
    }

    @NonNull
    @Override
    protected FrameViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull
            ViewGroup parent) {
        return new FrameViewHolder(
                inflater.inflate(R.layout.item_video_frame, parent, false));
    }

    @Override
    protected void bindViewHolder(@NonNull FrameViewHolder holder, @NonNull String data) {

        ImageLoader.getInstance().loadImage(holder.itemView.getContext(), data, holder.thumbnail);
        // Layout params are set in both branches on every bind because holders are recycled; a
        // holder once bound at position 7 would otherwise keep lastItemWidth at a new position.
        if (holder.getAdapterPosition() == 7) {
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(lastItemWidth,
                    itemHeight));
        } else {
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(itemWidth, itemHeight));
        }
    }

    static class FrameViewHolder extends RecyclerView.ViewHolder {

        ImageView thumbnail;

        public FrameViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.frame_iv);

        }
    }

}
