/*
 * Bottom bar of the player controller. It inflates a seek bar, current and total time labels, and
 * buttons for full screen, clarity and episode selection, then forwards button taps to the
 * attached KsControllerView. The owner sets the controller view, media player and progress tracker
 * through setters: without a media player, progress updates are skipped, and without a tracker,
 * play/pause notices do nothing. Progress is scaled to a range read from resources, and the
 * userSeeking flag blocks both progress updates and restarting the tracker while it is set.
 */
package com.baidu.eureka.library.ksplayer.controller;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.eureka.library.ksplayer.R;
import com.baidu.eureka.library.ksplayer.utils.ClarityUtils;
import com.baidu.eureka.library.ksplayer.utils.DisplayUtils;
import com.baidu.eureka.library.ksplayer.utils.OrientationHub;
import com.baidu.eureka.library.ksplayer.widget.KsSeekBar;
import com.baidu.eureka.library.videoview.VideoPlayer;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

/**
 * 视频控制器底部视图
 *
 */
@Instrumented
public class ControllerBottomView extends LinearLayout implements View.OnClickListener {

    /**
     * 播放进度条
     */
    private KsSeekBar progressBar;

    /**
     * 当前时间
     */
    TextView currentTimeView;

    /**
     * 总时间
     */
    private TextView totalTimeView;

    /**
     * 放大按钮
     */
    private ImageView fullscreenButton;

    /**
     * 全局变量  播放视频关联
     */
    boolean userSeeking;
    /**
     * Package-private, as is mediaPlayer, so classes in the same package can reach them; both stay
     * null until their setters run, and each use here checks for null first.
     */
    KsControllerView controllerView;
    VideoPlayer mediaPlayer;

    private PlaybackProgressTracker playingTimeWatcher;

    /**
     * Built once per view around this instance, and attached to the seek bar during inflation.
     */
    private final SeekBar.OnSeekBarChangeListener seekBarListener = new ControllerSeekListener(this);

    /**
     * 切换清晰度
     */
    private TextView clarityButton;

    /**
     * 选集
     */
    private TextView selectionButton;

    /**
     * Remembered so updateControlVisibility can show the clarity and selection buttons only when
     * each is enabled.
     */
    private boolean clarityEnabled;
    private boolean selectionEnabled;

    /**
     * Read from resources in a field initializer, which runs after the superclass constructor and
     * before initialize, so the value is ready before any progress update.
     */
    final long maxProgressRange = getResources().getInteger(R.integer.progressbar_max_range);

    /**
     * 已显示的总时长
     */
    private long totalDuration;

    public ControllerBottomView(Context context) {
        this(context, null);
    }

    public ControllerBottomView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ControllerBottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    /**
     * 初始化相关操作
     *
     * @param context 上下文
     */
    private void initialize(Context context) {
        inflateViews(context);
    }

    /**
     * 查找并设置 ViewItem 相关操作
     */
    private void inflateViews(Context context) {

        // Inflates the layout directly into this LinearLayout, so the findViewById calls below
        // search the inflated children.
        View.inflate(context, R.layout.layout_ks_player_controller_bottom_view, this);

        currentTimeView = (TextView) findViewById(R.id.current_time_tv);
        progressBar = (KsSeekBar) findViewById(R.id.progress_skb);
        totalTimeView = (TextView) findViewById(R.id.total_time_tv);
        fullscreenButton = (ImageView) findViewById(R.id.fullscreen_btn);
        clarityButton = (TextView) findViewById(R.id.clarity_tv);
        selectionButton = (TextView) findViewById(R.id.selection_tv);

        progressBar.setOnSeekBarChangeListener(seekBarListener);

        fullscreenButton.setOnClickListener(this);
        clarityButton.setOnClickListener(this);
        selectionButton.setOnClickListener(this);
    }

    /**
     * {@inheritDoc}
     *
     * @param view 视图
     */
    @Override
    public void onClick(View view) {
        XrayTraceInstrument.enterViewOnClick(this, view);
        int i = view.getId();
        // Asks for full screen off while the player is playing and on otherwise; all three buttons
        // do nothing until a controller view is attached, and clarity and selection also need
        // playback running.
        if (i == R.id.fullscreen_btn) {
            if (controllerView != null) {
                if (controllerView.isPlayerPlaying()) {
                    controllerView.notifyFullScreen(false);
                }
                else {
                    controllerView.notifyFullScreen(true);
                }
            }
        }
        else if (i == R.id.clarity_tv) {
            if (controllerView != null && controllerView.isPlayerPlaying()) {
                controllerView.toggleClarity();
            }
        }
        else if (i == R.id.selection_tv) {
            if (controllerView != null && controllerView.isPlayerPlaying()) {
                controllerView.showSelectionView();
            }
        }
        XrayTraceInstrument.exitViewOnClick();
    }

