/*
 * Binds video items of the special column list. Each bind sizes the cover image from the cover's
 * aspect ratio within fixed maximum bounds, applies the view model, and sets the title with an
 * icon when the item is top. It also observes the item's liveVideo event, so a non-null value
 * opens VideoDetailFragment inside ContainerActivity. The maximum bounds are static, shared by all
 * instances and set by each constructor.
 */
package com.baidu.eureka.page.citiao.special;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.eureka.R;
import com.baidu.eureka.databinding.SpecialItemVideoBinding;
import com.baidu.eureka.framework.base.ContainerActivity;
import com.baidu.eureka.library.ksplayer.utils.DisplayUtils;
import com.baidu.eureka.network.ImageV1;
import com.baidu.eureka.page.common.span.CenteredImageSpan;
import com.baidu.eureka.page.detail.VideoDetailFragment;
import com.baidu.eureka.widget.recyclerview.adapter.ItemProvider;

/**
 * 专栏视频列表
 */
public class SpecialVideoAdapter extends ItemProvider<SpecialItemViewModel, SpecialVideoAdapter.VideoViewHolder> {
    private Context context;

    /**
     * Owner for the liveVideo observers, which stay registered for this owner's lifecycle.
     */
    private LifecycleOwner lifecycleOwner;

    private TagNameProvider tagHolder;

    public SpecialVideoAdapter(Context context, LifecycleOwner lifecycleOwner, TagNameProvider tagHolderProvider) {
        this.context = context;
        this.lifecycleOwner = lifecycleOwner;
        maxVideoWidth = DisplayUtils.dpToPx(context, 218f);
        maxVideoHeight = DisplayUtils.dpToPx(context, 248f);

        tagHolder = tagHolderProvider;
    }

    @NonNull
    @Override
    protected VideoViewHolder createViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        SpecialItemVideoBinding videoBinding = DataBindingUtil.inflate(layoutInflater,
                R.layout.layout_special_item_video, viewGroup, false);
        return new VideoViewHolder(videoBinding.getRoot());
    }

    private static int maxVideoWidth;
    private static int maxVideoHeight;

    @Override
    protected void bindViewHolder(@NonNull VideoViewHolder videoViewHolder, @NonNull SpecialItemViewModel specialItemViewModel) {
        SpecialItemVideoBinding layoutSpecialItemVideoBinding =
                DataBindingUtil.getBinding(videoViewHolder.itemView);

        int width;
        int height;

        ImageV1 cover = specialItemViewModel.videoItem.get().videoCover;
        // Landscape or square covers use the maximum width; for example, a 1280x720 cover gives a
        // height of 720 / 1280, or 0.5625, times maxVideoWidth. Portrait covers use the maximum
        // height and scale the width instead.
        if (cover.width >= cover.height) {
            width = maxVideoWidth;
            height = (int) (1.0f * cover.height / cover.width * width);
        } else {
            height = maxVideoHeight;
            width = (int) (1.0f * cover.width / cover.height * height);
        }

        // The existing layout params are changed in place and then set back, so the view is laid
        // out again at the new size.
        ViewGroup.LayoutParams lp = layoutSpecialItemVideoBinding.coverImage.getLayoutParams();
        lp.width = width;
        lp.height = height;
        layoutSpecialItemVideoBinding.coverImage.setLayoutParams(lp);


        layoutSpecialItemVideoBinding.setViewModel(specialItemViewModel);
        layoutSpecialItemVideoBinding.executePendingBindings();

        // An observer is added on every bind of this item. A null value is ignored; a non-null
        // value is passed to the detail screen as a serializable extra named tplLessonVideoV1
        // inside the container's bundle.
        specialItemViewModel.uc.liveVideo.observe(lifecycleOwner, tplLessonVideoV1 -> {
            if (tplLessonVideoV1 != null) {
                Intent intent = new Intent(videoViewHolder.itemView.getContext(), ContainerActivity.class);
                intent.putExtra(ContainerActivity.FRAGMENT,
                        VideoDetailFragment.class.getCanonicalName());
                Bundle data = new Bundle();
                data.putSerializable("tplLessonVideoV1", tplLessonVideoV1);
                intent.putExtra(ContainerActivity.BUNDLE, data);
                videoViewHolder.itemView.getContext().startActivity(intent);
            }
        });
        // Uses the same top-icon scheme as the other item types: the first of three spaces becomes
        // the icon, chosen by comparing the provider's tag name with citiao_special_tag_all.
        if (specialItemViewModel.isTop.get()) {
            int resid;
            if (tagHolder != null
                    && context.getString(R.string.citiao_special_tag_all).equals(tagHolder.getTagName())) {
                resid = R.drawable.ic_top_tag;// 全部
            } else {
                resid = R.drawable.ic_top_tag_tips; // 标签
            }
            SpannableString spannableString = new SpannableString("   " + specialItemViewModel.videoItem.get().videoTitle);
            CenteredImageSpan centeredImageSpan = new CenteredImageSpan(layoutSpecialItemVideoBinding.getRoot().getContext(),
                    resid);
            spannableString.setSpan(centeredImageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            layoutSpecialItemVideoBinding.moreText.setText(spannableString);
        } else {
            layoutSpecialItemVideoBinding.moreText.setText(specialItemViewModel.videoItem.get().videoTitle);
        }
    }

    class VideoViewHolder extends RecyclerView.ViewHolder {
        VideoViewHolder(View itemView) {
            super(itemView);
        }
    }
}
