/*
 * Holds the thumbnail ImageView of one slider row.
 */
package com.baidu.ugc.capture.filter.slider;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.baidu.ugc.R;

public class SliderImageViewHolder extends RecyclerView.ViewHolder {

    public ImageView image;

    public SliderImageViewHolder(View itemView) {
        super(itemView);
        image = itemView.findViewById(R.id.video_range_slider_image);
    }

    /**
     * Ignores null and recycled bitmaps, leaving whatever the image already shows; SliderAdapter
     * clears it first.
     */
    public void setBitmap(Bitmap bitmap) {
        if(bitmap != null && !bitmap.isRecycled()) {
            image.setImageBitmap(bitmap);
        }
    }
}
