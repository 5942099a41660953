/*
 * Binds image-and-text items of the special column list: each row gets its view model, a title
 * whose leading icon marks top items, and image tiles built in code inside the row's flexbox. One
 * image is shown alone, scaled by its aspect ratio to fit a fixed box. Two or more images show at
 * most three equal tiles, with the third carrying the total count when there are more, and empty
 * tiles pad the row. Tapping a tile opens ImgDetailActivity with the full image list at that
 * tile's index. Tile sizes come from the screen in the constructor and are kept in static fields.
 */
package com.baidu.eureka.page.citiao.special;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.eureka.R;
import com.baidu.eureka.databinding.LayoutSpecialItemGraphicBinding;
import com.baidu.eureka.imageloader.core.ImageLoader;
import com.baidu.eureka.library.ksplayer.utils.DisplayUtils;
import com.baidu.eureka.network.ImageV1;
import com.baidu.eureka.page.common.span.CenteredImageSpan;
import com.baidu.eureka.page.detail.ImgDetailActivity;
import com.baidu.eureka.widget.recyclerview.adapter.ItemProvider;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 专栏图文列表
 */

public class SpecialGraphicAdapter extends ItemProvider<SpecialItemViewModel, SpecialGraphicAdapter.GraphicViewHolder> {
    private Context context;

    /**
     * Supplies the currently selected tag name. It may be null, in which case top items get the
     * tag-tips icon.
     */
    private TagNameProvider tagHolder;

    public SpecialGraphicAdapter(Context context, TagNameProvider tagHolderProvider) {
        this.context = context;
        // Three tiles share the shorter screen side minus 38dp of spacing. For example, with a
        // 1080px side and 38dp converting to 114px, each tile is (1080 - 114) / 3 = 322px.
        gridImageSize = (DisplayUtils.getShorterSide(context) - DisplayUtils.dpToPx(context, 38f)) / 3;
        maxSingleWidth = DisplayUtils.dpToPx(context, 218f);
        maxSingleHeight = DisplayUtils.dpToPx(context, 248f);

        tagHolder = tagHolderProvider;
    }

