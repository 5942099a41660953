/*
 * Hosts one video player inside a FrameLayout together with a full controller overlay, a
 * small-mode controller and a small-mode tip view, and drives playback through play,
 * prepareForPlay, release and destroy. A play request passes network and VIP checks, recreates the
 * player when the item id changes, sets request headers and the data source, then arms a 30-second
 * timeout that the first rendered frame or an error cancels. Callbacks from the player and the
 * network receiver update the controller state, and a progress tracker fires triggers for
 * progress, countdown and auto-play. Statistics are reported on play, progress, error and elapsed
 * play time. The host activity's lifecycle pauses and resumes playback, and two static fields are
 * shared by every instance: the mobile-data consent flag and the list of stop listeners used to
 * pause other players when one starts.
 */
package com.baidu.eureka.library.ksplayer;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.eureka.library.ksplayer.controller.ControllerSmallTipView;
import com.baidu.eureka.library.ksplayer.controller.ControllerSmallView;
import com.baidu.eureka.library.ksplayer.controller.KsControllerView;
import com.baidu.eureka.library.ksplayer.controller.PlaybackProgressTracker;
import com.baidu.eureka.library.ksplayer.api.PlayerControl;
import com.baidu.eureka.library.ksplayer.api.PlayerEventListener;
import com.baidu.eureka.library.ksplayer.model.KsPlayerSettingsModel;
import com.baidu.eureka.library.ksplayer.model.PlaybackInfo;
import com.baidu.eureka.library.ksplayer.model.PlaybackSession;
import com.baidu.eureka.library.ksplayer.statistics.PlayerStatistics;
import com.baidu.eureka.library.ksplayer.utils.ClarityUtils;
import com.baidu.eureka.library.ksplayer.utils.DisplayUtils;
import com.baidu.eureka.library.ksplayer.utils.NetWorkStateReceiver;
import com.baidu.eureka.library.ksplayer.utils.OrientationHelper;
import com.baidu.eureka.library.ksplayer.utils.OrientationHub;
import com.baidu.eureka.library.ksplayer.utils.PlayStateUtils;
import com.baidu.eureka.library.ksplayer.utils.PlayerViewFactory;
import com.baidu.eureka.library.ksplayer.utils.SpeedUtils;
import com.baidu.eureka.library.ksplayer.utils.StateUtils;
import com.baidu.eureka.library.ksplayer.utils.VipUtils;
import com.baidu.eureka.library.videoview.PlayerCallback;
import com.baidu.eureka.library.videoview.PlayerLog;
import com.baidu.eureka.library.videoview.VideoPlayer;
import com.baidu.eureka.tools.utils.NetworkUtils;
import com.baidu.eureka.toast.ToastUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the player callback, the controller listeners, the tracker trigger callback, the
 * network listener and the lifecycle observer itself, so each of those sources calls straight back
 * into this view; the fields below hold the playback state those callbacks share.
 */
