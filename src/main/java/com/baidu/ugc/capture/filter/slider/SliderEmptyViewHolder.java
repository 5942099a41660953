/*
 * Holder for the slider's blank spacer rows, which have nothing to bind.
 */
package com.baidu.ugc.capture.filter.slider;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SliderEmptyViewHolder extends RecyclerView.ViewHolder {
    public SliderEmptyViewHolder(View itemView) {
        super(itemView);
    }
}
