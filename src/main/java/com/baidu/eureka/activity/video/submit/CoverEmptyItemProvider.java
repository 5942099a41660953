/*
 * Supplies blank spacer items: each holder inflates layout_empty, and each bind gives the item
 * view the width and height fixed at construction. The bound data has to be a CoverItem, but none
 * of its fields change the item.
 */
package com.baidu.eureka.activity.video.submit;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.eureka.R;
import com.baidu.eureka.common.base.adapter.BaseItemProvider;

/**
 * 左右添加空白
 */
public class CoverEmptyItemProvider extends BaseItemProvider {

    int width;
    int height;

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object data) {
        // Both casts throw ClassCastException if this provider is handed another holder or data
        // type.
        bindEmptyHolder((VideoFrameHolder) holder, (CoverItem) data);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    /**
     * Width and height go straight into LinearLayout.LayoutParams, so they are pixels or a
     * constant such as MATCH_PARENT.
     */
    public CoverEmptyItemProvider(int width, int height, int... viewTypeIds) {
        super(viewTypeIds);
        this.width = width;
        this.height = height;
    }

    @NonNull
    protected VideoFrameHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new VideoFrameHolder(inflater.inflate(R.layout.layout_empty, parent, false));
    }

    protected void bindEmptyHolder(@NonNull VideoFrameHolder holder, @NonNull CoverItem data) {
        // New params on every bind mean a recycled holder always ends up with this provider's
        // size.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        holder.itemView.setLayoutParams(layoutParams);
    }

    static class VideoFrameHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.empty_view)
        View view;

        public VideoFrameHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
