/*
 * Lays out a horizontal strip of video thumbnails between two transparent spacers. With n bitmaps
 * the list has n+2 rows: rows 0 and n+1 are spacers of paddingWidth, rows 1 to n-1 are thumbnails
 * of itemWidth, and row n is the last thumbnail at lastItemWidth. An empty list shows no rows at
 * all. Widths are fixed in the constructor, while bitmaps change through replaceBitmaps or
 * addBitmap, which both rebind every row.
 */
package com.baidu.ugc.capture.filter.slider;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.ugc.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频轨道缩略图列表:
 * 首项为左侧空白, 其后为等宽的图片项, 最后一张图片使用单独的宽度, 末项为右侧空白
 */
public class SliderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Head and padding share the spacer view; item and tail share the thumbnail layout but use
     * different widths.
     */
    private static int TYPE_ITEM = 1;
    private static int TYPE_TAIL = 2;
    private static int TYPE_HEAD = 3;
    private static int TYPE_PADDING = 4;

    private List<Bitmap> bitmaps = new ArrayList<>();

    private double paddingWidth; // width of the blank items at both ends

    private double itemWidth;

    private double lastItemWidth; // the last item width

    private int itemCount = 0;

    private int innerHeight;

    private Context context;


    public SliderAdapter(Context context, double paddingWidth, double itemWidth,
            double lastItemWidth) {
        this.context = context;
        this.paddingWidth = paddingWidth;
        this.itemWidth = itemWidth;
        this.lastItemWidth = lastItemWidth;
        // Thumbnail height comes from the range_slider_inner_height dimension, truncated from
        // float pixels to int.
        this.innerHeight = (int)context.getResources().getDimension(R.dimen.range_slider_inner_height);
    }

    /**
     * Copies the given bitmaps into the owned list, so later changes to the caller's list don't
     * show here.
     */
    public void replaceBitmaps(List<Bitmap> mBitmaps) {
        bitmaps.clear();
        bitmaps.addAll(mBitmaps);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Also caches the count in itemCount. Example: 3 bitmaps give 5 rows, while 0 bitmaps give
        // 0 rather than 2, so the spacers never show alone.
        if(bitmaps == null || bitmaps.size() == 0){
            itemCount = 0;
        }
        else {
            itemCount = bitmaps.size() + 2;
        }
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {

        // Example with 3 bitmaps: row 0 is head, rows 1 and 2 are items, row 3 is tail and row 4
        // is padding. With 1 bitmap, row 1 is the tail.
        if(position == 0)
            return TYPE_HEAD;

        if(position == bitmaps.size() + 1) {
            return TYPE_PADDING;
        }

        if(position == bitmaps.size()) {
            return TYPE_TAIL;
        }

        else
            return TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof SliderImageViewHolder) {
            SliderImageViewHolder sliderImageViewHolder = (SliderImageViewHolder) holder;
            sliderImageViewHolder.image.setImageBitmap(null);
            // Rows are offset by the head spacer, so row p shows bitmaps[p-1]. Clearing first
            // keeps a recycled view from showing its old bitmap when the new one is null or
            // recycled.
            sliderImageViewHolder.setBitmap(bitmaps.get(position - 1));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if(viewType == TYPE_HEAD || viewType == TYPE_PADDING) {
            View view = new View(parent.getContext());
            // Widths are truncated from double to int; spacers fill the parent's height, while
            // thumbnails use innerHeight.
            view.setLayoutParams(new ViewGroup.LayoutParams((int)paddingWidth, ViewGroup
                    .LayoutParams.MATCH_PARENT));
            view.setBackgroundColor(Color.TRANSPARENT);
            return new SliderEmptyViewHolder(view);
        }
        else if(viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout
                    .ugc_video_ranger_slider_item, parent, false);
            view.setLayoutParams(new ViewGroup.LayoutParams((int)itemWidth, innerHeight));
            return new SliderImageViewHolder(view);
        }
        else if(viewType == TYPE_TAIL) {
            View view = LayoutInflater.from(context).inflate(R.layout
                    .ugc_video_ranger_slider_item, parent, false);
            view.setLayoutParams(new ViewGroup.LayoutParams((int)lastItemWidth, innerHeight));
            return new SliderImageViewHolder(view);
        }
        else
            return null;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List getBitmaps() {
        return bitmaps;
    }

    public void addBitmap(Bitmap bitmap) {
        bitmaps.add(bitmap);
        notifyDataSetChanged();
    }
}
