/*
 * Renders audio entries: bound text, an audio player and a grid of at most three image cells
 * inside a FlexboxLayout. bindViewHolder fills the binding, then addImages rebuilds the image
 * cells through createImageView. Cell sizes come from three static pixel sizes computed in the
 * constructor, so every instance shares the values set by the last one built. onViewRecycled
 * resets the player so a reused row does not keep playing.
 */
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
import com.baidu.eureka.databinding.AudioItemBinding;
import com.baidu.eureka.imageloader.core.ImageLoader;
import com.baidu.eureka.library.ksplayer.utils.DisplayUtils;
import com.baidu.eureka.network.ImageV1;
import com.baidu.eureka.page.detail.ImgDetailActivity;
import com.baidu.eureka.widget.recyclerview.adapter.ItemProvider;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;

public class AudioItemAdapter extends ItemProvider<ImgTextItemViewModel, AudioItemAdapter.AudioViewHolder> {
    private Context context;
    /**
     * Static pixel sizes read by createImageView: a grid cell's side, the width used for a wide
     * single image, and the height used for a tall single image.
     */
    private static int itemWidth;
    private static int itemHeight;
    private static int itemMaxHeight;

    public AudioItemAdapter(Context context) {
        this.context = context;
        // The shorter screen side minus 38dp of margins is split into three columns. On a
        // 1080px-wide screen at density 3 that is (1080 - 114) / 3 = 322px per cell.
        itemWidth = (DisplayUtils.getShorterSide(context) - DisplayUtils.dpToPx(context, 38.0F)) / 3;
        itemHeight = DisplayUtils.dpToPx(context, 218);
        itemMaxHeight = DisplayUtils.dpToPx(context, 248);
    }

