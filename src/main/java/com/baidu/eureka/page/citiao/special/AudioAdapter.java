/*
 * Binds audio rows in the special list. Each row gets an audio player two grid cells wide, a title
 * that may carry a pinned icon, and a flexbox of picture thumbnails. Cell sizes come from the
 * screen's shorter side and live in static fields, so every instance uses the values computed by
 * the most recently built one. Tapping a picture opens a viewer over the whole picture list, even
 * when only three are shown, and a recycled row resets its player.
 */
package com.baidu.eureka.page.citiao.special;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.eureka.R;
import com.baidu.eureka.databinding.SpecialItemAudioBinding;
import com.baidu.eureka.imageloader.core.ImageLoader;
import com.baidu.eureka.library.ksplayer.utils.DisplayUtils;
import com.baidu.eureka.network.ImageV1;
import com.baidu.eureka.page.common.span.CenteredImageSpan;
import com.baidu.eureka.page.detail.ImgDetailActivity;
import com.baidu.eureka.widget.recyclerview.adapter.ItemProvider;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;

public class AudioAdapter extends ItemProvider<SpecialItemViewModel, AudioAdapter.AudioViewHolder> {
    /**
     * One third of the shorter screen side after 38dp of margins. For example, 1080 px with 38dp =
     * 114 px at density 3 gives (1080 - 114) / 3 = 322 px.
     */
    private static int itemWidth;

    /**
     * Width given to a single landscape or square picture; the height follows its aspect ratio.
     */
    private static int itemHeight;

    /**
     * Height given to a single portrait picture; the width follows its aspect ratio.
     */
    private static int largeItemHeight;

    private Context context;

    private TagNameProvider tagFilter;

    public AudioAdapter(Context context, TagNameProvider tagFilter) {
        this.context = context;
        itemWidth = (DisplayUtils.getShorterSide(context) - DisplayUtils.dpToPx(context, 38f)) / 3;
        itemHeight = DisplayUtils.dpToPx(context, 218f);
        largeItemHeight = DisplayUtils.dpToPx(context, 248f);
        this.tagFilter = tagFilter;
    }

