/*
 * Compact controller bar with a title, a hint line, one play button and a close button, plus a
 * circular progress bar driven by the video model's subtitle offset. Integer player states arrive
 * in handlePlayerState, which sets the play button's icon and whether it can be clicked.
 * updateAutoPlayProgress switches the bar between normal mode, showing name and author, and
 * auto-play mode, showing the subtitle label and a waiting message. The autoPlaying flag is shared
 * by these paths and by onClick: while it is set, the button shows the next icon and a tap
 * dismisses the auto-play listener instead of controlling playback. The close button releases the
 * player through PlayerControl.
 */
package com.baidu.eureka.library.ksplayer.controller;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.eureka.library.ksplayer.R;
import com.baidu.eureka.library.ksplayer.api.Dismissable;
import com.baidu.eureka.library.ksplayer.api.PlayerControl;
import com.baidu.eureka.library.ksplayer.model.PlaybackInfo;
import com.baidu.eureka.library.ksplayer.statistics.PlayerStatistics;
import com.baidu.eureka.library.ksplayer.widget.CircularProgressBar;
import com.baidu.eureka.library.videoview.VideoPlayer;

public class ControllerSmallView extends LinearLayout implements View.OnClickListener {
    private TextView titleText;
    private TextView hintText;
    private ImageView playButton;
    private ImageView closeButton;
    private Dismissable autoPlayListener;
    private CircularProgressBar autoPlayProgress;
    /**
     * Value of autoPlaying at the last mode switch; icon, progress visibility and texts are only
     * swapped when the two differ, so repeated updates in the same mode skip that work.
     */
    private boolean wasAutoPlaying;
    /**
     * True only while the last updateAutoPlayProgress call found a usable progress ratio; it
     * decides the play button's icon and what a tap on it does.
     */
    private boolean autoPlaying;

    private PlaybackInfo videoModel;

    private KsControllerView controllerView;
    /**
     * Used only by the close button, which calls release on it.
     */
    private PlayerControl playerControllerListener;
    private VideoPlayer mediaPlayer;

    public ControllerSmallView(Context context) {
        this(context, null);
    }

