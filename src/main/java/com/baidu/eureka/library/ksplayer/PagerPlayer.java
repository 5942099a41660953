/*
 * Embeds a video surface in a FrameLayout, handles one playback session at a time, and draws its
 * own play, replay and loading overlays as child views. play() checks the source, the network and
 * mobile-data consent, creates the VideoPlayer on first use, sets its data source and arms a
 * 30-second timeout. The player then reports back through the PlayerCallback methods: prepared,
 * buffering, first frame, completion and error. While the view is attached to a FragmentActivity,
 * activity pause events pause playback and block play() and start(), and resume events post an
 * auto-resume 350 ms later. Two static members are shared by every instance: the mobile-data
 * consent flag and the registry used to pause other players when one starts.
 */
package com.baidu.eureka.library.ksplayer;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.eureka.conf.AppPreference;
import com.baidu.eureka.dialog.CommonDialog;
import com.baidu.eureka.library.ksplayer.controller.KsControllerView;
import com.baidu.eureka.library.ksplayer.controller.PlaybackProgressTracker;
import com.baidu.eureka.library.ksplayer.model.PlaybackInfo;
import com.baidu.eureka.library.ksplayer.utils.DisplayUtils;
import com.baidu.eureka.library.ksplayer.utils.NetWorkStateReceiver;
import com.baidu.eureka.library.ksplayer.widget.LoadingProgressBar;
import com.baidu.eureka.library.videoview.KsVideoPlayerAdapter;
import com.baidu.eureka.library.videoview.KsVideoView;
import com.baidu.eureka.library.videoview.PlayerCallback;
import com.baidu.eureka.library.videoview.PlayerLog;
import com.baidu.eureka.library.videoview.VideoPlayer;
import com.baidu.eureka.prefs.SharedPrefsHelper;
import com.baidu.eureka.tools.utils.NetworkUtils;
import com.baidu.eureka.toast.ToastUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PagerPlayer extends FrameLayout implements
        PlayerCallback,
        NetWorkStateReceiver.NetStateListener,
        KsControllerView.PlayerControlListener,
        LifecycleObserver,
        PlaybackProgressTracker.TriggerCallback {
    /**
     * Milliseconds allowed after a data source is set before the timeout stops the player and
     * reports -20001. The first frame cancels it, and so does a pause applied in onPrepared.
     */
    private static final int prepareTimeout = 30000;
    /**
     * Static, so one confirmation in the mobile-data dialog lets every instance play on a non-wifi
     * connection. This class and MobileDataDialogListener only ever set it to true.
     */
    static boolean mobileDataAllowed;
    /**
     * Process-wide registry of (id, callback) pairs. The copy-on-write list lets pauseOtherPlayers
     * iterate a snapshot even if callbacks add or remove entries during the loop.
     */
    private static List<Pair<Integer, PauseCallback>> pausablePlayers =
            new CopyOnWriteArrayList<>();
    protected VideoPlayer player;
    private PlaybackProgressTracker progressTracker;
    private PlaybackInfo videoSource;
    private ImageView playIcon;
    private ImageView replayIcon;
    /**
     * True from onPrepared until completion, error, release or a new play(). While it is set,
     * start() resumes the existing player; otherwise start() reloads the source.
     */
    private boolean prepared;
    private Runnable timeoutRunnable;
    /**
     * Holds the wall-clock time when loading starts; onRenderingStart then turns it into the
     * elapsed load time in ms.
     */
    private long loadStartTime;
    /**
     * Set by onPause when it stopped a playing video, so resumeAfterPause knows to restart it. A
     * pause made through pause() alone leaves it false, so that playback is not auto-resumed.
     */
    private boolean pausedWhilePlaying;
    private String userAgent;
    private LoadingProgressBar loadingBar;
    private Runnable loadingRunnable;
    private CommonDialog mobileDataDialog;
    private NetWorkStateReceiver networkReceiver;
    /**
     * Set by onPause while preparation is still running, so onPrepared pauses as soon as the
     * player is ready.
     */
    private boolean pauseAfterPrepared;
    private PlayingTimeListener playingTimeListener;
    private boolean activityPaused;
    /**
     * This instance's own registry entry. Its id is compared against the other entries to decide
     * which players pauseOtherPlayers stops.
     */
    private Pair<Integer, PauseCallback> pausablePlayerEntry;
    /**
     * Kept in a field so onPause can cancel a resume that onResume posted but that has not run
     * yet.
     */
    private Runnable resumeRunnable = this::resumeAfterPause;
    /**
     * Identity hash taken at construction; it is used only to tag log lines.
     */
    private final int instanceId = hashCode();

    public PagerPlayer(@NonNull Context context) {
        this(context, null);
    }

    public PagerPlayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    /**
     * Registers at most one receiver while enabled, and unregisters and drops it when disabled, so
     * repeated calls in either direction have no further effect. It is switched on in onPrepared
     * and resumeAfterPause, and off wherever playback is loaded, paused, ended or torn down.
     */
    private void setNetworkReceiverEnabled(boolean enabled) {
        if (enabled) {
            if (networkReceiver == null) {
                networkReceiver = new NetWorkStateReceiver();
                networkReceiver.toggleListening(getContext(), true, this);
            }
        } else if (networkReceiver != null) {
            networkReceiver.toggleListening(getContext(), false, null);
            networkReceiver = null;
        }
    }

    private void initialize(Context context) {
        // Stays hidden until play() makes it visible.
        setVisibility(INVISIBLE);
    }

    /**
     * Adds a centered replay ImageView the first time it is shown. Showing it also hides the
     * loading bar and the play icon, so only one overlay is visible. Hiding does nothing when the
     * icon is absent or already hidden.
     */
    private void setReplayIconVisible(boolean show) {
        if (show) {
            toggleLoading(false);
            if (replayIcon == null) {
                LayoutParams params = new LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT,
                        Gravity.CENTER);
                replayIcon = new ImageView(getContext());
                replayIcon.setImageResource(R.drawable.video_icon_replay);
                addView(replayIcon, params);
            }
            toggleLoading(false);
            setPlayIconVisible(false);
            replayIcon.setVisibility(View.VISIBLE);
            replayIcon.bringToFront();
        } else if (replayIcon != null && replayIcon.isShown()) {
            replayIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Play video
     */
    public void play(PlaybackInfo info) {
        // All overlays are cleared first, so every early return below leaves the view without a
        // stale loading, play or replay indicator.
        logPlayback("play--- " + instanceId);
        removeCallbacks(loadingRunnable);
        toggleLoading(false);
        setReplayIconVisible(false);
        setPlayIconVisible(false);
        // A detached view or a paused activity drops the request; it is not queued for later.
        if (!isAttachedToWindow()) {
            logPlayback("not attached 2 window, return...");
            return;
        }

        if (activityPaused) {
            logPlayback("activityPaused, return...");
            return;
        }

        // Other registered players are paused before any of the checks below can stop this one.
        pauseOtherPlayers();

        // Network callbacks stay off while loading and are switched back on in onPrepared.
        setNetworkReceiverEnabled(false);
        // An invalid source tears down the player view and forgets the source, leaving the view
        // empty.
        if (PlaybackInfo.isInvalid(info)) {
            if (player != null) {
                player.release();
                removePlayerView();
            }
            videoSource = null;
            return;
        }
        PlaybackInfo oldSource = videoSource;
        videoSource = info;
        if (!isShown()) {
            setVisibility(VISIBLE);
        }
        // check to see if we should show the prompt
        if (prepareSource(videoSource, () -> {
            // Retry run after the user allows mobile data. It reloads whatever videoSource holds
            // at that moment, provided it is still valid.
            if (!PlaybackInfo.isInvalid(videoSource)) {
                play(videoSource);
            }
        })) {
            // prepareSource returned true: the source is bad, there is no network, or the
            // mobile-data prompt is up. Any previous video is stopped so it does not keep playing
            // behind the overlay or dialog.
            if (player != null) {
                player.stop();
            }
            return;
        }
        // The player is created on the first play and reused for later sources. If creation fails,
        // -20002 is reported.
        if (player == null) {
            player = createPlayer();
            if (player == null) {
                onError(-20002);
                return;
            }
        } else if (prepared && !PlaybackInfo.isInvalid(oldSource)
                && TextUtils.equals(videoSource.name, oldSource.name)) {
            // A prepared player with the same source name keeps its current session. Example:
            // after onPrepared, a second play() with the same name returns here, while a new name
            // falls through and replaces the data source.
            return;
        }

        // Reset before the new source, so start() and resumeAfterPause treat the player as
        // unprepared until onPrepared fires again.
        prepared = false;
        pausedWhilePlaying = false;
        // Headers are cleared for each new source, and the User-Agent is applied again only when
        // one has been set.
        player.setOption("clearOption", "headers");
        if (!TextUtils.isEmpty(userAgent)) {
            player.setOption("User-Agent", userAgent);
        }

        loadStartTime = System.currentTimeMillis();
        // On success, a fresh progress tracker replaces the old one, the timeout restarts from
        // zero, and the spinner appears only if loading takes longer than 600 ms. A false return
        // reports -20000.
        if (player.setDataSource(videoSource.name, true, true)) {
            if (progressTracker != null) {
                progressTracker.release();
            }
            progressTracker = new PlaybackProgressTracker(player, this);
            if (timeoutRunnable == null) {
                timeoutRunnable = () -> {
                    if (player != null) {
                        player.stop();
                    }
                    onError(-20001);
                };
            }
            // Removing before posting keeps a single pending timeout even when play() is called
            // repeatedly.
            removeCallbacks(timeoutRunnable);
            postDelayed(timeoutRunnable, prepareTimeout);
            toggleLoadingDelayed(true, 600);
        } else {
            onError(-20000);
        }
    }

    /**
     * Returns true when play() must stop. For an invalid source or no network it shows the replay
     * icon and a toast; when mobile data needs consent that has not been given, it shows the
     * dialog. Returning false lets play() go on, and with consent already given it only toasts
     * that mobile data is in use. The name check reads the videoSource field, which play() has
     * just set to this same object.
     */
    private boolean prepareSource(PlaybackInfo videoSource, final Runnable onDataAllowed) {
        if (PlaybackInfo.isInvalid(videoSource) || TextUtils.isEmpty(this.videoSource.name)) {
            showReplay();
            ToastUtils.showShort(getContext().getApplicationContext(), R.string.vv_tip_error);
            return true;
        }

        if (NetworkUtils.isNoNetwork(getContext().getApplicationContext())) {
            showReplay();
            ToastUtils.showShort(getContext().getApplicationContext(), R.string.vv_tip_no_network);
            return true;
        }
        if (shouldPromptForMobile(getContext())) {
            // allow mobile playing when notified
            if (!mobileDataAllowed) {
                showDataDialog(true, onDataAllowed);
                return true;
            } else {
                ToastUtils.showShort(getContext().getApplicationContext(), R.string.vv_tip_mobile_playing);
                return false;
            }
        }

        return false;
    }

    /**
     * Package-private so MobileDataDialogListener can show the play icon when the user declines
     * mobile data. Like the replay icon, it is created on first show, and showing it hides the
     * other overlays.
     */
    final void setPlayIconVisible(boolean show) {
        if (show) {
            if (playIcon == null) {
                LayoutParams params = new LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT,
                        Gravity.CENTER);
                playIcon = new ImageView(getContext());
                playIcon.setImageResource(R.drawable.video_icon_play);
                addView(playIcon, params);
            }
            toggleLoading(false);
            setReplayIconVisible(false);
            playIcon.setVisibility(VISIBLE);
            playIcon.bringToFront();
        } else if (playIcon != null && playIcon.isShown()) {
            playIcon.setVisibility(GONE);
        }
    }

    /**
     * @param on        on loading, or not
     */
    private void toggleLoading(boolean on) {
        // Even a zero delay goes through postDelayed, so the bar appears on a later pass of the
        // message loop, not during this call.
        toggleLoadingDelayed(on, 0);
    }

    /**
     * @param on        on loading, or not
     * @param delayTime delay time (in milliseconds) to show
     */
    private void toggleLoadingDelayed(boolean on, long delayTime) {
        // Showing reposts one shared runnable, so only the latest request counts. Hiding cancels a
        // pending show as well as hiding a visible bar. Example: toggleLoadingDelayed(true, 600)
        // followed 200 ms later by toggleLoading(false) means the bar never appears.
        if (on) {
            setPlayIconVisible(false);
            if (loadingRunnable == null) {
                loadingRunnable = this::showLoadingBar;
            } else {
                removeCallbacks(loadingRunnable);
            }
            postDelayed(loadingRunnable, delayTime);
        } else {
            removeCallbacks(loadingRunnable);
            if (loadingBar != null && loadingBar.isShown()) {
                loadingBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs from the posted loadingRunnable. It builds a centered 30 dp progress bar once and hides
     * the other overlays while the bar shows.
     */
    private void showLoadingBar() {
        if (loadingBar == null) {
            Context appContext = getContext().getApplicationContext();
            LayoutParams params = new LayoutParams(
                    DisplayUtils.dpToPx(appContext, 30.0F),
                    DisplayUtils.dpToPx(appContext, 30.0F),
                    Gravity.CENTER);
            loadingBar = new LoadingProgressBar(getContext());
            addView(loadingBar, params);
        }
        setReplayIconVisible(false);
        setPlayIconVisible(false);
        loadingBar.setVisibility(View.VISIBLE);
    }

    /**
     * Adds a KsVideoView that fills this layout, wraps it in the adapter and registers this view
     * as the callback, so player events arrive in the PlayerCallback methods below. It assigns the
     * player field as well as returning it.
     */
    private VideoPlayer createPlayer() {
        KsVideoView frameLayout = new KsVideoView(getContext());
        player = new KsVideoPlayerAdapter(frameLayout);
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        addView(frameLayout, params);
        if (player != null) {
            player.setPlayerCallback(this);
        }
        return player;
    }

    /**
     * Skipped unless this instance registered itself with a positive id. Otherwise every callback
     * with a different id is told to pause, and entries sharing this id are left alone. Example:
     * with entries (1,a), (2,b), (1,c) and own id 1, only b pauses.
     */
    private void pauseOtherPlayers() {
        if (pausablePlayerEntry != null
                && pausablePlayerEntry.first > 0
                && pausablePlayers != null) {
            for (Pair<Integer, PauseCallback> pair : pausablePlayers) {
                if (pair != null && pair.second != null
                        && !pair.first.equals(
                        pausablePlayerEntry.first)) {
                    pair.second.pausePlayback();
                }
            }
        }
    }

    /**
     * Finds the player's view among the children and removes it, then drops the player so the next
     * play() creates a new one.
     */
    private void removePlayerView() {
        if (player == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) == player.getView()) {
                removeViewAt(i);
            }
        }
        player = null;
    }

    /**
     * Shared teardown used by release(): it drops the tracker, network listening, the loading and
     * replay overlays, and the mobile-data dialog.
     */
    private void resetState() {
        if (progressTracker != null) {
            progressTracker.release();
            progressTracker = null;
        }
        setNetworkReceiverEnabled(false);
        toggleLoading(false);
        setReplayIconVisible(false);
        if (mobileDataDialog != null) {
            mobileDataDialog.dismiss();
            mobileDataDialog = null;
        }
    }

    /**
     * Registers this instance under the given id. A second call adds another entry and replaces
     * the remembered one, so removePausableEntry removes only the latest.
     */
    public void addPausablePlayer(int resource, PauseCallback callback) {
        if (pausablePlayers != null) {
            pausablePlayerEntry = new Pair<>(resource, callback);
            pausablePlayers.add(pausablePlayerEntry);
        }
    }

    private void removePausableEntry() {
        if (pausablePlayers != null) {
            pausablePlayers.remove(pausablePlayerEntry);
            pausablePlayerEntry = null;
        }
    }

    public void setMuted(boolean muted) {
        if (player != null) {
            player.setMuted(muted);
        }
    }

    /**
     * Reads the stored preference on every call, so a change to the setting applies at the next
     * play or network change.
     */
    private boolean shouldPromptForMobile(Context context) {
        // Show mobile data alert if...
        // - setting is 0
        // - we're not connected to wifi
        return SharedPrefsHelper.getInstance().getInt(AppPreference.PLAY_WHEN_NO_WIFI) == 0
                && NetworkUtils.isNotWifi(context.getApplicationContext());
    }

    /**
     * Empties the registry for all instances. An instance whose entry was cleared this way finds
     * nothing to remove in removePausableEntry.
     */
    public static void clearPausablePlayers() {
        if (pausablePlayers != null) {
            pausablePlayers.clear();
        }
    }

    /**
     * Resumes playback only when a network exists, using the same consent rules as prepareSource.
     * Without consent on a non-wifi network, it pauses and shows the dialog, whose continuation
     * records consent and starts. With consent, it starts and shows a toast. With no network, it
     * does nothing.
     */
    private void startWithNetworkCheck() {
        if (NetworkUtils.isNetworkAvailable(getContext().getApplicationContext())) {
            if (shouldPromptForMobile(getContext())) {
                if (!mobileDataAllowed) {
                    pause();
                    showDataDialog(true, () -> {
                        mobileDataAllowed = true;
                        if (player != null) {
                            // dismiss dialog
                            showDataDialog(false, null);
                            start();
                        }
                    });
                } else if (player != null) {
                    start();
                    ToastUtils.showShort(getContext().getApplicationContext(), R.string.vv_tip_mobile_playing);
                }
            } else {
                start();
            }
        }
    }

    /**
     * Runs 350 ms after onResume. A resume that arrives before preparation cancels the pause that
     * onPause queued. A player that onPause stopped while it was playing is restarted with its
     * progress ticking, and network listening comes back only for a prepared player.
     */
    private void resumeAfterPause() {
        if (!prepared && pauseAfterPrepared) {
            logPlayback("doResume -> mNeedPauseAfterPrepared = false");
            pauseAfterPrepared = false;
        }
        if (player != null && prepared && !player.isPlaying() && pausedWhilePlaying) {
            pausedWhilePlaying = false;
            start();
            setControllerPaused(false);
        }
        if (prepared) {
            setNetworkReceiverEnabled(true);
        }
    }

    /**
     * Pauses an already started player.
     */
    @Override
    public void pause() {
        // Acts only on a playing player. Unlike onPause, it does not set pausedWhilePlaying, so
        // resumeAfterPause does not undo this pause.
        if (player != null && player.isPlaying()) {
            logPlayback("pause ---------- " + instanceId);
            player.pause();
            setPlayIconVisible(true);
        }
    }

    /**
     * Releases player as well as other objects.
     */
    public void release() {
        // Leaves the view hidden and transparent with no player, as after construction. The
        // timeout runnable is dropped, and the next play() rebuilds it. The registry entry stays;
        // releaseAndClear removes that too.
        logPlayback("release ----------");
        removeCallbacks(timeoutRunnable);
        timeoutRunnable = null;
        setVisibility(INVISIBLE);
        setBackgroundColor(getResources().getColor(R.color.transparent));
        pausedWhilePlaying = false;
        prepared = false;
        if (player != null) {
            player.release();
            player.hideLoading();
            player.attachActivity(getContext().getApplicationContext());
            removePlayerView();
        }
        resetState();
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        // stub only
    }

    @Override
    public void onPrepared() {
        logPlayback("onPrepared ---------- " + instanceId);
        // Once prepared, start() resumes this player instead of reloading, and network listening
        // and progress tracking begin.
        prepared = true;
        // A pause requested during loading is applied now. The timeout is cancelled as well, so a
        // paused player is not stopped and reported as -20001 thirty seconds later.
        if (pauseAfterPrepared) {
            onPause();
            removeCallbacks(timeoutRunnable);
            logPlayback("onPrepared -> onPause");
        }
        pauseAfterPrepared = false;
        setNetworkReceiverEnabled(true);
        setReplayIconVisible(false);
        if (progressTracker != null) {
            // Asks the tracker to fire onTrigger on every tick; those calls feed
            // playingTimeListener.
            progressTracker.addTrigger(PlaybackProgressTracker.TYPE_EVERY_TICK, 0);
        }
    }

    @Override
    public void onBufferingStart() {
        logPlayback("onBufferStart ---------- ");
        // Before preparation, buffering is covered by the loading bar that play() scheduled. After
        // it, the spinner waits 300 ms and progress ticking stops until buffering ends.
        if (prepared) {
            toggleLoadingDelayed(true, 300);
            setControllerPaused(true);
        }
    }

    @Override
    public void onBufferingEnd() {
        logPlayback("onBufferEnd ---------- ");
        toggleLoading(false);
        // If the activity paused during buffering, that pause is applied again now that buffering
        // is over.
        if (prepared) {
            setControllerPaused(false);
            if (activityPaused) {
                onPause();
            }
        }
    }

    @Override
    public void onBufferingUpdate(int percent) {
        // stub only
    }

    @Override
    public void onRenderingStart() {
        logPlayback("onFirstFrame ---------- " + instanceId);
        // Example: loading started at 10000 ms and the first frame arrives at 12500 ms, so the
        // field now holds 2500.
        loadStartTime = System.currentTimeMillis() - loadStartTime;
        toggleLoading(false);
        // The background stays black behind the video from the first frame until release()
        // restores transparency.
        setBackgroundColor(getResources().getColor(R.color.black));
        // The first frame ends the load timeout.
        removeCallbacks(timeoutRunnable);
    }

    @Override
    public void onCompletion() {
        logPlayback("onCompletion ----------");
        // Clears preparation so that a later start() reloads the source through play().
        prepared = false;
        setNetworkReceiverEnabled(false);
        toggleLoading(false);
        setReplayIconVisible(false);
        if (progressTracker != null) {
            progressTracker.release();
            progressTracker = null;
        }
    }

    @Override
    public void onError(int errorCode) {
        logPlayback("onError ---------- " + errorCode);
        // Handles player errors as well as the local codes -20000, -20001 and -20002 raised by
        // play() and its timeout. It ends the session and leaves the replay icon showing.
        removeCallbacks(timeoutRunnable);
        prepared = false;
        if (progressTracker != null) {
            progressTracker.release();
            progressTracker = null;
        }
        setNetworkReceiverEnabled(false);
        showReplay();
    }

    private void showReplay() {
        setReplayIconVisible(true);
    }

    public boolean isPlaying2() {
        return player != null && player.isPlaying();
    }

    @Override
    public void onSeekStart() {

    }

    @Override
    public void onSeekComplete() {
        // Progress ticking resumes after a seek.
        setControllerPaused(false);
    }

    /**
     * Seeks to the given time.
     */
    public void seekTo(int position) {
        if (player != null) {
            player.seekTo(position);
        }
    }

    /**
     * Returns 0 when no player exists.
     */
    public long getDuration() {
        return player != null ? player.getDuration() : 0;
    }

    /**
     * Called on buffering, seeks, starts and pauses. With no tracker, as before play() or after
     * completion, error or release, it does nothing.
     */
    public void setControllerPaused(boolean paused) {
        if (progressTracker != null) {
            if (paused) {
                progressTracker.stopTicking();
            } else {
                progressTracker.startTicking();
            }
        }
    }

    @Override
    public void start() {
        // While the activity is paused, nothing starts; lifecycleResume later schedules
        // resumeAfterPause instead.
        if (activityPaused) {
            return;
        }
        logPlayback("start ---------- " + instanceId);
        if (player != null && prepared && !player.isPlaying()) {
            player.start();
            // The tracker's tick loop ends while paused: restart it once the player's worker thread
            // has had time to start, since a tick that finds it not yet playing ends the loop again.
            postDelayed(() -> setControllerPaused(false), 350);
            setPlayIconVisible(false);
            setReplayIconVisible(false);
        } else if (!PlaybackInfo.isInvalid(videoSource)) {
            // With no prepared player, starting means loading the remembered source from scratch.
            play(videoSource);
        }
    }

    @Override
    public void onPaused() {
    }

    /**
     * Activity-level pause. It cancels a pending auto-resume, then either records that it
     * interrupted playback or, if still loading, queues a pause for onPrepared. Progress ticking
     * and network listening stop in every case.
     */
    public void onPause() {
        removeCallbacks(resumeRunnable);
        if (player != null && player.isPlaying()) {
            pausedWhilePlaying = true;
            pause();
            pauseAfterPrepared = false;
        } else if (!prepared) {
            pauseAfterPrepared = true;
        }
        setControllerPaused(true);
        setNetworkReceiverEnabled(false);
    }

    public void onResume() {
        // A view that is not visible, such as one not yet played or already released, is not
        // auto-resumed. Because onPause removes the posted runnable, a pause within 350 ms cancels
        // the resume.
        if (getVisibility() == View.VISIBLE) {
            // delay to auto start
            postDelayed(resumeRunnable, 350);
        }
    }

    @Override
    public void onWifiConnected() {
        // Goes through startWithNetworkCheck, so the consent rules are checked again before
        // playback resumes.
        logPlayback("onMobilePlaying...");
        startWithNetworkCheck();
    }

    @Override
    public void onMobileConnected() {
        logPlayback("onNetworkConnected...");
        // Restarts a prepared, stopped player while a network is available, and hides any open
        // mobile-data dialog first.
        if (!isPlaying2() && player != null && prepared
                && NetworkUtils.isNetworkAvailable(
                getContext().getApplicationContext())) {
            // dismiss mobile data dialog
            showDataDialog(false, null);
            start();
        }
    }

    @Override
    public void onDisconnected() {
        logPlayback("onNetworkDisconnected...");
        // The current state is checked again because another connection may already be up; only a
        // full loss of network pauses playback and shows the replay icon.
        if (!NetworkUtils.isNetworkAvailable(getContext().getApplicationContext())) {
            pause();
            showReplay();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Lifecycle events reach the view only while it is attached, and only when its context is
        // a FragmentActivity; other contexts get no lifecycle handling.
        if (getContext() instanceof FragmentActivity) {
            ((FragmentActivity) getContext()).getLifecycle().addObserver(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (getContext() instanceof FragmentActivity) {
            ((FragmentActivity) getContext()).getLifecycle().removeObserver(this);
        }
    }

    public void setPlayingTimeListener(PlayingTimeListener listener) {
        this.playingTimeListener = listener;
    }

    @Override
    public void onTrigger(int type, long currentTimeMs, long totalDuration) {
        // Forwards ticks to the listener, skipping those that arrive before a positive duration is
        // known.
        if (type == PlaybackProgressTracker.TYPE_EVERY_TICK && playingTimeListener != null && totalDuration > 0) {
            playingTimeListener.onTimeChanged(currentTimeMs, totalDuration);
        }
    }

    /**
     * Sets the User-Agent sent with each new data source.
     */
    public void setDefaultUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void lifecycleDestory() {
        // Destruction of the activity fully releases this view and removes its registry entry.
        logPlayback("OnLifecycleEvent(Lifecycle.Event.ON_DESTROY) ---" + instanceId);
        releaseAndClear();

        if (mobileDataDialog != null) {
            mobileDataDialog.dismiss();
            mobileDataDialog = null;
        }
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void lifecyclePause() {
        logPlayback("OnLifecycleEvent(Lifecycle.Event.ON_PAUSE) ---" + instanceId);
        // Set before onPause, so play() and start() refuse to run until ON_RESUME clears it.
        activityPaused = true;
        onPause();

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void lifecycleResume() {
        logPlayback("OnLifecycleEvent(Lifecycle.Event.ON_RESUME) ---" + instanceId);
        activityPaused = false;
        onResume();
    }

    /**
     * Full teardown: release() plus leaving the shared pause registry.
     */
    public void releaseAndClear() {
        release();
        removePausableEntry();
    }

    /**
     * The dialog is built once and is not cancelable, so it closes only through a button or
     * through this method. Each show binds a new listener to the given continuation, so the latest
     * caller's continuation is the one that runs. Hiding keeps the instance for reuse; only
     * resetState and lifecycleDestory dismiss it.
     */
    void showDataDialog(boolean show, Runnable onDataAllowed) {
        if (show) {
            if (mobileDataDialog == null) {
                mobileDataDialog = new CommonDialog.DialogFactory().create(getContext());
                mobileDataDialog.setCancelableFlag(false);
            }
            mobileDataDialog.setContent("当前正在使用流量\n要继续播放吗？");
            mobileDataDialog.setButtons("取消", "继续播放");
            mobileDataDialog.setClickListener(new MobileDataDialogListener(this, onDataAllowed));
            mobileDataDialog.show();
        } else if (mobileDataDialog != null && mobileDataDialog.isShowing()) {
            mobileDataDialog.hide();
        }
    }

    private void logPlayback(String message) {
        PlayerLog.log("PagerPlayer", message);
    }

    /**
     * Receives the position and the duration on each progress tick that has a positive duration.
     */
    public interface PlayingTimeListener {
        void onTimeChanged(long time, long totalDuration);
    }

    /**
     * Implemented by callers of addPausablePlayer. It is invoked when another registered player
     * with a different id starts play().
     */
    public interface PauseCallback {
        void pausePlayback();
    }
}