    @Override
    @NonNull
    protected AudioViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        SpecialItemAudioBinding audioBinding = DataBindingUtil.inflate(inflater, R.layout.layout_special_item_audio, parent, false);
        return new AudioViewHolder(audioBinding.getRoot());
    }

    @Override
    protected void bindViewHolder(@NonNull AudioViewHolder holder, @NonNull SpecialItemViewModel model) {
        SpecialItemAudioBinding binding = DataBindingUtil.getBinding(holder.itemView);
        if (binding != null) {
            binding.setViewModel(model);
            binding.executePendingBindings();

            if (model.audioItem != null && model.audioItem.get() != null) {
                addImages(binding, model.audioItem.get().pics);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.audioPlayer.getLayoutParams();
                layoutParams.height = DisplayUtils.dpToPx(context, 30f);
                // Two cells plus 3dp, so the player spans two thumbnail columns; with 322 px cells
                // at density 3 that is 653 px.
                layoutParams.width = itemWidth * 2 + DisplayUtils.dpToPx(context, 3f);
                binding.audioPlayer.setLayoutParams(layoutParams);
                binding.audioPlayer.setFilePath(model.audioItem.get().url);
                // Multiplied by 1000 before being handed to the player, so 12 becomes 12000.
                binding.audioPlayer.setDuration(model.audioItem.get().audioDuration * 1000);

                // Registered under its own hash code, with a callback that resets this player when
                // invoked.
                binding.audioPlayer.registerPlayer(binding.audioPlayer.hashCode(), () -> {
                    binding.audioPlayer.reset();
                });
            }

            // With no audio item the title falls back to an empty string, so the pinned icon can
            // still be shown alone.
            String title = model.audioItem != null && model.audioItem.get() != null ? model.audioItem.get().title : "";
            if (model.isTop.get()) {
                // 判断是否是“全部”tab，展示顶置或者置顶标签图标
                boolean isShowTopTag = tagFilter != null && context.getString(R.string.citiao_special_tag_all).equals(tagFilter.getTagName());
                int drawableResId = isShowTopTag ? R.drawable.ic_top_tag_tips : R.drawable.ic_top_tag;

                // Three spaces go ahead of the title: the icon span covers the first one and the
                // rest form a gap.
                String content = "   " + title;
                Spannable word = new SpannableString(content);
                CenteredImageSpan span = new CenteredImageSpan(binding.getRoot().getContext(), drawableResId);
                word.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                binding.sizeText.setText(word);
            } else {
                binding.sizeText.setText(title);
            }
        }
    }

    @Override
    protected void onViewRecycled(@NonNull AudioViewHolder holder) {
        SpecialItemAudioBinding binding = DataBindingUtil.getBinding(holder.itemView);
        if (binding != null) {
            // Resetting here keeps a reused row from carrying over the previous item's playback
            // state.
            binding.audioPlayer.reset();
        }
    }

    private void addImages(SpecialItemAudioBinding binding, List<ImageV1> pics) {
        // Cleared first because the flexbox is reused across bindings.
        binding.tagLayout.removeAllViews();

        // The full copy is taken before trimming, so the viewer gets every picture and the tapped
        // index points into it.
        List images = new ArrayList<>();
        for (ImageV1 imageV1 : pics) {
            images.add(imageV1);
        }

        int totalSize = pics.size();
        int flag = 0;
        // Two or more pictures use the grid, exactly one gets an aspect-ratio cell, and none adds
        // nothing.
        if (pics.size() > 1) { // 图片数量大于1
            if (pics.size() > 3) {
                pics = pics.subList(0, 3); // 选前3张
                flag = 1;
            }
            for (int i = 0; i < pics.size(); i++) {
                ImageV1 picture = pics.get(i);

                // 最后展示数量
                View view;
                // With more than three pictures, the third cell shows an overlay with the total
                // count. For five pictures, the first three are shown and the third reads 5.
                if (flag == 1 && i == 2) {
                    view = createImageView(context, picture, false, true, totalSize);
                } else {
                    view = createImageView(context, picture, false, false, 0);
                }
                binding.tagLayout.addView(view);
                // Copied into an effectively final local so the click lambda can capture it.
                int index = i;
                view.setOnClickListener(v -> {
                    ImgDetailActivity.startWithImages(context, images, index);
                });
            }

            if (pics.size() != 4) {
                int mod = pics.size() % 3;
                // Pads the last row to three cells with empty placeholders. Two pictures give mod
                // 2 and one placeholder; three give mod 0 and size 3, which adds none.
                int size = 3 - mod;
                if (size != 3) {
                    for (int i = 0; i < size; i++) {
                        View view = createImageView(context, null, false, false, 0);
                        binding.tagLayout.addView(view);
                    }
                }
            }
        } else if (pics.size() == 1) { // 当为1张时，自定义显示
            ImageV1 picture = pics.get(0);
            View view = createImageView(context, picture, true, false, 0);
            view.setOnClickListener(v -> {
                ImgDetailActivity.startWithImages(context, images, 0);
            });
            binding.tagLayout.addView(view);
        }
    }

    private View createImageView(Context mContext, ImageV1 picture, boolean showSingle, boolean showCount, int totalCount) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_mine_item_audio_image, null);
        ImageView imageIconView = view.findViewById(R.id.image_icon);
        RelativeLayout imageMoreLayout = view.findViewById(R.id.image_more);
        TextView imageMoreCountView = view.findViewById(R.id.image_more_count);

        if (showCount) {
            imageMoreLayout.setVisibility(View.VISIBLE);
            imageMoreCountView.setText(totalCount + "");
        } else {
            imageMoreLayout.setVisibility(View.INVISIBLE);
        }

        // Grid cells start square at itemWidth, and flex grow lets them widen to fill the row.
        int width = itemWidth;
        int height = itemWidth;
        if (showSingle) {
            int pitureWidth = picture.width;
            int pitureHeight = picture.height;
            // Example: a 600x900 picture with largeItemHeight 744 px gets width 600/900*744 = 496
            // px.
            if (pitureWidth < pitureHeight) {
                height = largeItemHeight;
                width = (int) (pitureWidth * 1.0f / pitureHeight * largeItemHeight);
                // A width that truncates to zero falls back to largeItemHeight.
                if (width == 0) {
                    width = largeItemHeight;
                }
            } else {
                width = itemHeight;
                height = (int) (pitureHeight * 1.0f / pitureWidth * itemHeight);
                // This also covers a 0x0 picture: 0/0 is NaN, which casts to 0, so the height
                // becomes itemHeight.
                if (height == 0) {
                    height = itemHeight;
                }
            }
        }

        FlexboxLayout.LayoutParams itemParams = new FlexboxLayout.LayoutParams(width, height);

        if (!showSingle) {
            itemParams.setFlexGrow(1.0f);
        }
        view.setLayoutParams(itemParams);

        imageIconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Placeholder cells have no picture, so nothing is loaded into them.
        if (picture != null) {
            ImageLoader.getInstance().loadImageCrossFade(mContext, picture.url, imageIconView, DisplayUtils.dpToPx(mContext, 4f), new int[0]);
        }

        return view;
    }

    class AudioViewHolder extends RecyclerView.ViewHolder {
        AudioViewHolder(View itemView) {
            super(itemView);
        }
    }
}
