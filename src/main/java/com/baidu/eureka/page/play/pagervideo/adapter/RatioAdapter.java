/*
 * Binds video grid cards from PagerDataItem video data and opens the full-screen pager when a card
 * is tapped. The source type fixed at construction picks the layout (9:16 cards for home, 3:4
 * otherwise) and which optional views the holder looks up. Home cards have an author icon and
 * name, other cards have a status badge, and each setter returns early for views its variant
 * lacks. A position offset keeps rows placed before the videos out of the index sent to the pager.
 */
package com.baidu.eureka.page.play.pagervideo.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.eureka.R;
import com.baidu.eureka.imageloader.core.ImageLoader;
import com.baidu.eureka.network.CelebrityBaseInfo;
import com.baidu.eureka.page.play.pagervideo.PlayingPagerActivity;
import com.baidu.eureka.page.play.pagervideo.data.PagerDataItem;
import com.baidu.eureka.page.play.pagervideo.data.SourceType;
import com.baidu.eureka.page.play.utils.VideoStatusUtil;
import com.baidu.eureka.tools.utils.StringHelper;
import com.baidu.eureka.widget.recyclerview.adapter.ItemProvider;

/**
 * 视频列表Adapter
 *
 */

public class RatioAdapter extends ItemProvider<PagerDataItem, RatioAdapter.RatioViewHolder> {

    private SourceType sourceType;
    /**
     * Derived once from the source type. It must match the layout chosen in createViewHolder,
     * because the holder only finds the views that layout contains.
     */
    private boolean isHome;
    private int fromPage;

    // Subtracted from the adapter position to get the video list position
    private int positionOffset;

    public RatioAdapter(SourceType type, int fromPage) {
        sourceType = type;
        this.fromPage = fromPage;
        isHome = sourceType == SourceType.HOME;
    }

    public void setPositionOffset(int offset) {
        positionOffset = offset;
    }

    @Override
    @NonNull
    protected RatioViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        int layoutRes = isHome ?
                R.layout.layout_video_list_ratio_item_9_16 :
                R.layout.layout_video_list_ratio_item_3_4;
        View view = inflater.inflate(layoutRes, parent, false);
        return new RatioViewHolder(view, isHome);
    }

    @Override
    protected void bindViewHolder(@NonNull RatioViewHolder holder, @NonNull PagerDataItem data) {

        holder.loadCover(data.tplVideo.cover);
        holder.setTitle(data.tplVideo.title);
        holder.setAuthor(data.tplVideo.celebrity);
        holder.setPlayCount(data.tplVideo.playCnt);
        holder.setStatus(data.tplVideo.videoStatus);

        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time and shifted by the offset. For example, with an
            // offset of 1, a tap on adapter position 3 opens the pager at video 2.
            int realPosition = holder.getAdapterPosition() - positionOffset;
            PlayingPagerActivity.start(v.getContext(), realPosition, sourceType, fromPage);
        });

    }


    static class RatioViewHolder extends RecyclerView.ViewHolder {

        private ImageView coverView;
        private TextView titleView;
        private TextView playCountView;
        private TextView statusView;
        private ImageView authorIcon;
        private TextView authorName;
        private boolean isHome;

        /**
         * Author views are looked up only for home cards and the status view only for the others;
         * the views not looked up stay null, and the setters check for that.
         */
        RatioViewHolder(View view, boolean isHome) {
            super(view);
            this.isHome = isHome;
            coverView = view.findViewById(R.id.cover_iv);
            titleView = view.findViewById(R.id.title_tv);
            if (isHome) {
                authorIcon = view.findViewById(R.id.author_ic);
                authorName = view.findViewById(R.id.author_name);
            } else {
                statusView = view.findViewById(R.id.video_status);
            }
            playCountView = view.findViewById(R.id.play_count);
        }

        void loadCover(String coverUrl) {
            // The cover URL last requested is kept under the cover_iv tag key, so rebinding a
            // recycled holder with the same URL skips the cross-fade reload.
            Object tag = coverView.getTag(R.id.cover_iv);

            if (!(tag instanceof String) || !TextUtils.equals((String) tag, coverUrl)) {
                ImageLoader.getInstance().loadImageWithPlaceholderCrossFade(coverView, coverUrl,
                        coverView,
                        R.drawable.bg_common_placeholder_with_6_radius,
                        coverView.getResources().getDimensionPixelSize(R.dimen.video_list_item_radius));

                coverView.setTag(R.id.cover_iv, coverUrl);
            }


        }

        void setTitle(String title) {
            titleView.setText(title);
        }

        void setStatus(int status) {
            // Home cards never show a status; a null view means the inflated layout has none.
            if (isHome || statusView == null) {
                return;
            }
            // The badge shows only for not-online statuses with a positive text resource. Every
            // other case hides it, so a recycled card never keeps a stale badge.
            if (VideoStatusUtil.isNotOnline(status)) {
                int statusRes = VideoStatusUtil.getVideoStatusTextRes(status);
                if (statusRes > 0) {
                    statusView.setText(statusRes);
                    boolean isFailed = VideoStatusUtil.isFailStatus(status);
                    statusView.setTextColor(isFailed ? Color.parseColor("#FFCD00") : Color.parseColor("#FFFFFF"));
                    statusView.setBackgroundResource(isFailed ? R.drawable.bg_video_playing_status_failed :
                            R.drawable.bg_video_playing_status_normal);
                    statusView.setVisibility(View.VISIBLE);
                } else {
                    statusView.setVisibility(View.GONE);
                }
            } else {
                statusView.setVisibility(View.GONE);
            }
        }

        void setAuthor(CelebrityBaseInfo author) {
            // Outside home the author views are left untouched. With no author they are reset.
            if (!isHome || authorIcon == null || authorName == null) {
                return;
            }
            if (author == null) {
                authorIcon.setImageResource(R.drawable.ic_default_avatar);
                authorName.setText("");
                return;
            }

            ImageLoader.getInstance().loadCircleImage(itemView,
                    author.avator, authorIcon, R.drawable.ic_default_avatar);

            authorName.setText(author.name);
        }


        void setPlayCount(int playCount) {
            // Counts of zero or less hide the label instead of showing 0; larger counts go through
            // formatCountUnits.
            if (playCount > 0) {
                playCountView.setText(StringHelper.formatCountUnits(playCount, false));
                playCountView.setVisibility(View.VISIBLE);
            } else {
                playCountView.setVisibility(View.GONE);
            }
        }

    }

}