    @Override
    @NonNull
    protected AudioViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        AudioItemBinding audioBinding = DataBindingUtil.inflate(inflater, R.layout.layout_mine_item_audio, parent, false);
        return new AudioViewHolder(audioBinding.getRoot());
    }

    @Override
    protected void bindViewHolder(@NonNull AudioViewHolder holder, @NonNull ImgTextItemViewModel data) {
        AudioItemBinding itemBinding = DataBindingUtil.getBinding(holder.itemView);
        if (itemBinding != null) {
            itemBinding.setViewModel(data);
            itemBinding.executePendingBindings();
            // The audio part is optional, so a row without it keeps only the bound text and the
            // image views it had before.
            if (data.audioItem != null && data.audioItem.get() != null) {
                addImages(itemBinding, data.audioItem.get().pics);
                itemBinding.audioPlayer.setFilePath(data.audioItem.get().url);
                // The duration is multiplied by 1000, which suggests it arrives in seconds and the
                // player takes milliseconds; for example, 45 becomes 45000.
                itemBinding.audioPlayer.setDuration(data.audioItem.get().audioDuration * 1000);
                // The player registers under its own hash code with a callback that resets it,
                // which lets other code stop this player.
                itemBinding.audioPlayer.registerPlayer(itemBinding.audioPlayer.hashCode()
                        , () -> itemBinding.audioPlayer.reset());
            }
        }
    }

    @Override
    protected void onViewRecycled(@NonNull AudioViewHolder holder) {
        AudioItemBinding itemBinding = DataBindingUtil.getBinding(holder.itemView);
        if (itemBinding != null) {
            // Resetting here stops playback tied to a row that is leaving the screen before the
            // row is bound to other data.
            itemBinding.audioPlayer.reset();
        }
    }

    /**
     * Clears the grid and adds cells for the given images. With one image it adds a single cell
     * that keeps the image's aspect ratio. With two or more it adds square cells for the first
     * three, plus a count badge when there are more. The list must not be null, because it is
     * iterated at once.
     */
    private void addImages(AudioItemBinding itemBinding, List<ImageV1> imageV1s) {
        itemBinding.tagLayout.removeAllViews();
        // The full list, including images past the third, is what the viewer gets, so tapping a
        // cell can page through every image.
        List images = new ArrayList<>();
        for (ImageV1 imageV1 : imageV1s) {
            images.add(imageV1);
        }
        int count = imageV1s.size();
        if (imageV1s.size() > 1) {
            List<ImageV1> showImages = imageV1s;
            boolean isExtraMore = false;
            // Only three cells are shown. For example, with 5 images the third cell carries a
            // badge with the total 5, not the 2 that are hidden.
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
                itemBinding.tagLayout.addView(child);
                final int position = i;
                // position is copied into a final local so each lambda opens the viewer at its own
                // index.
                child.setOnClickListener(v -> ImgDetailActivity.startWithImages(context, images, position));
            }
            // pad the last row with empty cells
            int remainder = showImages.size() % 3;
            // At this point showImages holds 2 or 3 items. So 2 images get one empty cell that
            // fills the row, and 3 get none.
            if (showImages.size() != 4 && remainder != 0) {
                int extraSize = 3 - remainder;
                for (int i = 0; i < extraSize; i++) {
                    View view = createImageView(context, null, false, false, 0);
                    itemBinding.tagLayout.addView(view);
                }
            }
        } else if (imageV1s.size() == 1) {
            // A single image uses isSingle, so its cell is sized from the image's own width and
            // height, not the grid.
            final View view = createImageView(context, imageV1s.get(0), true, false, 0);
            view.setOnClickListener(v -> ImgDetailActivity.startWithImages(context, images, 0));
            itemBinding.tagLayout.addView(view);
        }

    }

    // a single image keeps its aspect ratio, otherwise cells are square
    private View createImageView(Context context, ImageV1 imageView, boolean isSingle, boolean needShowMoreNum, int moreNum) {
        // Builds one image cell. imageView may be null only when isSingle is false, which yields
        // an empty filler cell.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_mine_item_audio_image, null);
        ImageView imageIcon = view.findViewById(R.id.image_icon);
        RelativeLayout moreLayout = view.findViewById(R.id.image_more);
        TextView moreNumText = view.findViewById(R.id.image_more_count);

        if (needShowMoreNum) {
            moreLayout.setVisibility(View.VISIBLE);
            moreNumText.setText(moreNum + "");
        } else {
            // INVISIBLE rather than GONE keeps the badge's space in the cell's layout.
            moreLayout.setVisibility(View.INVISIBLE);
        }

        int width = itemWidth;
        int height = width;
        // Wide or square images take the fixed width and scale their height. Tall images take the
        // fixed height and scale their width.
        if (isSingle) {
            int realWidth = imageView.width;
            int realHeight = imageView.height;

            if (realWidth >= realHeight) {
                width = itemHeight;
                // For example, with density 3 an 800x600 image gets width 654 and height 600 / 800
                // * 654 = 490.5, cut to 490.
                height = (int)(1.0f * realHeight / realWidth * width);
                // A zero result, for example from a 0 height or from 0/0 giving NaN that casts to
                // 0, falls back to a square cell.
                if (height == 0) {
                    height = width;
                }
            } else {
                height = itemMaxHeight;
                // For example, with density 3 a 600x800 image gets height 744 and width 0.75 * 744
                // = 558.
                width = (int)(1.0f * realWidth / realHeight * height);
                if (width == 0) {
                    width = height;
                }
            }
        }
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(width, height);
        // Grid cells may grow so the three columns fill the row's width. A single image keeps
        // exactly its computed size.
        if (!isSingle) {
            params.setFlexGrow(1);
        }
        view.setLayoutParams(params);
        imageIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Filler cells pass null, so they get layout only and load nothing.
        if(imageView != null) {
            ImageLoader.getInstance().loadImageCrossFade(context, imageView.url, imageIcon, DisplayUtils.dpToPx(context, 4), new int[0]);
        }
        return view;
    }

    class AudioViewHolder extends RecyclerView.ViewHolder {

        AudioViewHolder(View itemView) {
            super(itemView);
        }
    }
}