public class KsPlayer extends FrameLayout implements PlayerCallback, KsControllerView.TouchListener, KsControllerView.FullScreenListener,
        KsControllerView.ReplayListener, PlaybackProgressTracker.TriggerCallback, NetWorkStateReceiver.NetStateListener, KsControllerView.PlayerControlListener, LifecycleObserver {
    private static final String TAG = "KsPlayer";
    /**
     * Upper bound for reaching the first frame: playVideo arms playTimeoutRunnable with it, and
     * onRenderingStart reports a start duration only when it is below this value.
     */
    private static final int PLAY_TIMEOUT_MS = 30 * 1000;

    /**
     * Shared by all instances: once set, by the tip's runnable in checkMobilePlayback or by
     * setsNoWifiCanPlay, a non-wifi connection no longer blocks play and only shows a toast.
     */
    private static boolean sNoWifiCanPlay = false;
    /**
     * Stop listeners of every instance; pauseOtherPlayers notifies all but this instance's own.
     * The copy-on-write list lets a listener be added or removed while another instance is
     * iterating it.
     */
    private static List<WillStopListener> sWillStopListeners = new CopyOnWriteArrayList<>();

    /**
     * Set by the lifecycle pause event and cleared on resume; play returns early while it is true,
     * and onPlayStart pauses again if playback begins during it.
     */
    private boolean activityPaused;
    /**
     * Set when the host pauses while the controller state is 1 or 2, so onPrepared pauses right
     * after preparation instead of playing on; cleared by onPrepared, by doResume before
     * preparation, and by onPause when it actually pauses.
     */
    private boolean needPauseAfterPrepared;
    /**
     * Set when onPause stops a playing video, so doResume restarts it later; play and release
     * clear it so a new source is never auto-resumed.
     */
    private boolean needResumeOnPrepared;
    /**
     * True between onPrepared and the next play, completion, error or teardown; start, onPaused,
     * onPlayStart, onBufferingStart and enabling orientation listening all require it.
     */
    private boolean prepared;
    private boolean retryEnabled = true;
    private boolean tipBgEnabled;
    /**
     * Derived once in initViews: the width is the screen's shorter side and the height its 16:9
     * height, e.g. 1080 gives 607.5.
     */
    private float defaultPlayerHeight;
    private float defaultPlayerWidth;
    /**
     * Wall-clock start of the current play segment, set by start and onPrepared and reset to 0 by
     * reportPlayTime after a report; 0 means no segment is open.
     */
    private long lastPlayTime;
    /**
     * Applied as the User-Agent header for plain sources, and for JSON sources whose ua is empty;
     * set through setDefaultUserAgent.
     */
    private String defaultUserAgent;

    private OrientationHelper.OrientationCallback orientationCallback;
    private FullScreenCallback fullScreenListener;
    private TouchUpOrDownListener touchListener;
    private WillStopListener willStopListener;

    /**
     * Created once in playVideo and reused for every later play; when it fires it stops the player
     * and passes -20001 to onError.
     */
    private Runnable playTimeoutRunnable;

    protected VideoPlayer mediaPlayer;

    private KsControllerView controllerView;
    private ControllerSmallView smallControllerView;
    private ControllerSmallTipView smallControllerTipView;
    private NetWorkStateReceiver networkReceiver;

    private PlayerEventListener vipListener;

    /**
     * Resume point kept across plays: saveHistory(true) records the position and the video name,
     * and onPrepared seeks to it when an item with the same name is played again.
     */
    private PlaybackSession playHistory;

    /**
     * videoModel is the item being played; lastVideoModel is the previous one, compared by name in
     * play to avoid reloading an already prepared video.
     */
    private PlaybackInfo videoModel;
    private PlaybackInfo lastVideoModel;

    /**
     * Recreated after each successful setDataSource; fires onTrigger actions 0, 2, 3 and 4
     * registered by onPrepared, notifyTrialTime and onTrigger itself.
     */
    private PlaybackProgressTracker playingTimeWatcher;

    /**
     * Read lazily from the player in switchClarity, -1 meaning not read yet; compared there to
     * skip switching to the clarity already in use.
     */
    private int currentClarity = -1;
    /**
     * Id of the item last loaded; play replaces the player when a new item's id differs, and
     * applyPlayHeaders treats ids 1 and 2 as JSON sources.
     */
    private int lastPlayId = -1;
    /**
     * Counts prepared plays for statistics; onPrepared reports the current value and then
     * increments it, so the first report carries 1.
     */
    private int playCount = 1;

    private StateUtils.StateHolder smallModeState = new StateUtils.StateHolder();

    /**
     * Holds the wall-clock time taken in playVideo until onRenderingStart replaces it with the
     * elapsed time to the first frame.
     */
    private long playStartTime;

    public KsPlayer(@NonNull Context context) {
        this(context, null);
    }

    public KsPlayer(@NonNull Context context, @Nullable AttributeSet set) {
        super(context, set);
        initViews(context);
    }

    /**
     * Runs from onWifiConnected. On an available non-wifi network it resumes a prepared, resumable
     * video if mobile play was already allowed, and otherwise pauses and shows a tip whose action
     * grants consent and restarts. With no network or on wifi it does nothing.
     */
    private void checkMobilePlayback() {
        if (NetworkUtils.isNetworkAvailable(getContext().getApplicationContext())
                && NetworkUtils.isNotWifi(getContext().getApplicationContext())) {
            if (sNoWifiCanPlay) {
                if (mediaPlayer != null && prepared
                        && PlayStateUtils.canResume(controllerView.getCurrentPlayingState())) {
                    start();
                    controllerView.onPlayerStateChanged(3);

                    ToastUtils.showShort(getContext().getApplicationContext(), R.string.vv_tip_mobile_playing);
                }
            } else {
                pause();
                // The runnable sets the shared flag before restarting, so later plays in any
                // instance skip this tip and only show the toast.
                controllerView.showLoadingTip(true, () -> {
                    sNoWifiCanPlay = true;

                    if (mediaPlayer != null) {
                        controllerView.showLoadingTip(false, null);
                        start();
                        controllerView.onPlayerStateChanged(3);
                    }
                });
            }
        }
    }

    /**
     * Posted 350 ms after onResume. Drops a pending pause-after-prepare if preparation has not
     * finished, restarts a video that onPause stopped once prepared, and re-arms the orientation
     * and network listening that onPause removed.
     */
    private void doResume() {
        if (!prepared && needPauseAfterPrepared) {
            log("doResume -> mNeedPauseAfterPrepared = false");
            needPauseAfterPrepared = false;
        }

        if (mediaPlayer != null && prepared && !mediaPlayer.isPlaying() && needResumeOnPrepared) {
            needResumeOnPrepared = false;

            start();
            controllerView.showStartState();

            if (playingTimeWatcher != null) {
                playingTimeWatcher.startTicking();
            }
        }

        if (prepared) {
            setOrientationListening(true);
            setNetworkListening(true);
        }
    }

    /**
     * Rebuilds the speed list with 100 marked current, which setPlaySpeed maps to 1.0f; runs after
     * preparation and after a clarity change, so the list marks 100 again after those events.
     * Needs a ready player and a model with settings.
     */
    private void fillSpeedModes() {
        if (mediaPlayer == null || !mediaPlayer.isReady()) {
            return;
        }

        if (!PlaybackInfo.isInvalid(videoModel) && videoModel.settings != null) {
            List<KsPlayerSettingsModel.KsPlayerSpeedMode> speedModes = SpeedUtils.getSpeedModes();
            SpeedUtils.markCurrentSpeed(speedModes, 100);
            videoModel.settings.speedModeList = speedModes;
        }
    }

    /**
     * Asks every other instance's stop listener to stop before this one plays; this instance's own
     * listener is skipped by identity.
     */
    private void pauseOtherPlayers() {
        if (sWillStopListeners != null) {
            for (WillStopListener listener : sWillStopListeners) {
                if (listener != null && willStopListener != listener) {
                    listener.onWillStop();
                }
            }
        }
    }

    /**
     * Picks the start clarity (the stored choice, else CLARITY_ST on non-wifi and CLARITY_HD on
     * wifi), loads the URL, and on success replaces the progress tracker and arms the first-frame
     * timeout. A failed setDataSource goes straight to onError with -20000.
     */
    private void playVideo(String videoUrl) {
        log("playVideo ========");

        int initialClarity = ClarityUtils.getCurrentClarity();
        if (initialClarity == ClarityUtils.INVALID) {
            if (NetworkUtils.isNotWifi(getContext().getApplicationContext())) {
                initialClarity = ClarityUtils.CLARITY_ST;
            } else {
                initialClarity = ClarityUtils.CLARITY_HD;
            }
        }

        playStartTime = System.currentTimeMillis();

        if (mediaPlayer.setDataSource(videoUrl, initialClarity)) {
            // The old tracker is released before the new one is built, so only one tracker reports
            // for the current source.
            if (playingTimeWatcher != null) {
                playingTimeWatcher.release();
            }

            playingTimeWatcher = new PlaybackProgressTracker(mediaPlayer, this);

            if (controllerView != null) {
                controllerView.setPlayingTimeWatcher(playingTimeWatcher);
                controllerView.onPlayerStateChanged(2);
            }

            if (playTimeoutRunnable == null) {
                playTimeoutRunnable = () -> {
                    if (mediaPlayer != null) {
                        mediaPlayer.stop();
                    }
                    onError(-20001);
                };
            }

            // Removing first keeps at most one timeout pending when play is called again before a
            // first frame arrives.
            removeCallbacks(playTimeoutRunnable);
            postDelayed(playTimeoutRunnable, PLAY_TIMEOUT_MS);
        } else {
            onError(-20000);
        }
    }

    /**
     * Returns true when play must stop here: no network shows a start tip, non-wifi without
     * consent shows a loading tip, and an invalid model or empty name shows a center tip, each
     * running extraRunnable to retry. It reads this.videoModel.name, which play has already set to
     * the same item it passes in.
     */
    private boolean playWithNetworkCheck(PlaybackInfo videoModel, Runnable extraRunnable) {
        if (!PlaybackInfo.isInvalid(videoModel) && !TextUtils.isEmpty(this.videoModel.name)) {
            if (NetworkUtils.isNoNetwork(getContext().getApplicationContext())) {
                controllerView.onPlayerStateChanged(8);
                controllerView.showStartTip(true, extraRunnable);
                return true;
            }

            if (NetworkUtils.isNotWifi(getContext().getApplicationContext())) {
                if (sNoWifiCanPlay) {
                    ToastUtils.showShort(getContext().getApplicationContext(), R.string.vv_tip_mobile_playing);
                } else {
                    controllerView.onPlayerStateChanged(8);
                    controllerView.showLoadingTip(true, extraRunnable);
                    return true;
                }
            }
        } else {
            controllerView.onPlayerStateChanged(8);
            controllerView.showCenterTipWithRunnables(true, new Runnable[]{extraRunnable});
            return true;
        }

        return false;
    }

    /**
     * Detaches the player's view from this container and drops the reference, so the next play
     * builds a fresh player through createMediaPlayer.
     */
    private void removeMediaPlayer() {
        if (mediaPlayer != null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) == mediaPlayer.getView()) {
                    removeViewAt(i);
                }
            }

            mediaPlayer = null;
        }
    }

    /**
     * Clears per-play state before a new play: the tracker is released and nulled, the
     * controller's progress and keep-screen-on are reset and its state set to 0, and orientation
     * and network listening stop.
     */
    private void resetPlayback() {
        if (playingTimeWatcher != null) {
            playingTimeWatcher.release();
            playingTimeWatcher = null;
        }

        if (controllerView != null) {
            controllerView.recycleVelocityTracker();
            controllerView.resetProgressBar();
            controllerView.isTouchAllowed();
            controllerView.setPlayerKeepScreenOn(false);
            controllerView.onPlayerStateChanged(0);
        }

        setOrientationListening(false);
        setNetworkListening(false);
    }

    /**
     * Builds a player for the item id through PlayerViewFactory, stores it in mediaPlayer and
     * routes its callbacks to this view; a null result is handled by play with a retry tip.
     */
    private VideoPlayer createMediaPlayer(Context context, int vId) {
        mediaPlayer = PlayerViewFactory.createVideoView(KsPlayer.this, vId);

        if (mediaPlayer != null) {
            mediaPlayer.attachContext(context);
            mediaPlayer.onDestroy();
            mediaPlayer.setPlayerCallback(this);
        }
        return mediaPlayer;
    }

    /**
     * Called only from destroy: removes this instance from the static stop list and the
     * orientation hub, and clears the full-screen, controller and VIP listeners so nothing keeps
     * calling into a torn-down view.
     */
    private void unbindListeners() {
        if (sWillStopListeners != null) {
            sWillStopListeners.remove(willStopListener);
            willStopListener = null;
        }

        OrientationHub.unregister(orientationCallback);
        orientationCallback = null;

        setFullScreenBtnClkListener(null);
        setPlayerControllerListener(null);
        setPlayerVipListener(null);
    }

    /**
     * When the model's subtitle is enabled, registers trigger 2 at subtitle.offset; onTrigger then
     * chains trigger 3 at the same offset.
     */
    private void notifyTrialTime() {
        if (mediaPlayer != null) {
            if (!PlaybackInfo.isInvalid(videoModel) && videoModel.subtitle != null && videoModel.subtitle.isEnabled()) {
                if (playingTimeWatcher != null) {
                    playingTimeWatcher.addTrigger(2, videoModel.subtitle.offset);
                }
            }
        }
    }

    /**
     * With true, stores the current position under the video name when it is positive and resets
     * the record when it is 0; with false, always resets. E.g. an error at 42000 ms on item X
     * saves X and 42000, and replaying X seeks there in onPrepared.
     */
    private void saveHistory(boolean clearOld) {
        if (clearOld) {
            if (!PlaybackInfo.isInvalid(videoModel) && !TextUtils.isEmpty(videoModel.name)) {
                // Depends on mediaPlayer still existing, since getCurrentPlayPosition returns 0
                // without one; release therefore calls this before tearing the player down.
                long position = getCurrentPlayPosition();

                if (position > 0) {
                    if (playHistory == null) {
                        playHistory = new PlaybackSession();
                    }

                    playHistory.sessionId = videoModel.name;
                    playHistory.startTime = position;
                } else if (playHistory != null) {
                    playHistory.reset();
                }
            }
        } else {
            if (playHistory != null) {
                playHistory.reset();
            }
        }
    }

    /**
     * Builds clarity modes from the player's selected tracks with the current player type as best,
     * and gives the controller a callback that toggles the clarity panel, switches clarity and
     * reports the chosen label.
     */
    private void showClarityOptions() {
        if (controllerView == null || mediaPlayer == null || PlaybackInfo.isInvalid(videoModel)
                || videoModel.settings == null) {
            return;
        }

        int bestClarity = mediaPlayer.getPlayerType();
        videoModel.settings.clarityModeList = ClarityUtils.buildClarityModes(getContext(), mediaPlayer.getSelectedTracks(), bestClarity);

        controllerView.setClarityList(videoModel.settings.clarityModeList, bestClarity, tag -> {
            controllerView.toggleClarity();
            switchClarity(tag);

            PlayerStatistics.reportClick(videoModel, "player_clarity",
                    "clarity_label", String.valueOf(ClarityUtils.getClarityLabel(getContext(), tag)));
        });
        controllerView.showBottomTip(false, mediaPlayer.getPlayerType());
    }

    private void showController() {
        if (controllerView != null) {
            controllerView.autoPlayNext(true, true);
        }
    }

    private void initControllerView(Context context) {
        controllerView = new KsControllerView(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        addView(controllerView, params);

        controllerView.setReplayBtnClickListener(this);
    }

    private void initSmallView(Context context) {
        smallControllerView = new ControllerSmallView(context);
        smallControllerView.setVisibility(View.GONE);
        smallControllerView.setAutoPlayListener(this::showController);

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(smallControllerView, params);
    }

    private void initSmallTipView(Context context) {
        smallControllerTipView = new ControllerSmallTipView(context);
        smallControllerTipView.setVisibility(View.GONE);

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(smallControllerTipView, params);
    }

    /**
     * Adds the small view, the controller and the tip view in that order, so the tip view starts
     * on top; the player stays INVISIBLE until play, prepareForPlay or showFailedTip shows it.
     */
    private void initViews(Context context) {
        initSmallView(context);
        initControllerView(context);
        initSmallTipView(context);

        defaultPlayerWidth = DisplayUtils.getShorterSide(context);
        defaultPlayerHeight = defaultPlayerWidth * 9.0f / 16.0f;

        setVisibility(View.INVISIBLE);
    }

    /**
     * Keeps at most one receiver: created and registered on true, unregistered and dropped on
     * false, so repeated calls from doResume and onPrepared never stack receivers.
     */
    private void setNetworkListening(boolean listen) {
        if (listen) {
            if (networkReceiver == null) {
                networkReceiver = new NetWorkStateReceiver();
                networkReceiver.toggleListening(getContext(), true, this);
            }
        } else {
            if (networkReceiver != null) {
                networkReceiver.toggleListening(getContext(), false, null);
                networkReceiver = null;
            }
        }
    }

    /**
     * Enables orientation events only for a prepared video outside small mode; every other call
     * disables them.
     */
    private void setOrientationListening(boolean listen) {
        if (listen && !isInSmallMode() && prepared) {
            OrientationHub.enable(orientationCallback);
        } else {
            OrientationHub.disable(orientationCallback);
        }
    }

    /**
     * Clears earlier headers, then for lastPlayId 1 or 2 parses videoModel.name as JSON carrying
     * ua, cookie and url; otherwise it plays name directly with the default User-Agent and any
     * bitrate map. Relies on play having set lastPlayId first.
     */
    private void applyPlayHeaders() {
        if (mediaPlayer == null)
            return;

        mediaPlayer.setOption("clearOption", "headers");

        if (lastPlayId == 1 || lastPlayId == 2) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(videoModel.name);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (jsonObject != null) {
                String userAgent = jsonObject.optString("ua");
                // An empty or missing ua falls back to defaultUserAgent; when both are empty no
                // User-Agent header is set.
                if (TextUtils.isEmpty(userAgent) && !TextUtils.isEmpty(defaultUserAgent)) {
                    userAgent = defaultUserAgent;
                }
                if (!TextUtils.isEmpty(userAgent)) {
                    mediaPlayer.setOption("User-Agent", userAgent);
                }
                String cookie = jsonObject.optString("cookie");
                if (!TextUtils.isEmpty(cookie)) {
                    mediaPlayer.setOption("Cookie", cookie);
                }

                mediaPlayer.setOption("dns_cache_clear", "1");
                playVideo(jsonObject.optString("url"));
            } else {
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                }
                controllerView.onPlayerStateChanged(8);
                controllerView.showCenterTipWithRunnables(true, new Runnable[]{() -> {
                    if (!PlaybackInfo.isInvalid(videoModel)) {
                        play(videoModel, tipBgEnabled, false);
                    }
                }});
            }
        } else {
            if (!TextUtils.isEmpty(defaultUserAgent)) {
                mediaPlayer.setOption("User-Agent", defaultUserAgent);
            }
            if (videoModel.bitrateMap != null && videoModel.bitrateMap.size() > 0) {
                mediaPlayer.setTrackInfo(videoModel.bitrateMap);
            }
            playVideo(videoModel.name);
        }
    }

    /**
     * Closes the open play segment: reports only if one is open and has lasted over 500 ms, then
     * zeroes lastPlayTime so a second call cannot count it twice. E.g. a start at 10000 and a call
     * at 10400 skips and keeps the segment; a call at 12000 reports 2000 ms.
     */
    private void reportPlayTime(boolean isComplete) {
        if (!PlaybackInfo.isInvalid(videoModel) && lastPlayTime > 0 && lastPlayTime + 500 < System.currentTimeMillis()) {
            long duration = System.currentTimeMillis() - lastPlayTime;

            PlayerStatistics.reportPlayDuration(videoModel, playCount, instanceId, duration, isComplete);
            lastPlayTime = 0;
        }
    }

    public static void setsNoWifiCanPlay(boolean sNoWifiCanPlay) {
        KsPlayer.sNoWifiCanPlay = sNoWifiCanPlay;
    }

    public void stopPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.bindHooks();
        }
    }

    public void clearPlayer() {
        prepareForPlay(false);
    }

    /**
     * Tears down the current play but keeps listeners: the resume point is saved first while the
     * player can still give its position, and the elapsed play time is reported last.
     */
    public void release() {
        log("release ----------");

        removeCallbacks(playTimeoutRunnable);
        playTimeoutRunnable = null;

        saveHistory(true);
        setVisibility(View.INVISIBLE);
        setBackgroundColor(getResources().getColor(R.color.transparent));

        needResumeOnPrepared = false;
        prepared = false;

        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer.hideLoading();
            mediaPlayer.attachActivity(getContext().getApplicationContext());
            removeMediaPlayer();
        }
        resetPlayback();
        reportPlayTime(false);
    }

    /**
     * Drops any current player and model and sets controller state 1 without loading anything,
     * showing the view as a placeholder before play; clearPlayer calls it without a tip
     * background.
     */
    public void prepareForPlay(boolean needTipBackground) {
        removeCallbacks(playTimeoutRunnable);

        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer.hideLoading();
            mediaPlayer.attachActivity(getContext().getApplicationContext());

            removeMediaPlayer();
        }

        videoModel = null;
        lastVideoModel = null;
        prepared = false;
        tipBgEnabled = needTipBackground;

        if (controllerView != null) {
            controllerView.setTipBgType(needTipBackground);
        }

        if (!isShown()) {
            setVisibility(View.VISIBLE);
        }

        if (controllerView != null) {
            log("prePlay ... ");

            controllerView.setSmallControllerTipView(smallControllerTipView);
            controllerView.onPlayerStateChanged(1);
            controllerView.isTouchAllowed();
        }
    }

    public long getCurrentPlayPosition() {
        if (mediaPlayer != null) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    public float getDefaultPlayerHeight() {
        return defaultPlayerHeight;
    }

    public float getDefaultPlayerWidth() {
        return defaultPlayerWidth;
    }

    public Bitmap getShotPic() {
        return mediaPlayer == null ? null : mediaPlayer.getBitmap();
    }

    public int getSmallModeState() {
        return smallModeState.state;
    }

    public boolean isFullScreen() {
        return controllerView.isPlayerPlaying();
    }

    /**
     * Cancels the first-frame timeout so it cannot fire while the seek is in progress.
     */
    @Override
    public void onSeekStart() {
        removeCallbacks(playTimeoutRunnable);
        controllerView.onPlayerStateChanged(9);
    }

    /**
     * Resumes a stopped, resumable video when the receiver reports a mobile connection and a
     * network is available, hiding the start tip first.
     */
    @Override
    public void onMobileConnected() {
        log("onNetworkConnected...");

        if (!isMediaPlaying() && mediaPlayer != null && controllerView != null) {
            if (NetworkUtils.isNetworkAvailable(getContext().getApplicationContext())
                    && PlayStateUtils.canResume(controllerView.getCurrentPlayingState())) {
                controllerView.showStartTip(false, (Runnable) null);

                start();
                controllerView.onPlayerStateChanged(3);
            }
        }
    }

    /**
     * Only a prepared player moves the controller to state 4 and stops the tracker ticking.
     */
    @Override
    public void onPaused() {
        if (prepared) {
            controllerView.onPlayerStateChanged(4);

            if (playingTimeWatcher != null) {
                playingTimeWatcher.stopTicking();
            }
        }
    }

    @Override
    public void onReplay() {
        play(videoModel, tipBgEnabled, false);
    }

    /**
     * Full teardown used on ON_DESTROY: release the play, then unbind listeners, after which this
     * instance is no longer in the static stop list.
     */
    public void destroy() {
        release();
        unbindListeners();
    }

    /*
     * Code below is for Lifecycle;
     */

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void lifecycleDestory() {
        log("OnLifecycleEvent(Lifecycle.Event.ON_DESTROY) ---" + instanceId);
        destroy();
    }

    /**
     * Marks the host paused before pausing, so play calls arriving meanwhile return early.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void lifecyclePause() {
        log("OnLifecycleEvent(Lifecycle.Event.ON_PAUSE) ---" + instanceId);
        activityPaused = true;
        onPause();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void lifecycleResume() {
        log("OnLifecycleEvent(Lifecycle.Event.ON_RESUME) ---" + instanceId);
        activityPaused = false;
        onResume();
    }

    public boolean isInSmallMode() {
        return controllerView.isLocked();
    }

    public boolean isMediaPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    /**
     * Observes the host lifecycle only while attached and only when the context is a
     * FragmentActivity; onDetachedFromWindow removes the observer again.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (getContext() instanceof FragmentActivity) {
            ((FragmentActivity) getContext()).getLifecycle().addObserver(this);
        }
    }

    @Override
    public void onBufferingStart() {
        if (prepared && controllerView != null) {
            controllerView.showLoadingTip(true, null);
        }
    }

    @Override
    public void onBufferingEnd() {
        if (controllerView != null) {
            controllerView.showLoadingTip(false, null);
        }
    }

    @Override
    public void onBufferingUpdate(int percent) {
        controllerView.onGestureStateChanged(percent);
    }

    /**
     * Clears the resume point so a replay starts from the beginning, then sets state 1 when
     * controllerView.autoPlayNext(false, false) returns true and 7 otherwise. The tracker and
     * receiver are released and the segment reported as complete.
     */
    @Override
    public void onCompletion() {
        log("onCompletion ----------");

        saveHistory(false);
        prepared = false;
        setOrientationListening(false);

        if (controllerView != null) {
            if (controllerView.autoPlayNext(false, false)) {
                controllerView.onPlayerStateChanged(1);
            } else {
                controllerView.onPlayerStateChanged(7);
            }
        }

        if (playingTimeWatcher != null) {
            playingTimeWatcher.release();
            playingTimeWatcher = null;
        }

        setNetworkListening(false);
        reportPlayTime(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (getContext() instanceof FragmentActivity) {
            ((FragmentActivity) getContext()).getLifecycle().removeObserver(this);
        }
    }

    /**
     * Handles player errors and the codes raised here: saves the resume point, marks unprepared,
     * shows a center tip whose action replays the same model without retry, releases the tracker
     * and receiver, and reports the code and the play segment.
     */
    @Override
    public void onError(int what) {
        log("onError ---------- " + what);

        removeCallbacks(playTimeoutRunnable);

        saveHistory(true);
        prepared = false;

        controllerView.onPlayerStateChanged(8);
        setOrientationListening(false);
        controllerView.showCenterTipWithRunnables(true, new Runnable[]{() -> play(videoModel, tipBgEnabled, false)});

        if (playingTimeWatcher != null) {
            playingTimeWatcher.release();
            playingTimeWatcher = null;
        }

        setNetworkListening(false);

        PlayerStatistics.reportVideoError(videoModel, playCount, instanceId, String.valueOf(what));
        reportPlayTime(false);
    }

    /**
     * If playing, pauses and remembers to resume; if still preparing (controller state 2 or 1),
     * defers the pause to onPrepared. In every case orientation, tracker ticking and the network
     * receiver stop.
     */
    public void onPause() {
        // Cancels a doResume still waiting from onResume, so a pause that follows a resume quickly
        // takes effect.
        removeCallbacks(resumeRunnable);

        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            needResumeOnPrepared = true;

            pause();
            controllerView.onPlayerStateChanged(4);
            needPauseAfterPrepared = false;
        } else if (controllerView != null) {
            if (2 == controllerView.getCurrentPlayingState()
                    || 1 == controllerView.getCurrentPlayingState()) {
                log("doOnPause -> mNeedPauseAfterPrepared = true " + controllerView.getCurrentPlayingState());
                needPauseAfterPrepared = true;
            }
        }

        setOrientationListening(false);

        if (playingTimeWatcher != null) {
            playingTimeWatcher.stopTicking();
        }

        setNetworkListening(false);
    }

    /**
     * Marks prepared, seeks to the model position or else to a saved resume point for the same
     * name (consuming it), applies a deferred pause, fills clarity and speed lists, re-arms
     * listeners and triggers, and reports the play with the current playCount.
     */
    @Override
    public void onPrepared() {
        log("onPrepared ---------- " + instanceId);

        prepared = true;

        long startTime = 0;
        // recover from the last saved position
        if (!PlaybackInfo.isInvalid(videoModel) && videoModel.position > 0) {
            startTime = videoModel.position;
        } else if (mediaPlayer != null && playHistory != null && !TextUtils.isEmpty(playHistory.sessionId) && playHistory.startTime > 0
                && !PlaybackInfo.isInvalid(videoModel) && TextUtils.equals(videoModel.name, playHistory.sessionId)) {
            if (tipBgEnabled) {
                setBackgroundColor(getResources().getColor(R.color.black));
            }

            startTime = playHistory.startTime;
            saveHistory(false);
        }

        if (startTime > 0 && mediaPlayer != null) {
            mediaPlayer.seekTo((int) startTime);
        }

        // The host paused during preparation; onPause now pauses, and the first-frame timeout is
        // removed so it does not report an error while paused.
        if (needPauseAfterPrepared) {
            onPause();

            removeCallbacks(playTimeoutRunnable);
            log("onPrepared -> onPause");
        }

        needPauseAfterPrepared = false;

        showClarityOptions();
        fillSpeedModes();

        setOrientationListening(true);
        notifyTrialTime();
        setNetworkListening(true);

        if (playingTimeWatcher != null) {
            // Trigger 0 drives progress updates; trigger 4 is added only when the model's progress
            // is at least 1000, the same bound onTrigger checks.
            playingTimeWatcher.addTrigger(0, 0);
            if (!PlaybackInfo.isInvalid(videoModel) && videoModel.progress >= 1000) {
                playingTimeWatcher.addTrigger(4, videoModel.progress);
            }
        }

        PlayerStatistics.reportVideoPlay(videoModel, playCount++, instanceId, retryEnabled);
        lastPlayTime = System.currentTimeMillis();
    }

    /**
     * Field initializers run before any constructor body, so resumeRunnable and instanceId are set
     * before initViews despite being declared here; instanceId tags logs and statistics with this
     * view's hash code.
     */
    private final Runnable resumeRunnable = this::doResume;
    private final int instanceId = this.hashCode();

    /**
     * The restart is deferred 350 ms and happens only for a visible player; onPause removes the
     * pending runnable.
     */
    public void onResume() {
        if (getVisibility() == View.VISIBLE) {
            postDelayed(resumeRunnable, 350);
        }
    }

    @Override
    public void onSeekComplete() {
        controllerView.hideController();
    }

    /**
     * True once prepared, or while the controller state is 2 or 7.
     */
    public boolean isPlayStarted() {
        return prepared || (controllerView != null && 2 == controllerView.getCurrentPlayingState())
                || (controllerView != null && 7 == controllerView.getCurrentPlayingState());
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {

    }

    /**
     * Pauses only a playing player and then closes the play segment, so paused time is not
     * counted.
     */
    @Override
    public void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            reportPlayTime(false);
        }
    }

    public boolean isSmallModeOn() {
        return StateUtils.isOnAndAvailable(smallModeState);
    }

    public void setTopBarEnabled(boolean enable) {
        if (controllerView != null) {
            controllerView.setTopBarEnabled(enable);
        }
    }

    /**
     * Returns true when a VIP title exists and the player runs the action with the runnable; play
     * passes a runnable that applies headers and starts loading. Returns false without a player or
     * title.
     */
    public boolean loginAndPlay(PlaybackInfo videoModel, Runnable runnable) {
        log("loginSdk... " + instanceId);

        String vipTitle = VipUtils.getVipTitle(videoModel);
        if (mediaPlayer != null && !TextUtils.isEmpty(vipTitle)) {
            mediaPlayer.runAction(vipTitle, runnable);
            return true;
        }

        log("openUid or mVideoView is NULL...");
        return false;
    }

    /**
     * Turns playStartTime into the time to first frame, e.g. set at 1000000 and rendered at
     * 1002500 gives 2500 ms, which is reported because it is below the timeout. Also cancels the
     * timeout and hides the loading tip.
     */
    @Override
    public void onRenderingStart() {
        log("onFirstFrame ---------- " + instanceId);

        playStartTime = System.currentTimeMillis() - playStartTime;

        setBackgroundColor(getResources().getColor(R.color.black));
        removeCallbacks(playTimeoutRunnable);

        controllerView.showLoadingTip(false, null);
        controllerView.onPlayerStateChanged(3);

        if (playStartTime < PLAY_TIMEOUT_MS) {
            PlayerStatistics.reportStartDuration(videoModel, playStartTime);
        }
    }

    @Override
    public void onWifiConnected() {
        log("onMobilePlaying...");
        checkMobilePlayback();
    }

    /**
     * Pauses when no network remains and shows a start tip whose action resumes only once a
     * network is back and the state is resumable.
     */
    @Override
    public void onDisconnected() {
        log("onNetworkDisconnected...");

        if (controllerView != null && !NetworkUtils.isNetworkAvailable(getContext().getApplicationContext())) {
            pause();
            controllerView.showStartTip(true, () -> {
                if (mediaPlayer != null && controllerView != null
                        && NetworkUtils.isNetworkAvailable(getContext().getApplicationContext())
                        && PlayStateUtils.canResume(controllerView.getCurrentPlayingState())) {
                    controllerView.showLoadingTip(false, null);
                    start();
                    controllerView.onPlayerStateChanged(3);
                }
            });
        }
    }

    /**
     * Syncs the model, the clarity button, the bottom tip and the speed modes with the player's
     * current type.
     */
    public void onClarityChanged() {
        if (controllerView != null) {
            if (mediaPlayer != null) {
                int clarity = mediaPlayer.getPlayerType();
                ClarityUtils.markCurrentClarity(videoModel, clarity);
                controllerView.setClarityBtnText(clarity);
                controllerView.showBottomTip(false, clarity);
                fillSpeedModes();
            }
        }
    }

    public void showFailedTip(Runnable runnable) {
        showFailedTip(null, runnable);
    }

    public void showFailedTip(String tip, Runnable runnable) {
        showFailedTip(tip, runnable, false);
    }

    /**
     * Same teardown as prepareForPlay but ends in state 8 with a tip: the start tip for an empty
     * text, otherwise a text tip, each running runnable when acted on.
     */
    public void showFailedTip(String tip, Runnable runnable, boolean needTipBackground) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer.hideLoading();
            mediaPlayer.attachActivity(getContext().getApplicationContext());

            removeMediaPlayer();
        }

        videoModel = null;
        lastVideoModel = null;
        prepared = false;
        tipBgEnabled = needTipBackground;

        if (controllerView != null) {
            controllerView.setTipBgType(needTipBackground);
        }

        if (!isShown()) {
            setVisibility(View.VISIBLE);
        }

        if (controllerView != null) {
            controllerView.setSmallControllerTipView(smallControllerTipView);
            controllerView.onPlayerStateChanged(8);
            controllerView.isTouchAllowed();

            if (TextUtils.isEmpty(tip)) {
                controllerView.showStartTip(true, runnable);
            } else {
                controllerView.showTipWithText(true, tip, runnable);
            }
        }
    }

    public void play(PlaybackInfo videoModel, boolean withRetry) {
        play(videoModel, false, withRetry);
    }

    /**
     * Rejected while detached or while the host is paused. It stops other instances, resets
     * per-play state and clears everything for an invalid model. Otherwise it records the model,
     * runs the network check, reuses or replaces the player by item id, returns early when a
     * prepared player already holds an item of the same name, wires both controllers, and then
     * takes the VIP path or applies headers and loads.
     */
    public void play(PlaybackInfo videoModel, boolean needTipBackground, boolean withRetry) {
        log("play--- " + instanceId);

        if (!isAttachedToWindow()) {
            log("not attached 2 window, return...");
            return;
        }

        if (activityPaused) {
            log("activityPaused, return...");
            return;
        }

        pauseOtherPlayers();
        resetPlayback();

        if (PlaybackInfo.isInvalid(videoModel)) {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer.hideLoading();
                mediaPlayer.attachActivity(getContext().getApplicationContext());

                removeMediaPlayer();
            }

            this.videoModel = null;
            return;
        }

        // Kept so the same-name check below can skip reloading an already prepared video.
        lastVideoModel = this.videoModel;
        this.videoModel = videoModel;

        tipBgEnabled = needTipBackground;
        retryEnabled = withRetry;

        if (controllerView != null) {
            controllerView.setTipBgType(tipBgEnabled);
        }

        if (!isShown()) {
            setVisibility(View.VISIBLE);
        }

        smallControllerView.setVideoModel(this.videoModel);
        // The retry runnable replays the current model without retry; when the check blocks play,
        // the timeout is removed and the player stopped.
        if (playWithNetworkCheck(this.videoModel, () -> {
            if (!PlaybackInfo.isInvalid(this.videoModel)) {
                play(this.videoModel, tipBgEnabled, false);
            }
        })) {
            removeCallbacks(playTimeoutRunnable);
            if (mediaPlayer != null) {
                mediaPlayer.stop();
            }
            return;
        }

        if (mediaPlayer == null) {
            mediaPlayer = createMediaPlayer(getContext(), this.videoModel.id);
            if (mediaPlayer == null) {
                if (controllerView != null) {
                    controllerView.onPlayerStateChanged(8);
                    controllerView.showCenterTipWithRunnables(true, new Runnable[]{() -> {
                        if (!PlaybackInfo.isInvalid(this.videoModel)) {
                            play(this.videoModel, tipBgEnabled, false);
                        }
                    }});
                }
                return;
            }
        } else if (this.videoModel.id != lastPlayId) {
            if (controllerView != null) {
                controllerView.recycleVelocityTracker();
            }

            mediaPlayer.release();
            mediaPlayer.hideLoading();
            mediaPlayer.attachActivity(getContext().getApplicationContext());

            removeMediaPlayer();

            mediaPlayer = createMediaPlayer(getContext(), this.videoModel.id);
            if (mediaPlayer == null) {
                if (controllerView != null) {
                    controllerView.onPlayerStateChanged(8);
                    controllerView.showCenterTipWithRunnables(true, new Runnable[]{() -> {
                        if (!PlaybackInfo.isInvalid(this.videoModel)) {
                            play(this.videoModel, tipBgEnabled, false);
                        }
                    }});
                }
                return;
            }
        } else if (prepared && !PlaybackInfo.isInvalid(lastVideoModel)
                && TextUtils.equals(this.videoModel.name, lastVideoModel.name)) {
            return;
        }

        prepared = false;
        needResumeOnPrepared = false;

        // Set before applyPlayHeaders, which reads it to choose between the JSON and plain source
        // paths.
        lastPlayId = this.videoModel.id;

        if (controllerView != null) {
            controllerView.setMediaPlayer(mediaPlayer);
            controllerView.setVideoModel(this.videoModel);
            controllerView.setPlayerControlListener(this);

            controllerView.setSmallControllerView(smallControllerView);
            controllerView.setSmallControllerTipView(smallControllerTipView);
        }

        smallControllerView.setMediaPlayer(mediaPlayer);
        smallControllerView.setControllerView(controllerView);

        // VIP items either load from loginAndPlay's action or, when not active, stop playback and
        // set state 8; a positive status also shows a tip with runnables from VipUtils.
        if (mediaPlayer != null && VipUtils.isVipEnabled(this.videoModel)) {
            if (VipUtils.isVipActive(this.videoModel)) {
                loginAndPlay(this.videoModel, () -> {
                    applyPlayHeaders();

                    if (!TextUtils.isEmpty(VipUtils.getVipTip(this.videoModel))) {
                        ToastUtils.showLong(getContext(), VipUtils.getVipTip(this.videoModel));
                    }
                });
            } else {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }

                if (controllerView != null) {
                    controllerView.onPlayerStateChanged(8);
                }

                int vipStatus = VipUtils.getVipStatus(this.videoModel);
                if (vipStatus > 0) {
                    if (controllerView != null) {
                        controllerView.showTipWithCodeText(true, vipStatus, VipUtils.getVipTip(this.videoModel),
                                VipUtils.createRunnables(vipStatus, this.videoModel, vipListener));

                        log("vip not valid ============= vipStatus = " + vipStatus + " " + instanceId);
                    }
                }
            }
        } else {
            applyPlayHeaders();
        }
    }

    /**
     * Speed is in hundredths: 150 sets 1.5f on the player and marks 150 in the model's speed list.
     * Ignored until the player is ready.
     */
    public void setPlaySpeed(int speed) {
        if (mediaPlayer == null || !mediaPlayer.isReady()) {
            return;
        }

        mediaPlayer.setSpeed((float) speed / 100);

        if (!PlaybackInfo.isInvalid(videoModel) && videoModel.settings != null) {
            List<KsPlayerSettingsModel.KsPlayerSpeedMode> speedModes = videoModel.settings.speedModeList;
            SpeedUtils.markCurrentSpeed(speedModes, speed);
            videoModel.settings.speedModeList = speedModes;
        }
    }

    /**
     * For a prepared player, sets controller state 5 and resumes tracker ticking; if the host
     * paused meanwhile, the pause is applied at once.
     */
    public void onPlayStart() {
        if (prepared) {
            controllerView.onPlayerStateChanged(5);

            if (playingTimeWatcher != null) {
                playingTimeWatcher.startTicking();
            }

            if (activityPaused) {
                onPause();
            }
        }
    }

    public void setDefaultUserAgent(String defaultUserAgent) {
        this.defaultUserAgent = defaultUserAgent;
    }

    public void setExtraStartView(View view) {
        if (controllerView != null) {
            controllerView.setExtraStartView(view);
        }
    }

    public void setExtraTitleView(View view) {
        if (controllerView != null) {
            controllerView.setExtraTitleView(view);
        }
    }

    public void setFullScreen(boolean isFullScreen) {
        controllerView.setFullScreen(isFullScreen);
    }

    /**
     * The controller gets this view as listener only while a callback is set, so passing null
     * detaches it; setTouchUpOrDownListener works the same way.
     */
    public void setFullScreenBtnClkListener(FullScreenCallback lis) {
        fullScreenListener = lis;
        controllerView.setFullScreenBtnClkLisListener(lis == null ? null : this);
    }

    /**
     * Registers the callback with the shared orientation hub; setOrientationListening enables or
     * disables it and unbindListeners unregisters it.
     */
    public void setFullScreenOrientationCallback(OrientationHelper.OrientationCallback cll) {
        orientationCallback = cll;
        OrientationHub.register(getContext(), cll);
    }

    public void setPlayerControllerListener(PlayerControl listener) {
        controllerView.setPlayerControllerListener(listener);

        if (smallControllerView != null) {
            smallControllerView.setPlayerControllerListener(listener);
        }
    }

    public void setPlayerVipListener(PlayerEventListener listener) {
        this.vipListener = listener;
    }

    /**
     * Each call appends to the static list without removing an earlier listener; unbindListeners
     * removes only the listener held at that time.
     */
    public void setPlayerWillStopListener(WillStopListener listener) {
        this.willStopListener = listener;

        if (sWillStopListeners != null) {
            sWillStopListeners.add(listener);
        }
    }

    public void setSelectionView(View view) {
        if (controllerView != null) {
            controllerView.setSelectionView(view);
        }
    }

    public void setSmallViewVisibility(boolean visibility) {
        if (smallControllerView != null) {
            smallControllerView.setVisibility(visibility ? VISIBLE : GONE);
        }
    }

    public void setTouchUpOrDownListener(TouchUpOrDownListener lis) {
        touchListener = lis;
        controllerView.setTouchUpOrDownLisListener(lis == null ? null : this);
    }

    /**
     * Starts only a prepared, non-playing player and opens a new play segment for reportPlayTime.
     */
    @Override
    public void start() {
        if (mediaPlayer != null && prepared && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            lastPlayTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onTouchUpOrDown(int state, float distance, float cur, float max) {
        if (!controllerView.isPlayerPlaying() && touchListener != null) {
            touchListener.onTouchUpOrDown(state, distance, cur, max);
        }
    }

    @Override
    public void onFullScreenChanged(boolean isFullScreen) {
        if (fullScreenListener != null) {
            fullScreenListener.onFullScreenChanged(isFullScreen);
        }
    }

    /**
     * Action 0 updates progress on both controller views and reports it, 4 drives the countdown, 2
     * shows the bottom tip and chains trigger 3 at the subtitle offset, and 3 updates the small
     * view's auto-play progress; actions 2 and 3 go further only with an enabled subtitle.
     */
    @Override
    public void onTrigger(int action, long id, long value) {
        switch (action) {
            case 0:
                if (controllerView != null) {
                    controllerView.updateProgress(id, value);
                }

                if (smallControllerTipView != null) {
                    smallControllerTipView.setSeekProgress(id, value);
                }

                PlayerStatistics.reportProgress(videoModel, playCount, instanceId, id, value);
                break;

            case 4:
                if (controllerView != null && !PlaybackInfo.isInvalid(videoModel) && videoModel.progress >= 1000) {
                    // Trace: value 300000 and id 290000 give 10000; with model progress 15000 the
                    // controller gets true and 10 seconds.
                    int progress = (int) (value - id);
                    controllerView.onCountdownNotify(progress <= videoModel.progress, progress / 1000);
                }
                break;

            case 3:
                if (smallControllerView == null || mediaPlayer == null
                        || PlaybackInfo.isInvalid(videoModel) || videoModel.subtitle == null || !videoModel.subtitle.isEnabled()) {
                    break;
                }

                if (playingTimeWatcher != null) {
                    smallControllerView.updateAutoPlayProgress(true, id, value);
                }
                break;

            case 2:
                if (controllerView != null) {
                    controllerView.setBottomTipShown(true);
                }

                if (smallControllerView == null || mediaPlayer == null
                        || PlaybackInfo.isInvalid(videoModel) || videoModel.subtitle == null || !videoModel.subtitle.isEnabled()) {
                    break;
                }

                if (playingTimeWatcher != null) {
                    playingTimeWatcher.addTrigger(3, videoModel.subtitle.offset);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Ignores the clarity already in use and negative values. Otherwise resumes a paused resumable
     * video, drops the resume point, applies the clarity, stores it through ClarityUtils where
     * playVideo reads it for later plays, and closes the play segment.
     */
    public void switchClarity(int clarity) {
        // The first call reads the active value from the player, so choosing the clarity already
        // playing returns early.
        if (currentClarity == -1 && mediaPlayer != null) {
            currentClarity = mediaPlayer.getPlayerType();
        }

        if (clarity == currentClarity) {
            return;
        }

        if (mediaPlayer != null && clarity > -1) {
            if (controllerView != null && !mediaPlayer.isPlaying()
                    && PlayStateUtils.canResume(controllerView.getCurrentPlayingState())) {
                start();
                controllerView.onPlayerStateChanged(3);
            }

            if (playHistory != null) {
                playHistory.reset();
            }

            mediaPlayer.setCacheSize(clarity);
            currentClarity = clarity;

            if (controllerView != null) {
                controllerView.showBottomTip(true, clarity);
            }

            ClarityUtils.setCurrentClarity(clarity);

            reportPlayTime(false);
        }
    }

    /**
     * Stores the state and picks one of three layouts: a valid status raises the small view, the
     * player view and the tip view in that order, leaving the tip view topmost; on and available
     * shows the small view; otherwise the controller is raised and the small view hidden. Both
     * controller views then receive the state.
     */
    public void setSmallModeState(int state, boolean available) {
        smallModeState.state = state;
        smallModeState.available = available;

        if (StateUtils.isStatusValid(smallModeState)) {
            smallControllerView.bringToFront();
            if (mediaPlayer != null && mediaPlayer.getView() != null) {
                mediaPlayer.getView().bringToFront();
                mediaPlayer.setAspectRatio(1);
            }

            if (smallControllerTipView != null) {
                smallControllerTipView.bringToFront();
            }
        } else if (StateUtils.isOnAndAvailable(smallModeState)) {
            smallControllerView.setVisibility(VISIBLE);

            if (mediaPlayer != null) {
                mediaPlayer.setAspectRatio(1);
            }
        } else if (!StateUtils.isOnAndAvailable(smallModeState)) {
            if (controllerView != null) {
                controllerView.bringToFront();
            }

            smallControllerView.setVisibility(GONE);

            if (mediaPlayer != null) {
                mediaPlayer.setAspectRatio(0);
            }
        }

        if (controllerView != null) {
            controllerView.setScreenState(smallModeState);
        }

        if (smallControllerTipView != null) {
            smallControllerTipView.updateTipState(smallModeState);
        }
    }

    /**
     * The tip view is sized even when there is no player.
     */
    public void setLayoutSize(int width, int height, boolean src) {
        if (mediaPlayer != null) {
            PlayerViewFactory.applyLayoutSize(mediaPlayer, width, height, src);
        }

        if (smallControllerTipView != null) {
            smallControllerTipView.setContainerSize(width, height, src);
        }
    }

    public void setHorizontalEnabled(boolean trigger) {
        if (controllerView != null) {
            controllerView.setHorizontalEnabled(trigger);
        }
    }

    public interface FullScreenCallback {
        void onFullScreenChanged(boolean isFullScreen);
    }

    public interface TouchUpOrDownListener {
        void onTouchUpOrDown(int state, float distance, float cur, float max);
    }

    /**
     * Called on other instances when one starts playing, through pauseOtherPlayers.
     */
    public interface WillStopListener {
        void onWillStop();
    }

    private void log(String info) {
        PlayerLog.log(TAG, info);
    }
}
