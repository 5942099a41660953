package com.baidu.eureka.page.user.mine;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.eureka.R;
import com.baidu.eureka.databinding.LayoutMineItemGraphicBinding;
import com.baidu.eureka.imageloader.core.ImageLoader;
import com.baidu.eureka.library.ksplayer.utils.DisplayUtils;
import com.baidu.eureka.network.ImageV1;
import com.baidu.eureka.page.detail.ImgDetailActivity;
import com.baidu.eureka.widget.recyclerview.adapter.ItemProvider;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Row provider for graphic lessons: bound text plus an image grid laid out the same way as the
 * audio rows.
 */
public class GraphicItemAdapter extends ItemProvider<ImgTextItemViewModel, GraphicItemAdapter.GraphicViewHolder> {
    private Context context;
    /**
     * These sizes are static, so the most recently constructed instance sets them for every
     * instance.
     */
    private static int itemWidth;
    private static int itemHeight;
    private static int itemMaxHeight;

    public GraphicItemAdapter(Context context) {
        this.context = context;
        // For example, at 720px and density 2: (720 − 76) / 3 = 214px per cell.
        itemWidth = (DisplayUtils.getShorterSide(context) - DisplayUtils.dpToPx(context, 38.0F)) / 3;
        itemHeight = DisplayUtils.dpToPx(context, 218);
        itemMaxHeight = DisplayUtils.dpToPx(context, 248);
    }

    @Override
    @NonNull
    protected GraphicItemAdapter.GraphicViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        LayoutMineItemGraphicBinding graphicBinding = DataBindingUtil.inflate(inflater, R.layout.layout_mine_item_graphic, parent, false);
        return new GraphicViewHolder(graphicBinding.getRoot());
    }

    @Override
    protected void bindViewHolder(@NonNull GraphicItemAdapter.GraphicViewHolder holder, @NonNull ImgTextItemViewModel data) {
        LayoutMineItemGraphicBinding itemBinding = DataBindingUtil.getBinding(holder.itemView);
        if (itemBinding != null) {
            itemBinding.setViewModel(data);
            itemBinding.executePendingBindings();
            // Images are built only when the row carries a graphic item.
            if (data.graphicItem != null && data.graphicItem.get() != null) {
                addImages(itemBinding, data.graphicItem.get().graphics);
            }
        }
    }

    private void addImages(LayoutMineItemGraphicBinding itemBinding, List<ImageV1> imageV1s) {
        // Emptied first because recycled rows keep the previous item's cells.
        itemBinding.tagsLayout.removeAllViews();
        // The viewer gets the full list, including images beyond the three shown.
        List images = new ArrayList<>();
        for (ImageV1 imageV1 : imageV1s) {
            images.add(imageV1);
        }
        int count = imageV1s.size();
        if (imageV1s.size() > 1) {
            List<ImageV1> showImages = imageV1s;
            boolean isExtraMore = false;
            // For example, 5 images show 3 cells, and the third is labelled "5".
            if (imageV1s.size() > 3) {
                showImages = imageV1s.subList(0, 3);
                isExtraMore = true;
            }
            for (int i = 0; i < showImages.size(); i++) {
                final ImageV1 imageV1 = showImages.get(i);
                View child;
                if (isExtraMore && i == 2) {
                    child = createImageView(context, imageV1, false, true, count);
                } else {
                    child = createImageView(context, imageV1, false, false, 0);
                }
                itemBinding.tagsLayout.addView(child);
                final int position = i;
                child.setOnClickListener(v -> ImgDetailActivity.startWithImages(context, images, position));
            }
            // pad the last row with empty cells
            int remainder = showImages.size() % 3;
            // For example, 2 images add one blank cell so the row holds three.
            if (showImages.size() != 4 && remainder != 0) {
                int extraSize = 3 - remainder;
                for (int i = 0; i < extraSize; i++) {
                    View view = createImageView(context, null, false, false, 0);
                    itemBinding.tagsLayout.addView(view);
                }
            }
        } else if (imageV1s.size() == 1) {
            final View view = createImageView(context, imageV1s.get(0), true, false, 0);
            view.setOnClickListener(v -> ImgDetailActivity.startWithImages(context, images, 0));
            itemBinding.tagsLayout.addView(view);
        }

    }

    // a single image keeps its aspect ratio, otherwise cells are square
    private View createImageView(Context context, ImageV1 imageView, boolean isSingle, boolean needShowMoreNum, int moreNum) {
        // Uses the same cell layout as the audio rows.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_mine_item_audio_image, null);
        ImageView imageIcon = view.findViewById(R.id.image_icon);
        RelativeLayout moreLayout = view.findViewById(R.id.image_more);
        TextView moreNumText = view.findViewById(R.id.image_more_count);

        if (needShowMoreNum) {
            moreLayout.setVisibility(View.VISIBLE);
            moreNumText.setText(moreNum + "");
        } else {
            moreLayout.setVisibility(View.INVISIBLE);
        }

        int width = itemWidth;
        int height = width;
        if (isSingle) {
            int realWidth = imageView.width;
            int realHeight = imageView.height;

            // For example, 1000×500 at density 2 gives 436×218px. With a 0×0 size, 0/0 is NaN,
            // which casts to 0, so the cell becomes square.
            if (realWidth >= realHeight) {
                width = itemHeight;
                height = (int)(1.0f * realHeight / realWidth * width);
                if (height == 0) {
                    height = width;
                }
            } else {
                // For example, 300×600 at density 2 gives 248×496px.
                height = itemMaxHeight;
                width = (int)(1.0f * realWidth / realHeight * height);
                if (width == 0) {
                    width = height;
                }
            }
        }
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(width, height);
        if (!isSingle) {
            params.setFlexGrow(1);
        }
        view.setLayoutParams(params);
        imageIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Padding cells pass null and stay blank.
        if(imageView != null) {
            ImageLoader.getInstance().loadImageCrossFade(context, imageView.url, imageIcon, DisplayUtils.dpToPx(context, 4), new int[0]);
        }
        return view;
    }

    class GraphicViewHolder extends RecyclerView.ViewHolder {

        GraphicViewHolder(View itemView) {
            super(itemView);
        }
    }

}
