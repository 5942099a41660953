/*
 * Compound audio control with a play button, loading spinner, timer and seek bar, each view owning
 * one AudioMediaPlayer built in initView. A play tap first pauses the other registered views
 * through a static registry, then acts on the player state: idle-like states start async
 * preparation, PREPARED plays, PLAY pauses and PAUSE resumes. The prepared callback hides the
 * spinner, sizes the seek bar to the duration and starts playback, after which polled positions
 * move the seek bar and timer. Callers set the file path before the first tap, may register with
 * an id, and call release when done.
 */
package com.baidu.eureka.player;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.eureka.player.AudioMediaPlayer.AudioState;
import com.baidu.eureka.tools.utils.DisplayUtils;
import com.baidu.xray.agent.instrument.Instrumented;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@Instrumented
public class AudioPlayerView extends ConstraintLayout implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener {

    /**
     * Only PUBLISH changes anything, through the paddings in setType.
     */
    public enum AudioPlayerType {
        LIST, PUBLISH,
    }

    /**
     * What each registry entry exposes so pauseOtherPlayers can stop it.
     */
    public interface Pausable {
        void pause();
    }

    private AudioPlayerType playerType = AudioPlayerType.LIST;

    private AudioMediaPlayer player;

    /**
     * Package-private so AudioPlayerListener can swap its icon.
     */
    ImageView playButton;

    private TextView timerText;

    private ProgressBar loadingBar;

    private SeekBar seekBar;

    private int duration = 0;

    /**
     * This view's own registry entry; its Integer id is how pauseOtherPlayers recognises and skips
     * it.
     */
    private Pair<Integer, Pausable> registration;

    /**
     * Static, so it is shared by every AudioPlayerView in the process; a CopyOnWriteArrayList lets
     * pauseOtherPlayers iterate a snapshot while entries are added or removed.
     */
    private static List<Pair<Integer, Pausable>> registry =
            new CopyOnWriteArrayList<Pair<Integer, Pausable>>();

    /**
     * Package-private so AudioPlayerListener can show toasts with it.
     */
    Context context;

    public AudioPlayerView(Context context) {
        super(context);
        initView(context);
    }

    public AudioPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AudioPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    final void onPlaybackCompleted() {
        resetView();
    }

    /**
     * handlePrepared sets PREPARED before calling back, so setDuration inside getDuration skips
     * the timer; the following setText writes it. The seek bar max is in milliseconds, matching
     * polled positions and seekTo.
     */
    final void onPrepared() {
        loadingBar.setVisibility(INVISIBLE);
        playButton.setVisibility(VISIBLE);
        seekBar.setMax(getDuration());
        timerText.setText(TimeFormatter.formatTime(duration));
        startPlayback();
    }

    /**
     * PREPAREING has no case, so a tap while loading falls to default and does nothing.
     */
    private void updateForState() {
        switch (getAudioState()) {
            case IDLE:
                showIdle();
                break;

            case PREPARED:
                startPlayback();
                break;

            case PLAY:
                pausePlayback();
                break;

            case PAUSE:
                resumePlayback();
                break;

            case STOP:
                showIdle();
                break;

            case ERROR:
                showIdle();
                break;

            case COMPLETED:
                showIdle();
                break;

            default:
                break;
        }
    }

    // 暂停播放
    private void pausePlayback() {
        player.pause();
        playButton.setImageResource(R.drawable.audio_player_play_btn);
    }

    // 开始播放
    private void startPlayback() {
        // Without a file path nothing plays and the icon stays unchanged.
        if (!TextUtils.isEmpty(player.getFilePath())) {
            player.play();
            setSeekBarClickable(1);
            playButton.setImageResource(R.drawable.audio_player_pause_btn);
        }
    }

    // 准备播放
    private void showIdle() {
        // Starts async preparation and shows the spinner in place of the button; playback then
        // begins automatically from onPrepared.
        if (!TextUtils.isEmpty(player.getFilePath())) {
            player.prepareAsync();
            seekBar.setProgress(0);
            loadingBar.setVisibility(VISIBLE);
            playButton.setVisibility(INVISIBLE);
            playButton.setImageResource(R.drawable.audio_player_play_btn);
        }
    }

    // 恢复播放
    private void resumePlayback() {
        player.resume();
        setSeekBarClickable(1);
        playButton.setImageResource(R.drawable.audio_player_pause_btn);
    }

    // 停止其他播放器
    private void pauseOtherPlayers() {
        // Works only for a view registered with an id above 0. Entries sharing this view's id are
        // skipped: with ids 1, 2 and 3 registered and this view holding 2, only 1 and 3 are
        // paused.
        if (registration != null && registration.first > 0 && registry != null) {
            for (Pair<Integer, Pausable> p : registry) {
                if (p != null && p.second != null && !p.first.equals(registration.first)) {
                    p.second.pause();
                }
            }
        }
    }