    public ControllerSmallView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ControllerSmallView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.layout_ks_player_controller_small_view, this);
        findViews();
    }

    private void findViews() {
        titleText = findViewById(R.id.small_title_tv);
        hintText = findViewById(R.id.small_hint_tv);
        playButton = findViewById(R.id.small_play_btn);
        closeButton = findViewById(R.id.small_close_btn);
        autoPlayProgress = findViewById(R.id.small_auto_play_progressbar);

        playButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    protected void handlePlayerState(int playingState) {
        // State 1 and values above 8 are ignored. States 3 and 6 redraw the pause and play icons,
        // matching what onClick reports after a resume and a pause, and 4 and 5 both go through
        // updateAutoPlayState.
        switch (playingState) {
            case 0:
                resetState();
                break;
            case 2:
                showPlayUnavailable();
                break;
            case 3:
                refreshPlayIcon(true);
                break;
            case 4:
                updateAutoPlayState(true);
                break;
            case 5:
                updateAutoPlayState(false);
                break;
            case 6:
                refreshPlayIcon(false);
                break;
            case 7:
                showReplayState();
                break;
            case 8:
                showPlayDisabled();
                break;
            default:
                break;
        }
    }

    public void setControllerView(KsControllerView controllerView) {
        this.controllerView = controllerView;
    }

    private void resetState() {
        updatePlayIcon(false);
        // Passing false ends any auto-play mode and hides the circular progress.
        updateAutoPlayProgress(false, 0, 0);
    }

    private void updatePlayIcon(boolean isPlaying) {
        // In auto-play mode the next icon takes priority over play/pause. The button is always
        // made clickable again, which undoes the disabled states.
        if (autoPlaying) {
            playButton.setImageResource(R.drawable.video_icon_small_next);
        } else {
            playButton.setImageResource(isPlaying ? R.drawable.video_icon_small_pause : R.drawable.video_icon_small_play);
        }

        playButton.setClickable(true);
    }

    public void updateAutoPlayProgress(boolean isAutoPlaying, long currentPosition, long duration) {
        // autoPlaying is recomputed on every call. It becomes true only when isAutoPlaying is set,
        // the model is valid with an enabled subtitle, the offset is positive and the remaining
        // time fits within that offset.
        if (isAutoPlaying) {
            autoPlaying = false;

            if (!PlaybackInfo.isInvalid(videoModel) && null != videoModel.subtitle && videoModel.subtitle.isEnabled()) {
                int offset = videoModel.subtitle.offset;

                if (offset > 0) {
                    // For example, with duration 60000, position 55000 and offset 10000, the ratio
                    // is 5000/10000 = 0.5 and the bar shows half. At position 40000 the ratio is
                    // 2.0, which yields -1, so autoPlaying stays false.
                    float progress = calculateProgressRatio(currentPosition, duration, offset);

                    if (-1 != progress) {
                        autoPlaying = true;
                        autoPlayProgress.setProgress(progress);
                    }
                }
            }
        } else {
            autoPlaying = false;
        }

        if (wasAutoPlaying != autoPlaying) {
            if (autoPlaying) {
                playButton.setImageResource(R.drawable.video_icon_small_next);
                autoPlayProgress.setVisibility(VISIBLE);
                // Only reached when autoPlaying is true, which already required a valid model with
                // an enabled subtitle.
                setTitleAndHint(videoModel.subtitle.label, getResources().getString(R.string.vv_small_tip_waiting));
            } else {
                // Going back to normal mode sets the pause icon and restores name and author; with
                // an invalid model the texts keep whatever was last shown.
                refreshPlayIcon(true);
                autoPlayProgress.setVisibility(GONE);

                if (!PlaybackInfo.isInvalid(videoModel)) {
                    setTitleAndHint(videoModel.name, videoModel.author);
                }
            }

            wasAutoPlaying = autoPlaying;
        }
    }

    private void showReplayState() {
        playButton.setImageResource(R.drawable.video_icon_small_replay);
        playButton.setClickable(true);

        // The replay hint is written only when there is no enabled subtitle; otherwise the hint
        // line is left as it is.
        if (PlaybackInfo.isInvalid(videoModel)
                || null == videoModel.subtitle
                || !videoModel.subtitle.isEnabled()) {
            hintText.setText(R.string.vv_replay);
            hintText.setVisibility(VISIBLE);
        }
    }

    private void showPlayUnavailable() {
        playButton.setImageResource(R.drawable.video_icon_small_play_disable);
        playButton.setClickable(false);
        // Also leaves auto-play mode, hiding the circular progress.
        updateAutoPlayProgress(false, 0, 0);
    }

    private float calculateProgressRatio(long currentPosition, long duration, int offset) {
        // -1 means no progress. A value is returned only when 0 < position < duration and the
        // remaining time divided by offset lies in [0, 1], so it falls from 1 toward 0 as playback
        // nears its end.
        float progress = -1;

        if (duration > 0
                && currentPosition > 0
                && duration > currentPosition) {
            long diff = duration - currentPosition;
            progress = (float) diff / (float) offset;

            if (progress < 0 || progress > 1) {
                progress = -1;
            }
        }

        return progress;
    }

    private void showPlayDisabled() {
        playButton.setImageResource(R.drawable.video_icon_small_play_disable);
        playButton.setClickable(false);
        updateAutoPlayProgress(false, 0, 0);
    }

    private void updateAutoPlayState(boolean isAutoPlaying) {
        // Shows the disabled pause icon only when auto-play mode is not already active. Otherwise,
        // or when isAutoPlaying is false, updatePlayIcon restores a clickable button: the next
        // icon in auto-play mode, pause otherwise.
        if (isAutoPlaying && !autoPlaying) {
            playButton.setImageResource(R.drawable.video_icon_small_pause_disable);
            playButton.setClickable(false);
        } else {
            updatePlayIcon(true);
        }
    }

    private void refreshPlayIcon(boolean isPlaying) {
        updatePlayIcon(isPlaying);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.small_play_btn) {
            // In auto-play mode a tap only dismisses the auto-play listener, if one is set; no
            // playback call is made.
            if (!autoPlaying) {
                if (null == mediaPlayer || null == controllerView) {
                    updatePlayIcon(false);
                    return;
                }

                // A playing player is paused and state 6 is reported; state 6 is resumed and state
                // 3 is reported; state 7 starts a replay. Any other state makes the tap do
                // nothing.
                if (mediaPlayer.isPlaying() && null != controllerView) {
                    controllerView.pausePlayback();
                    controllerView.onPlayerStateChanged(6);

                    PlayerStatistics.reportClick(videoModel, "player_small_play", "will_play", "0");
                } else if (6 == controllerView.getCurrentPlayingState()) {
                    if (null != controllerView) {
                        controllerView.resumePlayback();
                        controllerView.onPlayerStateChanged(3);
                    }

                    PlayerStatistics.reportClick(videoModel, "player_small_play", "will_play", "1");
                } else if (7 == controllerView.getCurrentPlayingState() && null != controllerView) {
                    controllerView.onReplayClicked();
                    PlayerStatistics.reportClickWithExtras(videoModel, "player_small_replay", null);
                }
            } else {
                if (null != autoPlayListener) {
                    autoPlayListener.dismiss();
                }
            }
        } else if (id == R.id.small_close_btn) {
            // The close statistic is reported only when a listener exists to release the player.
            if (null != playerControllerListener) {
                playerControllerListener.release();
                PlayerStatistics.reportClickWithExtras(videoModel, "player_small_close", null);
            }
        }
    }

    public void setMediaPlayer(VideoPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    public void setPlayerControllerListener(PlayerControl playerControllerListener) {
        this.playerControllerListener = playerControllerListener;
    }

    public void setVideoModel(final PlaybackInfo videoModel) {
        // Stored before validation; an invalid model leaves the title and hint unchanged.
        this.videoModel = videoModel;

        if (PlaybackInfo.isInvalid(videoModel)) {
            return;
        }

        setTitleAndHint(videoModel.name, videoModel.author);
    }

    private void setTitleAndHint(String title, String hint) {
        titleText.setText(title);

        // An empty hint hides the hint line; otherwise the hint is shown trimmed, so " Author "
        // becomes "Author".
        if (!TextUtils.isEmpty(hint)) {
            hintText.setText(hint.trim());
            hintText.setVisibility(VISIBLE);
        } else {
            hintText.setVisibility(GONE);
        }
    }

    public void setAutoPlayListener(final Dismissable autoPlayListener) {
        this.autoPlayListener = autoPlayListener;
    }
}
