/*
 * Center overlay of the player controls: a container holding play/pause, previous and next
 * buttons, plus a separate replay button. Integer player states arrive in handlePlayerState, which
 * switches between the container and the replay button and picks the play or pause icon. Clicks go
 * the other way: onClick calls pause, resume, segment jumps or replay on the KsControllerView and
 * reports each to PlayerStatistics with the stored video model. The start button only acts once
 * both setControllerView and setMediaPlayer have been called, and setVideoModel decides whether
 * previous and next appear.
 */
package com.baidu.eureka.library.ksplayer.controller;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.eureka.library.ksplayer.R;
import com.baidu.eureka.library.ksplayer.model.PlaybackInfo;
import com.baidu.eureka.library.ksplayer.statistics.PlayerStatistics;
import com.baidu.eureka.library.videoview.VideoPlayer;

public class ControllerCenterView extends FrameLayout implements View.OnClickListener {
    private ViewGroup playingContainer;
    private ImageView startBtn;
    private ImageView prevBtn;
    private ImageView nextBtn;
    private TextView replayBtn;

    /**
     * Kept mainly so it can be passed to PlayerStatistics on each click; it can be null or
     * invalid, because setVideoModel stores it before checking.
     */
    private PlaybackInfo videoModel;
    /**
     * Receives every click action; while it is null, taps do nothing except the start button
     * resetting its icon to play.
     */
    private KsControllerView controllerView;

    /**
     * Read only in onClick, to see whether playback is running when the start button is tapped.
     */
    private VideoPlayer mediaPlayer;

    public ControllerCenterView(Context context) {
        this(context, null);
    }

    public ControllerCenterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ControllerCenterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void initViews(Context context) {
        inflate(context, R.layout.layout_ks_player_controller_center_view, this);
        playingContainer = findViewById(R.id.playing_container);
        startBtn = findViewById(R.id.start_btn);
        prevBtn = findViewById(R.id.prev_btn);
        nextBtn = findViewById(R.id.next_btn);
        replayBtn = findViewById(R.id.replay_btn);

        // All four buttons share this view as their listener, and onClick tells them apart by view
        // id.
        startBtn.setOnClickListener(this);
        prevBtn.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
        replayBtn.setOnClickListener(this);
    }

    private void init(Context context) {
        initViews(context);
    }

    /**
     * 根据状态设置控制栏
     */
    protected void handlePlayerState(int state) {
        // States not listed here, such as 1 or anything above 7, leave the views untouched. State
        // 6, which onClick reports after a pause, shows the play icon, and state 3, reported after
        // a resume, shows the pause icon.
        switch (state) {
            case 0:
                resetViews();
                break;
            case 2:
                showPlaying();
                break;
            case 3:
                showStartButton(true);
                break;
            case 4:
                hideControls(true);
                break;
            case 5:
                hideControls(false);
                break;
            case 6:
                showStartButton(false);
                break;
            case 7:
                showReplay();
                break;
            default:
                break;
        }
    }

    /**
     * 恢复控制栏为初始状态
     */
    private void resetViews() {
        // Resets the icon to play whatever the previous state was, but leaves startBtn's own
        // visibility as it was.
        setStartIcon(false);
        replayBtn.setVisibility(GONE);
        playingContainer.setVisibility(VISIBLE);
    }

    /**
     * 播放状态下的控制栏
     */
    private void showPlaying() {
        replayBtn.setVisibility(GONE);
        playingContainer.setVisibility(VISIBLE);
    }

    /**
     * 设置显示播放与暂停按钮
     */
    private void showStartButton(boolean isPlaying) {
        setStartIcon(isPlaying);
        startBtn.setVisibility(VISIBLE);
        replayBtn.setVisibility(GONE);
        playingContainer.setVisibility(VISIBLE);
    }

    /**
     * 设置控制栏全部不显示
     */
    private void hideControls(boolean isGone) {
        // With isGone false, both views keep their current visibility.
        if (isGone) {
            replayBtn.setVisibility(GONE);
            playingContainer.setVisibility(GONE);
        }
    }

    /**
     * 显示重播
     */
    private void showReplay() {
        // Apart from hideControls, which hides both, these state handlers always show exactly one
        // of the replay button and the playing container.
        replayBtn.setVisibility(VISIBLE);
        playingContainer.setVisibility(GONE);
    }

