/*
 * Supplies the list-row view for a SectionItem: onCreateViewHolder inflates item_section_list into
 * a SectionListHolder, and onBindViewHolder fills it with the item's title, cover, play count and
 * author, sizing the cover to half the usable screen width. The sectionType given at construction
 * decides whether the author views show (hidden for 3000) and which tracking event a row click
 * sends (1000 and 2000 track the first row apart from the rest). A row click sends its tracking
 * event before running the cover action, and a tap on the avatar or name runs the author action.
 */
package com.baidu.eureka.activity.section.provider;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.baike.common.net.SectionItem;
import com.baidu.eureka.R;
import com.baidu.eureka.common.app.AppTracker;
import com.baidu.eureka.common.helper.ImageLoader;
import com.baidu.eureka.common.recycler.provider.BaseItemProvider;
import com.baidu.eureka.common.util.StringUtils;
import com.baidu.eureka.common.util.DensityUtils;
import com.baidu.eureka.support.video.AspectRatio;

public class SectionProvider extends BaseItemProvider<SectionItem> {

    static class SectionListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_title)
        TextView mTextTitle;

        @BindView(R.id.text_watch_num)
        TextView mTextNum;

        @BindView(R.id.text_name)
        TextView mTextName;

        @BindView(R.id.image_video_cover)
        ImageView mImageVideo;

        @BindView(R.id.image_avatar)
        ImageView mImageAvatar;

        SectionListHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the matching binding class, so they are usable
            // once the constructor returns.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Stays -1 when built with no argument, which hides no author views and sends no tracking
     * event.
     */
    private int sectionType = -1;

    public SectionProvider() {
        super();
    }

    public SectionProvider(int sectionType) {
        this.sectionType = sectionType;
    }

    @Override
    @NonNull
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return createSectionListHolder(layoutInflater, viewGroup);
    }

    /**
     * Protected, so a subclass can override it; the false argument leaves attaching the row to the
     * RecyclerView.
     */
    @NonNull
    protected SectionListHolder createSectionListHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new SectionListHolder(inflater.inflate(R.layout.item_section_list, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull SectionItem sectionItem) {
        // The cast holds because every holder comes from createSectionListHolder, whose return
        // type is SectionListHolder.
        bindItem((SectionListHolder) viewHolder, sectionItem);
    }

    protected void bindItem(@NonNull SectionListHolder sectionListHolder, @NonNull final SectionItem sectionItem) {
        // Runs on every bind, so the cover is sized even on a recycled holder.
        adjustCoverSize(sectionListHolder.itemView);
        Context context = sectionListHolder.itemView.getContext();
        sectionListHolder.mTextTitle.setText(sectionItem.secondTitle);
        ImageLoader.loadCover(context, sectionItem.coverPicUrl, sectionListHolder.mImageVideo, R.drawable.ic_default_list_item_bg_corners);
        // playNum is shortened by StringUtils.formatNumber before it fills the
        // text_watch_num_format string.
        sectionListHolder.mTextNum.setText(context.getString(R.string.text_watch_num_format, StringUtils.formatNumber(sectionItem.playNum)));

        // Both branches set visibility explicitly, so the result does not depend on the state a
        // reused holder was left in.
        if (sectionType == 3000) {
            sectionListHolder.mTextName.setVisibility(View.GONE);
            sectionListHolder.mImageAvatar.setVisibility(View.GONE);
        } else {
            sectionListHolder.mTextName.setVisibility(View.VISIBLE);
            sectionListHolder.mImageAvatar.setVisibility(View.VISIBLE);
            sectionListHolder.mTextName.setText(sectionItem.uName);
            ImageLoader.loadAvatar(context, sectionItem.uPic, sectionListHolder.mImageAvatar);
        }

        // The row's context must be an Activity here; any other context makes this cast throw.
        Activity activity = (Activity) sectionListHolder.itemView.getContext();
        final View.OnClickListener coverClickListener = new CoverClickListener(this, activity, sectionItem);
        final SectionListHolder clickedHolder = sectionListHolder;
        sectionListHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not at bind time, so it reflects moves since
                // binding; a holder with no position returns -1 and counts as a later row.
                dispatchSectionAction(clickedHolder.getAdapterPosition());
                coverClickListener.onClick(v);
            }
        });
        // One listener instance serves both the avatar and the name, so either tap runs the same
        // author action.
        View.OnClickListener authorClickListener = new AuthorClickListener(this, activity, sectionItem);
        sectionListHolder.mImageAvatar.setOnClickListener(authorClickListener);
        sectionListHolder.mTextName.setOnClickListener(authorClickListener);
    }

    // Sends the click tracking event that belongs to the current section type.
    private void dispatchSectionAction(int position) {
        // For 1000 and 2000 position 0 gets its own event and every other position the shared one,
        // e.g. type 2000 at position 4 calls trackRankOther; any other type, including -1 and
        // 3000, sends nothing.
        switch (sectionType) {

            case 1000:
                if (position == 0) {
                    AppTracker.trackFeedFirst();
                } else {
                    AppTracker.trackFeedOther();
                }
                break;
            case 2000:
                if (position == 0) {
                    AppTracker.trackRankFirst();
                } else {
                    AppTracker.trackRankOther();
                }
                break;
            default:
                break;
        }
    }

    protected void adjustCoverSize(View itemView) {
        Context context = itemView.getContext();
        View imageCover = itemView.findViewById(R.id.image_video_cover);
        int totalPadding = getPaddingTotal(context);
        // Worked example: with column padding 16 px and middle padding 8 px the total is 48, so on
        // a 1080 px screen each cover is (1080 - 48) / 2 = 516 px wide; integer division drops an
        // odd remainder.
        int coverWidth = (DensityUtils.getScreenWidth() - totalPadding) / 2;
        // Height is the width divided by the HD aspect ratio, truncated toward zero by the int
        // cast.
        int coverHeight = (int) (coverWidth / AspectRatio.HD.getRatio());
        // Fresh RelativeLayout params carry only width and height and replace whatever params the
        // cover had.
        imageCover.setLayoutParams(new RelativeLayout.LayoutParams(coverWidth, coverHeight));
    }

    /**
     * Doubles the sum of the column and middle padding dimensions, e.g. 2 × (16 + 8) = 48 px for
     * the values above.
     */
    private int getPaddingTotal(Context context) {
        return 2 * (int)((float) context.getResources().getDimensionPixelSize(R.dimen.section_list_grid_padding_column) +
                context.getResources().getDimensionPixelSize(R.dimen.section_list_grid_padding_middle));
    }
}