    /**
     * A key of 1 enables the seek bar; any other value disables it.
     */
    private void setSeekBarClickable(int key) {
        if (key == 1) {
            seekBar.setClickable(true);
            seekBar.setEnabled(true);
            seekBar.setSelected(true);
            seekBar.setFocusable(true);
        } else {
            seekBar.setClickable(false);
            seekBar.setEnabled(false);
            seekBar.setSelected(false);
            seekBar.setFocusable(false);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Observing the host activity's lifecycle makes its ON_PAUSE pause and its ON_DESTROY
        // destroy this view's player; detaching removes the observer.
        if (getContext() instanceof FragmentActivity) {
            ((FragmentActivity) getContext()).getLifecycle().addObserver(player);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.play_btn) {
            pauseOtherPlayers();
            updateForState();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (getContext() instanceof FragmentActivity) {
            ((FragmentActivity) getContext()).getLifecycle().removeObserver(player);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // setProgress from the progress listener also lands here with fromUser false, so only
        // drags seek and polling never feeds back into seekTo.
        if (fromUser) {
            seekTo(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * The total is shown only outside PLAY, PAUSE and PREPARED, so it never overwrites the live
     * position during playback.
     */
    public void setDuration(int duration) {
        this.duration = duration;

        if (getAudioState() != AudioState.PLAY
                && getAudioState() != AudioState.PAUSE
                && getAudioState() != AudioState.PREPARED) {
            timerText.setText(TimeFormatter.formatTime(duration));
        }
    }

    public void setFilePath(String path) {
        player.setFilePath(path);
    }

    /**
     * Paddings are only added for PUBLISH, never reset for LIST.
     */
    public void setType(AudioPlayerType type) {
        switch (type) {
            case PUBLISH:
                playButton.setPadding(DisplayUtils.dpToPx(context, 18.0F),
                        DisplayUtils.dpToPx(context, 8.0F),
                        DisplayUtils.dpToPx(context, 3.0F),
                        DisplayUtils.dpToPx(context, 8.0F));

                timerText.setPadding(0, 0,
                        DisplayUtils.dpToPx(context, 19.0F),
                        0);
                break;
            default:
                break;
        }
    }

    /**
     * Each call adds a new entry, and unregisterPlayer removes only the most recent one.
     */
    public void registerPlayer(int id, Pausable pausable) {
        if (registry != null) {
            registration = new Pair<Integer, AudioPlayerView.Pausable>(id, pausable);
            registry.add(registration);
        }
    }

    /**
     * Stopping sets STOP, which ends the poller; the timer shows the full duration again and the
     * seek bar is disabled until playback restarts.
     */
    public void resetView() {
        player.stop();
        loadingBar.setVisibility(INVISIBLE);
        playButton.setVisibility(VISIBLE);
        playButton.setImageResource(R.drawable.audio_player_play_btn);
        timerText.setText(TimeFormatter.formatTime(duration));

        setSeekBarClickable(0);
    }

    public void reset() {
        resetView();
    }

    public void unregisterPlayer() {
        if (registry != null) {
            registry.remove(registration);
            registration = null;
        }
    }

    /**
     * Runs from every constructor, so each view has its widgets, click and seek listeners, and its
     * own player before any other method is called.
     */
    private void initView(Context context) {
        this.context = context;
        View view = View.inflate(this.context, R.layout.layout_audio_player_view, this);

        playButton = (ImageView) view.findViewById(R.id.play_btn);
        loadingBar = (ProgressBar) view.findViewById(R.id.loading_bar);
        timerText = (TextView) view.findViewById(R.id.timer);
        seekBar = (SeekBar) view.findViewById(R.id.seekBar);

        setSeekBarClickable(0);

        playButton.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);

        player = new AudioMediaPlayer();
        player.setListener(new AudioPlayerListener(this));

        // Runs on the thread that built the player's handler; the seek bar follows every position,
        // the timer only while actually playing.
        player.setProgressListener(position -> {
            seekBar.setProgress(position);
            if (player.isPlaying()) {
                timerText.setText(TimeFormatter.formatTime(position));
            }
        });
    }

    private void seekTo(int progress) {
        player.seekTo(progress);
    }

    /**
     * Stops the player and leaves RxBus, then drops this view from the shared registry.
     */
    public void release() {
        player.destroy();

        unregisterPlayer();
    }

    private AudioState getAudioState() {
        return player.getState();
    }

    /**
     * Also stores the duration through setDuration, which may update the timer.
     */
    private int getDuration() {
        int duration = player.getDuration();
        setDuration(duration);
        return duration;
    }

}