    @NonNull
    @Override
    protected GraphicViewHolder createViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        LayoutSpecialItemGraphicBinding layoutSpecialItemGraphicBinding = DataBindingUtil.inflate(layoutInflater,
                R.layout.layout_special_item_graphic, viewGroup, false);
        return new GraphicViewHolder(layoutSpecialItemGraphicBinding.getRoot());
    }

    @Override
    protected void bindViewHolder(@NonNull GraphicViewHolder graphicViewHolder, @NonNull SpecialItemViewModel specialItemViewModel) {
        LayoutSpecialItemGraphicBinding layoutSpecialItemGraphicBinding =
                DataBindingUtil.getBinding(graphicViewHolder.itemView);
        if (layoutSpecialItemGraphicBinding != null) {
            layoutSpecialItemGraphicBinding.setViewModel(specialItemViewModel);
            layoutSpecialItemGraphicBinding.executePendingBindings();

            // Images are rebuilt only when graphicItem and its value exist. Otherwise addImages is
            // not called and the tiles from a previous bind of this recycled row stay in the
            // layout.
            if (specialItemViewModel.graphicItem != null && specialItemViewModel.graphicItem.get() != null) {
                addImages(layoutSpecialItemGraphicBinding, specialItemViewModel.graphicItem.get().graphics);
            }

            boolean hasGraphic = specialItemViewModel.graphicItem != null && specialItemViewModel.graphicItem.get() != null;
            if (specialItemViewModel.isTop.get()) {
                int resid;
                // The "all" icon is used only when the provider's tag name equals the
                // citiao_special_tag_all string. A null provider or any other tag gets the
                // tag-tips icon.
                if (tagHolder != null
                        && context.getString(R.string.citiao_special_tag_all).equals(tagHolder.getTagName())) {
                    resid = R.drawable.ic_top_tag;// 全部
                } else {
                    resid = R.drawable.ic_top_tag_tips; // 标签
                }
                // Three spaces lead the text so the icon span can replace the first one, leaving
                // two spaces between icon and description. The description is blank when there is
                // no graphic item.
                SpannableString spannableString = new SpannableString("   "
                        + (hasGraphic ? specialItemViewModel.graphicItem.get().description : ""));
                CenteredImageSpan centeredImageSpan = new CenteredImageSpan(layoutSpecialItemGraphicBinding.getRoot().getContext(),
                        resid);
                spannableString.setSpan(centeredImageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                layoutSpecialItemGraphicBinding.titleText.setText(spannableString);
            } else {
                layoutSpecialItemGraphicBinding.titleText.setText(hasGraphic
                        ? specialItemViewModel.graphicItem.get().description : "");
            }
        }
    }

    /**
     * These are static, so every instance uses the sizes computed by the most recently constructed
     * adapter.
     */
    private static int gridImageSize;
    private static int maxSingleWidth;
    private static int maxSingleHeight;

    /**
     * Clears the flexbox, then adds one tile per displayed image. imageList is a separate list
     * holding all images, so the detail screen receives every image even when only three tiles are
     * shown.
     */
    private void addImages(LayoutSpecialItemGraphicBinding binding, List<ImageV1> images) {
        binding.tagLayout.removeAllViews();
        List<ImageV1> displayImages = images;
        List<ImageV1> imageList = new ArrayList<>();
        for (ImageV1 image : images) {
            imageList.add(image);
        }
        int totalCount = images.size();
        if (images.size() > 1) {
            boolean hasMore = false;
            int more = 0;
            // With more than three images, only the first three are shown, and the third becomes
            // the count-overlay tile.
            if (images.size() > 3) {
                hasMore = true;
                displayImages = images.subList(0, 3);
            }

            for (int i = 0; i < displayImages.size(); i++) {
                ImageV1 imageUrl = displayImages.get(i);
                final View imageView;
                // Example: with 7 images, tiles 0 to 2 are shown and tile 2's overlay reads 7, the
                // total count rather than the number hidden.
                if (hasMore && i == 2) {
                    imageView = createImageView(context, imageUrl, false, true, totalCount);
                } else {
                    imageView = createImageView(context, imageUrl, false, false, more);
                }
                binding.tagLayout.addView(imageView);
                // Copied to a final local so each lambda captures its own index.
                final int position = i;
                imageView.setOnClickListener(v -> ImgDetailActivity.startWithImages(context, imageList, position));
            }
            //最后一行补齐
            if (displayImages.size() != 4) {
                // Pads the row with empty, unclickable tiles. Two images give 3 - 2 = 1 filler;
                // three images give 3 - 0 = 3, which the next check treats as no filler.
                int remainingSize = 3 - displayImages.size() % 3;
                if (remainingSize != 3) {
                    for (int i = 0; i < remainingSize; i++) {
                        final View imageView = createImageView(context, null, false, false, more);
                        binding.tagLayout.addView(imageView);
                    }
                }
            }

        } else if (images.size() == 1) {
            // A single image is passed with isSingle set, so it is sized by its own aspect ratio
            // rather than as a grid tile.
            final View imageView = createImageView(context, images.get(0), true, false, 0);
            imageView.setOnClickListener(v -> ImgDetailActivity.startWithImages(context, imageList, 0));
            binding.tagLayout.addView(imageView);
        }
    }

    /**
     * Inflates one tile, shows the count overlay only when showVideoMask is set, and sizes the
     * tile. If imageUrl is non-null it starts loading the image with a 4dp value passed to the
     * loader; a null imageUrl yields an empty filler tile.
     */
    private View createImageView(Context context, ImageV1 imageUrl, boolean isSingle, boolean showVideoMask, int more) {
        final View imageView = LayoutInflater.from(context).
                inflate(R.layout.layout_mine_item_audio_image, null);
        ImageView imageIcon = (ImageView) imageView.findViewById(R.id.image_icon);
        RelativeLayout imageMore = (RelativeLayout) imageView.findViewById(R.id.image_more);
        TextView imageMoreCount = (TextView) imageView.findViewById(R.id.image_more_count);
        if (showVideoMask) {
            imageMore.setVisibility(View.VISIBLE);
            imageMoreCount.setText(more + "");

        } else {
            imageMore.setVisibility(View.INVISIBLE);
        }

        int width = gridImageSize;
        int height = gridImageSize;
        if (isSingle) {
            // Landscape or square images take the maximum width and scale the height; for example,
            // 800x400 gives a height of 0.5 times maxSingleWidth. Portrait images take the maximum
            // height and scale the width instead.
            if (imageUrl.width >= imageUrl.height) {
                width = maxSingleWidth;
                height = (int) (1.0f * imageUrl.height / imageUrl.width * width);
                // A zero dimension yields 0, or NaN which casts to 0, so the tile falls back to a
                // square.
                if (height == 0) {
                    height = width;
                }
            } else {
                height = maxSingleHeight;
                width = (int) (1.0f * imageUrl.width / imageUrl.height * height);
                if (width == 0) {
                    width = height;
                }
            }
        }

        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(width, height);
        // Grid tiles may grow to share leftover row space, while the single image keeps its
        // computed size.
        if (!isSingle) {
            layoutParams.setFlexGrow(1.0f);
        }

        imageView.setLayoutParams(layoutParams);
        imageIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (imageUrl != null) {
            ImageLoader.getInstance().loadImageCrossFade(context, imageUrl.url, imageIcon,
                    DisplayUtils.dpToPx(context, 4f));
        }
        return imageView;
    }

    class GraphicViewHolder extends RecyclerView.ViewHolder {
        GraphicViewHolder(View itemView) {
            super(itemView);
        }
    }
}
