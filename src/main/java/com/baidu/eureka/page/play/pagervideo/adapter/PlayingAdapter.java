/*
 * Drives a full-page video pager in which each item holds its own PagerPlayer. Binding only stores
 * data and sets up views. Playback starts when a holder is attached (release, cache preload, then
 * play) and is torn down when the holder is detached or recycled. A pause callback registered with
 * the player sets an autoResume flag, which resumeIfPaused checks so that only videos paused that
 * way restart. Delete and status taps go to an ItemActionListener, and only for the user's own
 * videos.
 */
package com.baidu.eureka.page.play.pagervideo.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.eureka.R;
import com.baidu.eureka.imageloader.core.ImageLoader;
import com.baidu.eureka.library.ksplayer.PagerPlayer;
import com.baidu.eureka.library.ksplayer.model.PlaybackInfo;
import com.baidu.eureka.library.videoview.cache.ProxyCacheManager;
import com.baidu.eureka.network.CelebrityBaseInfo;
import com.baidu.eureka.page.play.pagervideo.data.PagerDataItem;
import com.baidu.eureka.page.play.pagervideo.data.SourceType;
import com.baidu.eureka.page.play.utils.PlayerUtils;
import com.baidu.eureka.page.play.utils.VideoStatusUtil;
import com.baidu.eureka.widget.recyclerview.adapter.ItemProvider;

/**
 * 视频播放页面的视频播放adapter
 *
 */

public class PlayingAdapter extends ItemProvider<PagerDataItem, PlayingAdapter.PlayingViewHolder> {

    /**
     * Optional; when null, the delete icon visibility and the delete and status click wiring are
     * all skipped.
     */
    private ItemActionListener listener;
    private SourceType sourceType;

    public PlayingAdapter(SourceType type, ItemActionListener listener) {
        this.listener = listener;
        sourceType = type;
    }

    @Override
    protected void onViewAttached(@NonNull PlayingViewHolder holder) {
        // Releasing first drops any player state left from earlier use of this holder before the
        // cache preload and the new play request.
        holder.resetPlayer();
        ProxyCacheManager.preload(holder.videoId);
        holder.startPlayback();
    }

    @Override
    protected void onViewDetached(@NonNull PlayingViewHolder holder) {
        // Detaching fully releases and clears the player, so a holder scrolled back into view
        // starts playback again through onViewAttached.
        holder.stopPlayback();
    }