    public void setControllerView(KsControllerView controllerView) {
        this.controllerView = controllerView;
    }

    /**
     * 设置播放与暂停图标
     */
    private void setStartIcon(boolean isPlaying) {
        // true gives the pause icon, false gives the play icon.
        startBtn.setImageResource(isPlaying ? R.drawable.video_icon_pause : R.drawable.video_icon_play);
    }

    /**
     * 当播放状态发送改变后设置控制栏
     */
    private void setPlayerStateChanged(int state) {
        // Does nothing while no controller view is set.
        if (null != controllerView) {
            controllerView.onPlayerStateChanged(state);
        }
    }

    /**
     * 设置视频上一份和下一份的按钮显示状态
     */
    private void setPrevNextBtnVisibility(PlaybackInfo.MediaSegment quality) {
        // A null segment leaves both buttons as they were. An enabled segment makes both buttons
        // VISIBLE and sets each one's clickability on its own: a missing path greys out prev, and
        // a missing format greys out next. A disabled segment makes both INVISIBLE, so they keep
        // their layout space.
        if (null != quality) {
            if (quality.enabled) {
                prevBtn.setVisibility(VISIBLE);
                nextBtn.setVisibility(VISIBLE);

                if (TextUtils.isEmpty(quality.path)) {
                    prevBtn.setClickable(false);
                    prevBtn.setImageResource(R.drawable.video_icon_prev_disable);
                } else {
                    prevBtn.setClickable(true);
                    prevBtn.setImageResource(R.drawable.video_icon_prev);
                }

                if (TextUtils.isEmpty(quality.format)) {
                    nextBtn.setClickable(false);
                    nextBtn.setImageResource(R.drawable.video_icon_next_disable);
                } else {
                    nextBtn.setClickable(true);
                    nextBtn.setImageResource(R.drawable.video_icon_next);
                }
            } else {
                prevBtn.setVisibility(INVISIBLE);
                nextBtn.setVisibility(INVISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.start_btn) {
            // With no player or controller view, the tap only resets the icon to play.
            if (null == mediaPlayer || null == controllerView) {
                setStartIcon(false);
                return;
            }

            // A running player is paused, state 6 is reported and the statistic value is "0".
            // Otherwise, only a view already in state 6 is resumed, reporting 3 and "1". Any other
            // state makes the tap do nothing.
            if (mediaPlayer.isPlaying() && null != controllerView) {
                controllerView.pausePlayback();
                setPlayerStateChanged(6);

                PlayerStatistics.reportClick(videoModel, "player_play", "will_play", "0");
            } else if (6 == controllerView.getCurrentPlayingState() && null != controllerView) {
                controllerView.resumePlayback();
                setPlayerStateChanged(3);

                PlayerStatistics.reportClick(videoModel, "player_play", "will_play", "1");
            }
        } else if (id == R.id.prev_btn) {
            if (null != controllerView) {
                // The prev button cannot reach this branch after setPrevNextBtnVisibility has made
                // it unclickable for a segment with no path.
                controllerView.playFromSelectedStart();
                PlayerStatistics.reportClickWithExtras(videoModel, "player_prev", null);
            }
        } else if (id == R.id.next_btn) {
            if (null != controllerView) {
                // The next button likewise stays silent after it has been made unclickable for a
                // segment with no format.
                controllerView.playFromSeekInfo();
                PlayerStatistics.reportClickWithExtras(videoModel, "player_next", null);
            }
        } else if (id == R.id.replay_btn) {
            if (null != controllerView) {
                controllerView.onReplayClicked();
                PlayerStatistics.reportClickWithExtras(videoModel, "player_replay", null);
            }
        }
    }

    public void setMediaPlayer(VideoPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    public void setVideoModel(final PlaybackInfo videoModel) {
        // Stored before validation, so statistics still get the model when it is invalid; an
        // invalid model leaves the prev/next buttons unchanged.
        this.videoModel = videoModel;

        if (PlaybackInfo.isInvalid(videoModel)) {
            return;
        }

        setPrevNextBtnVisibility(videoModel.quality);
    }
}