    /**
     * 设置 ViewItem 播放状态的改变
     *
     * @param state 状态值
     */
    final void setPlayerStateChanged(int state) {
        if (controllerView != null) {
            controllerView.onPlayerStateChanged(state);
        }
    }

    /**
     * 设置播放暂停状态
     *
     * @param paused 播放暂停
     */
    final void notifyPlayPause(boolean paused) {
        if (playingTimeWatcher == null) {
            return;
        }

        // Pausing always stops the tracker; resuming restarts it only if the user is not dragging
        // the seek bar.
        if (paused) {
            playingTimeWatcher.stopTicking();
        }
        else {
            if (!userSeeking) {
                playingTimeWatcher.startTicking();
            }
        }
    }

    /**
     * 通知继续播放计时
     */
    protected void notifyPaused() {
        notifyPlayPause(false);
    }

    /**
     * 第二进度条
     *
     * @param percent 百分比
     */
    protected void setSecProgress(int percent) {
        if (mediaPlayer == null) {
            return;
        }

        // Maps a buffered percentage onto the seek bar range; with a range of 1000, 45 percent
        // gives 450.
        int secondary = (int) ((percent / 100.0f) * maxProgressRange);
        if (progressBar != null) {
            progressBar.setSecondaryProgress(secondary);
        }
    }

    /**
     * 得到播放进度条最大值
     *
     * @return 返回最大值
     */
    protected long getProgressbarMaxRange() {
        return maxProgressRange;
    }

    public long updateProgress(long currentVideoPosition, long totalVideoDuration) {
        // Returns 0 and leaves the bar untouched when no player is set or the user is dragging, so
        // playback ticks do not overwrite a drag in progress.
        if (mediaPlayer == null || userSeeking) {
            return 0;
        }

        // Scales the position to the seek bar range, dividing by 1 when the duration is zero; with
        // a range of 1000, 30000 ms of 120000 ms gives 250.
        int i = (int) (((float) currentVideoPosition / (totalVideoDuration == 0 ? 1 : totalVideoDuration)) *
                maxProgressRange);

        if (progressBar != null) {
            progressBar.setProgress(i);
        }

        if (currentTimeView != null) {
            currentTimeView.setText(DisplayUtils.formatTimeLong(currentVideoPosition));
        }

        // The total-time label is rewritten only when the duration changes, and the cached value
        // is stored only if the label exists.
        if (totalDuration != totalVideoDuration) {
            if (totalTimeView != null) {
                totalTimeView.setText(DisplayUtils.formatTimeLong(totalVideoDuration));
                totalDuration = totalVideoDuration;
            }
        }

        return currentVideoPosition;
    }

    /**
     * 分辨率切换
     *
     * @param clarityEnabled 是否支持清晰度切换
     * @param level          级别
     */
    public void setClarityState(boolean clarityEnabled, int level) {
        this.clarityEnabled = clarityEnabled;
        setClarityBtnText(level);
        // Shown only when clarity switching is enabled and OrientationHub.isSensorEnabled()
        // reports true; the same rule governs the selection button.
        clarityButton.setVisibility(OrientationHub.isSensorEnabled() && clarityEnabled ? VISIBLE : GONE);
    }

    /**
     * 选集显示
     *
     * @param selectionEnabled 是否选集
     */
    public void setSelectionBtnVisibility(boolean selectionEnabled) {
        this.selectionEnabled = selectionEnabled;
        selectionButton.setVisibility(OrientationHub.isSensorEnabled() && selectionEnabled ? VISIBLE : GONE);
    }

    public void updateControlVisibility(boolean controlVisible) {
        // The full screen button shows only when controlVisible is false, while clarity and
        // selection need both controlVisible and their own enabled flag.
        fullscreenButton.setVisibility(controlVisible ? GONE : VISIBLE);
        clarityButton.setVisibility(controlVisible && clarityEnabled ? VISIBLE : GONE);
        selectionButton.setVisibility(controlVisible && selectionEnabled ? VISIBLE : GONE);
    }

    public void setControllerView(KsControllerView controllerView) {
        this.controllerView = controllerView;
    }

    public void setMediaPlayer(VideoPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    public void setClarityBtnText(int clarityLabel) {
        // The label text comes from ClarityUtils for the given level.
        clarityButton.setText(ClarityUtils.getClarityLabel(getContext(), clarityLabel));
    }

    public void setPlayingTimeWatcher(PlaybackProgressTracker watcher) {
        this.playingTimeWatcher = watcher;
    }

    public void setFullscreenButtonVisible(boolean visible) {
        fullscreenButton.setVisibility(visible ? VISIBLE : GONE);
    }

    protected void resetProgress() {
        if (progressBar != null) {
            // Resets only the primary progress; secondary progress and the time labels keep their
            // values.
            progressBar.setProgress(0);
        }
    }

}