    @Override
    @NonNull
    protected PlayingViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.layout_playing_pager, parent, false);
        return new PlayingViewHolder(view);
    }

    @Override
    protected void bindViewHolder(@NonNull PlayingViewHolder holder, @NonNull PagerDataItem data) {

        holder.loadCover(data.tplVideo.cover);
        holder.setTitle(data.tplVideo.title);
        holder.setPlaybackInfo(data.tplVideo.playUrl, data.tplVideo.videoId);
        holder.setSourceType(sourceType);


        // isSelf is true only when the flag equals 1; any other value counts as another user's
        // video, which hides the status badge and gets no delete wiring.
        boolean isSelf = data.tplVideo.isSelf == 1;
        holder.setAuthor(data.tplVideo.celebrity, isSelf);
        holder.setStatus(isSelf, data.tplVideo.videoStatus);

        if (listener != null) {
            holder.setDeleteVisible(isSelf);
            if (isSelf) {
                holder.setDeleteListener(listener, data.tplVideo.videoId);
                holder.setStatusClick(data.tplVideo.videoId, listener, data.tplVideo.videoStatus, data.tplVideo.rejectReason);
            }
        }


        // The whole page toggles on the player's current state, so one tap pauses and the next
        // starts again.
        holder.itemView.setOnClickListener(v -> {
            if (holder.isPlaying()) {
                holder.pauseVideo();
            } else {
                holder.startVideo();
            }
        });

    }

    @Override
    protected void onViewRecycled(@NonNull PlayingViewHolder holder) {
        // Recycling also releases and clears the player and resets autoResume, the same as
        // detaching.
        holder.stopPlayback();
    }

    /**
     * Owns one player view and the playback bookkeeping for one page: the id used to build the
     * play request, the position used for play reporting, and whether the current pause came from
     * the player's pause callback.
     */
    public static class PlayingViewHolder extends RecyclerView.ViewHolder {

        private ImageView coverView;
        private PagerPlayer player;
        private TextView titleView;
        private ImageView deleteIcon;
        private ImageView authorIcon;
        private TextView statusView;

        private String videoId;
        /**
         * Set only by the pause callback registered in startPlayback, and cleared by every
         * explicit start, stop or reset, so resumeIfPaused restarts only those pauses.
         */
        private boolean autoResume;
        private int position;
        private SourceType sourceType;

        PlayingViewHolder(View view) {
            super(view);
            coverView = view.findViewById(R.id.cover_iv);
            player = view.findViewById(R.id.ks_player);
            titleView = view.findViewById(R.id.title_tv);
            authorIcon = view.findViewById(R.id.author_ic);

            deleteIcon = view.findViewById(R.id.delete_iv);
            statusView = view.findViewById(R.id.video_status);

            player.setDefaultUserAgent(PlayerUtils.getUserAgent());
        }

        void setTitle(String title) {
            titleView.setText(title);
        }

        public void pauseVideo() {
            if (player != null) {
                player.pause();
            }
        }

        public void startPlayback() {
            if (player != null) {
                // Registers a callback keyed by this player's hash code; when invoked, it marks
                // the video for automatic resume and pauses it.
                player.addPausablePlayer(player.hashCode(), () -> {
                    autoResume = true;
                    pauseVideo();
                });

                final PlaybackInfo videoInfo = new PlaybackInfo(8, videoId);
                // The play call is posted to the view's message queue, so it runs after the
                // current attach callback returns rather than inside it.
                player.post(() -> {
                    player.play(videoInfo);

                    // A play is reported only for positions above zero, stamped with the current
                    // wall-clock time.
                    if (position > 0) {
                        PlayerUtils.reportPlay(sourceType, position, System.currentTimeMillis());
                    }
                });
            }
        }

        void resetPlayer() {
            autoResume = false;
            if (player != null) {
                player.release();
            }
        }


        /**
         * Restarts only when the last pause came from the registered callback; a tap-driven pause
         * stays paused because pauseVideo alone never sets the flag.
         */
        public void resumeIfPaused() {
            if (autoResume) {
                startVideo();
            }
        }


        public void startVideo() {
            autoResume = false;
            if (player != null) {
                player.start();
            }
        }

        public void stopPlayback() {
            autoResume = false;
            if (player != null) {
                player.releaseAndClear();
            }
        }

        private void setStatusVisible(boolean visible) {
            statusView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        void loadCover(String coverUrl) {
            ImageLoader.getInstance().loadImageAsBitmap(coverView.getContext(), coverUrl, coverView, R.drawable.bg_placeholder);
        }

        void setPlaybackInfo(String videoId, int position) {
            this.videoId = videoId;
            this.position = position;
        }

        void setSourceType(SourceType type) {
            this.sourceType = type;
        }

        void setAuthor(CelebrityBaseInfo author, boolean isSelf) {
            if (author != null) {
                ImageLoader.getInstance().loadImageBlurred(itemView.getContext(),
                        author.avator, authorIcon, R.drawable.ic_default_avatar, 3, -1);

                // Avatar taps are disabled on every bind that has an author, so a listener from an
                // earlier binding cannot linger.
                authorIcon.setOnClickListener(null);
                authorIcon.setClickable(false);
            }
        }

        void setDeleteVisible(boolean visible) {
            deleteIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        void setDeleteListener(ItemActionListener l, int videoId) {
            deleteIcon.setOnClickListener(v -> {
                if (l != null) {
                    // The adapter position is read when the icon is tapped, not when it is bound,
                    // so it reflects inserts or removals made since the bind.
                    l.onDeleteClick(videoId, getAdapterPosition());
                }
            });
        }

        void setStatusClick(int videoId, ItemActionListener l, int status, String rejectReason) {
            // Only statuses that VideoStatusUtil supports get a click handler. Otherwise the
            // handler is removed and the view made non-clickable, so a recycled holder does not
            // keep a previous video's handler.
            if (VideoStatusUtil.isSupported(status)) {
                statusView.setOnClickListener(v -> {
                    if (l != null) {
                        l.onStatusClick(videoId, status, rejectReason);
                    }
                });
            } else {
                statusView.setOnClickListener(null);
                statusView.setClickable(false);
            }
        }

        void setStatus(boolean isSelf, int status) {
            // The badge shows only for the user's own videos in a not-online status that maps to a
            // positive text resource. Failed statuses get the failed text colour and background.
            if (isSelf && VideoStatusUtil.isNotOnline(status)) {
                int statusRes = VideoStatusUtil.getVideoStatusTextRes(status);
                if (statusRes > 0) {
                    statusView.setText(statusRes);
                    boolean isFailed = VideoStatusUtil.isFailStatus(status);
                    statusView.setTextColor(isFailed ? Color.parseColor("#FFCD00") : Color.parseColor("#FFFFFF"));
                    statusView.setBackgroundResource(isFailed ? R.drawable.bg_video_playing_status_failed :
                            R.drawable.bg_video_playing_status_normal);
                    setStatusVisible(true);
                } else {
                    setStatusVisible(false);
                }
            } else {
                setStatusVisible(false);
            }
        }

        /**
         * Returns false when no player view was found, so a tap then calls startVideo, which
         * itself does nothing without a player.
         */
        boolean isPlaying() {
            if (player != null) {
                return player.isPlaying2();
            }

            return false;
        }
    }

    /**
     * Callbacks for the user's own videos: a delete request with the video id and the row's
     * current adapter position, and a status tap with the id, status code and reject reason.
     */
    public interface ItemActionListener {
        void onDeleteClick(int videoId, int adapterPosition);

        void onStatusClick(int videoId, int status, String rejectReason);
    }

}
