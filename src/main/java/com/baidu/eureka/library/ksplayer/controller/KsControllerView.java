/*
 * Drives the overlay controls of a video player: a FrameLayout holding top, center and bottom
 * panels, a lock button, a thin bottom progress bar, a full-size container for pop-up extra views
 * (clarity, settings, bottom tip, selection, extra start) and a center tips layer. Integer player
 * states enter through onPlayerStateChanged, which keeps the current and previous state, maps the
 * new one to a panel arrangement in dispatchState and forwards it to the child views. Gestures and
 * clicks reach this view through the overridden base-class callbacks, and user actions leave
 * through the PlayerControl and listener interfaces the host sets. Showing the bottom panel arms a
 * 3000 ms auto-hide message on PlayerHandler, while a locked, visible lock button hides itself
 * after 5000 ms through a runnable posted on the button.
 */
package com.baidu.eureka.library.ksplayer.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.baidu.eureka.library.ksplayer.R;
import com.baidu.eureka.library.ksplayer.KsPlayer;
import com.baidu.eureka.library.ksplayer.api.PlayerControl;
import com.baidu.eureka.library.ksplayer.statistics.PlayerStatistics;
import com.baidu.eureka.library.ksplayer.extraview.BottomTipExtraView;
import com.baidu.eureka.library.ksplayer.extraview.CenterTipsExtraView;
import com.baidu.eureka.library.ksplayer.extraview.ClarityExtraView;
import com.baidu.eureka.library.ksplayer.extraview.KsExtraView;
import com.baidu.eureka.library.ksplayer.extraview.SettingsExtraView;
import com.baidu.eureka.library.ksplayer.model.KsPlayerSettingsModel;
import com.baidu.eureka.library.ksplayer.model.PlaybackInfo;
import com.baidu.eureka.library.ksplayer.utils.ClarityUtils;
import com.baidu.eureka.library.ksplayer.utils.DisplayUtils;
import com.baidu.eureka.library.ksplayer.utils.OrientationHub;
import com.baidu.eureka.library.ksplayer.utils.PlayStateUtils;
import com.baidu.eureka.library.ksplayer.utils.StateUtils;
import com.baidu.eureka.library.videoview.PlayerLog;
import com.baidu.eureka.library.videoview.VideoPlayer;

import java.lang.ref.WeakReference;
import java.util.List;

public class KsControllerView extends BasePlayerControllerView {
    /**
     * Compile-time constant set to true, so every logDebug call writes to PlayerLog.
     */
    private static final boolean LOG_ENABLED = true;
    private static final String LOG_TAG = "ShortPlayerControllerView";
    /**
     * Only message code PlayerHandler handles; sent with a 3000 ms delay each time the bottom
     * panel is made visible and removed each time setBottomPanelVisible runs.
     */
    private static final int MSG_HIDE_CONTROLS = 0;
    /**
     * Set through setMediaPlayer and shared with the center and bottom views; seek and tap
     * handling return early while it is null, and PlayerHandler ignores messages then.
     */
    VideoPlayer mediaPlayer;
    /**
     * Model from setVideoModel; every reader checks it with PlaybackInfo.isInvalid before reading
     * its fields.
     */
    PlaybackInfo videoModel;
    private BottomTipExtraView bottomTipView;
    /**
     * Kept only while the clarity list has at least two entries; setClarityList clears it
     * otherwise.
     */
    private ClarityListener clarityListener;
    private ClarityExtraView clarityView;
    private CenterTipsExtraView centerTipsView;
    private ControllerCenterView centerView;
    private ControllerBottomView bottomView;
    private ProgressBar bottomProgressBar;
    /**
     * Created once in initViews and not reassigned here; clarity, settings, bottom tip, selection
     * and extra start views are laid out inside it.
     */
    private KsExtraView extraViewContainer;
    private ImageView lockBtn;
    private ControllerSmallView smallControllerView;
    private ControllerSmallTipView smallControllerTipView;
    private ControllerTopView topView;
    /**
     * Optional host view; while set, the bottom panel shows its selection button.
     */
    private View selectionView;
    /**
     * Host view laid out by showExtraStartView; it is removed once the bottom panel becomes shown
     * or after 5000 ms.
     */
    private View extraStartView;
    private SettingsExtraView settingsView;
    private PlayerControlListener playerControlListener;
    private PlayerControl playerActionListener;
    private PlaybackProgressTracker playingTimeWatcher;
    private FullScreenListener fullScreenListener;
    private ReplayListener replayListener;
    private TouchListener touchListener;
    private PlayerHandler playerHandler;
    /**
     * Passed to every centerTipsView.showTip call to pick the tip background.
     */
    private boolean tipBgDark;
    /**
     * While true, showControls leaves the panels hidden and taps, seeks and vertical gestures are
     * not handled here.
     */
    private boolean locked;
    /**
     * Cleared while one of the tip methods near the end of the class shows a tip, which keeps the
     * lock button gone; state 3 sets it back to true.
     */
    private boolean lockBtnAllowed = true;
    /**
     * Current integer state, starting at 0; lastPlayingState holds the one before it, with the
     * special cases kept by onPlayerStateChanged.
     */
    private int playingState = 0;
    private int lastPlayingState;
    /**
     * Last holder given to setScreenState; while StateUtils reports it on and available, the
     * bottom panel stays invisible.
     */
    private StateUtils.StateHolder screenState;
    /**
     * Posted by updateLockBtn 5000 ms after the button shows while locked; it hides the button and
     * the bottom progress bar only if the button is still on screen.
     */
    private Runnable hideLockBtnRunnable = () -> {
        if (lockBtn != null && lockBtn.isShown()) {
            updateLockBtn(false);
            bottomProgressBar.setVisibility(GONE);
        }
    };

    /**
     * Chains to the three-argument constructor with no attributes.
     */
    public KsControllerView(@NonNull Context context) {
        this(context, null);
    }

    public KsControllerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All construction funnels here, so initController runs once for every creation path.
     */
    public KsControllerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initController(context);
    }

    /**
     * The handler must exist before initViews, because initViews ends with
     * onPlayerStateChanged(0), which reaches setBottomPanelVisible and its playerHandler calls.
     */
    private void initController(Context context) {
        setId(R.id.player_controller_view);
        playerHandler = new PlayerHandler(this);
        initViews(context);
    }

    /**
     * Inflates the layout, binds the three panels to this controller, then adds the extra
     * container and the center tips view on top in that order, so tips draw above extra views. The
     * closing onPlayerStateChanged(0) applies the idle arrangement and needs every field above set
     * first.
     */
    private void initViews(Context context) {
        inflate(context, R.layout.layout_ks_player_controller_view, this);
        topView = (ControllerTopView) findViewById(R.id.layout_top);
        bottomView = (ControllerBottomView) findViewById(R.id.layout_bottom);
        centerView = (ControllerCenterView) findViewById(R.id.layout_center);
        lockBtn = (ImageView) findViewById(R.id.lock_btn);
        bottomProgressBar = (ProgressBar) findViewById(R.id.bottom_progress_skb);
        topView.setControllerView(this);
        bottomView.setControllerView(this);
        centerView.setControllerView(this);
        lockBtn.setOnClickListener(this);
        extraViewContainer = new KsExtraView(context);
        addView(extraViewContainer, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        centerTipsView = new CenterTipsExtraView(getContext());
        addView(centerTipsView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        centerTipsView.setVisibility(GONE);
        onPlayerStateChanged(0);
    }

    /**
     * Also cancels any pending auto-hide through setBottomPanelVisible(false), hides the lock
     * button and clears the dim background.
     */
    private void hideAllPanels() {
        setTopVisible(false);
        setCenterVisible(false);
        setBottomPanelVisible(false);
        updateLockBtn(false);
        setBackgroundResource(0);
    }

    /**
     * Returns nothing: it only dismisses the bottom tip when one is showing.
     */
    public void isTouchAllowed() {
        if (bottomTipView != null && bottomTipView.isTipShown()) {
            bottomTipView.dismiss();
        }
    }

    /**
     * Calls showControls with full set to false, so panels appear only when
     * PlayStateUtils.canShowControls accepts the current state.
     */
    private void hideControls() {
        showControls(false);
    }

    /**
     * Hides both center tip layers with type -1, then every panel.
     */
    private void hideTipsAndPanels() {
        showCenterTip(false, -1);
        hideAllPanels();
    }

    /**
     * Preparing: unlock, hide panels, show center tip type 0 and reset the lock icon.
     */
    private void showPreparingState() {
        locked = false;
        hideAllPanels();
        showCenterTip(true, 0);
        lockBtn.setImageResource(R.drawable.video_icon_unlocked);
    }

    /**
     * Idle also empties the extra container, dropping any clarity, settings, tip or selection
     * view; the getters reattach them on next use.
     */
    private void showIdleState() {
        locked = false;
        showCenterTip(false, -1);
        hideAllPanels();
        if (extraViewContainer != null) {
            extraViewContainer.removeAllViews();
        }
        lockBtn.setImageResource(R.drawable.video_icon_unlocked);
    }

    /**
     * Loading shows center tip type 1; extra views are left in place, unlike idle and stop.
     */
    private void showLoadingState() {
        locked = false;
        hideAllPanels();
        showCenterTip(true, 1);
        lockBtn.setImageResource(R.drawable.video_icon_unlocked);
    }

    /**
     * Same steps as the idle state: unlock, hide tips and panels, empty the extra container.
     */
    private void showStopState() {
        locked = false;
        showCenterTip(false, -1);
        hideAllPanels();
        if (extraViewContainer != null) {
            extraViewContainer.removeAllViews();
        }
        lockBtn.setImageResource(R.drawable.video_icon_unlocked);
    }

    /**
     * Replay shows top and center panels with the bottom panel hidden, empties extra views and
     * forces the lock off with its button gone.
     */
    private void showReplayState() {
        showCenterTip(false, -1);
        setTopVisible(true);
        setBottomPanelVisible(false);
        setCenterVisible(true);
        if (extraViewContainer != null) {
            extraViewContainer.removeAllViews();
        }
        locked = false;
        updateLockBtn(false);
        lockBtn.setImageResource(R.drawable.video_icon_unlocked);
    }

    /**
     * Created lazily; whenever no tip is showing the listener is set again and the view
     * reattached, so one removed by removeAllViews is put back before use. The tip's callback
     * starts autoPlayNext as a click not made by the user. Returns null only when the container is
     * null.
     */
    private BottomTipExtraView getBottomTipExtraView() {
        if (extraViewContainer != null) {
            if (bottomTipView == null) {
                bottomTipView = new BottomTipExtraView(getContext());
                bottomTipView.setVisibility(GONE);
                bottomTipView.setListener(() -> {
                    autoPlayNext(false, true);
                });
                bottomTipView.attachTo(extraViewContainer);
            } else {
                if (!bottomTipView.isTipShown()) {
                    bottomTipView.setListener(() -> {
                        autoPlayNext(false, true);
                    });
                    bottomTipView.attachTo(extraViewContainer);
                }
            }
            return bottomTipView;
        }
        return null;
    }

    /**
     * Created lazily and laid out with argument 10; if a later removeAllViews detached it, it is
     * laid out again before being returned.
     */
    private ClarityExtraView getClarityExtraView() {
        if (extraViewContainer != null) {
            if (clarityView == null) {
                clarityView = new ClarityExtraView(getContext());
                clarityView.setVisibility(GONE);
                extraViewContainer.layoutExtraView(clarityView, 10);
            } else if (!extraViewContainer.isChildAttached(clarityView)) {
                extraViewContainer.layoutExtraView(clarityView, 10);
            }
            return clarityView;
        }
        return null;
    }

    /**
     * Returns the parent only when it is a KsPlayer; onViewClicked does nothing without one.
     */
    private KsPlayer getKsPlayer() {
        View view = DisplayUtils.getParentView(this);
        if (view instanceof KsPlayer) {
            return (KsPlayer) view;
        }
        return null;
    }

    /**
     * Same lazy create-and-reattach rule as the clarity view.
     */
    private SettingsExtraView getSettingsExtraView() {
        if (extraViewContainer != null) {
            if (settingsView == null) {
                settingsView = new SettingsExtraView(getContext());
                settingsView.setVisibility(GONE);
                extraViewContainer.layoutExtraView(settingsView, 10);
            } else if (!extraViewContainer.isChildAttached(settingsView)) {
                extraViewContainer.layoutExtraView(settingsView, 10);
            }
            return settingsView;
        }
        return null;
    }

    /**
     * Always tags with the class name rather than LOG_TAG.
     */
    private void logDebug(String msg) {
        if (LOG_ENABLED) {
            PlayerLog.log("KsControllerView", msg);
        }
    }

    /**
     * Acts when canShowControls accepts the state or full is true. Unlocked, it shows top and
     * center with a dim background; the bottom panel is untouched in state 7 and hidden in state
     * 4. For example, full=true in state 4 gives top and center shown, bottom hidden. The lock
     * button is refreshed even while locked, except in states 7 and 8.
     */
    private void showControls(boolean full) {
        if (PlayStateUtils.canShowControls(playingState) || full) {
            if (!isLocked()) {
                setTopVisible(true);
                setCenterVisible(true);
                setBackgroundResource(R.color.black_50);
                if (playingState != 7) {
                    setBottomPanelVisible(playingState != 4);
                }
            }
            if (playingState != 7
                    && playingState != 8) {
                updateLockBtn(isPlayerPlaying());
            }
        }
    }

    /**
     * The panel appears only if asked and the screen holder is not on and available; INVISIBLE
     * keeps its layout space.
     */
    private void setBottomPanelVisible(boolean visible) {
        bottomView.setVisibility(visible && !StateUtils.isOnAndAvailable(screenState) ? VISIBLE : INVISIBLE);
        // When isPlayerPlaying is false, the thin progress bar takes the opposite visibility of
        // the bottom panel.
        if (!isPlayerPlaying()) {
            bottomProgressBar.setVisibility(bottomView.isShown() ? GONE : VISIBLE);
        }
        // Any older auto-hide is cancelled first so only one 3000 ms timer runs, and none after
        // hiding.
        playerHandler.removeMessages(MSG_HIDE_CONTROLS);
        if (visible) {
            playerHandler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, 3000);
        }
        extraViewContainer.setChildVisibilityWhenPlayerUI(visible ? VISIBLE : INVISIBLE);
        // The extra start view is dropped once the real bottom panel is on screen.
        if (bottomView.isShown() && extraStartView != null) {
            extraViewContainer.removeView(extraStartView);
        }
    }

    private void setCenterVisible(boolean visible) {
        centerView.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    /**
     * isShown also needs every ancestor visible, so the mute flag follows the top panel's real
     * on-screen state.
     */
    private void setTopVisible(boolean visible) {
        topView.setVisibility(visible ? VISIBLE : INVISIBLE);
        if (playerActionListener != null) {
            playerActionListener.setMuted(topView.isShown());
        }
    }

    /**
     * The same tip type goes to the center tips view and, if set, to the small controller's tip
     * view; hiding uses GONE.
     */
    private void showCenterTip(boolean isCenter, int tipType) {
        if (centerTipsView != null) {
            centerTipsView.showTip(isCenter ? VISIBLE : GONE, tipType, tipBgDark, new Runnable[0]);
        }
        if (smallControllerTipView != null) {
            smallControllerTipView.showTip(isCenter, tipType);
        }
    }

    /**
     * Refreshes the bottom and top children for the mode, hides clickable extra views and
     * re-evaluates panels. When isPlayerPlaying is false the player is muted; otherwise mute
     * follows the top panel. Touch rect validity follows the mode.
     */
    @Override
    public void setFullScreen(boolean fullscreen) {
        bottomView.updateControlVisibility(fullscreen);
        topView.updateShareAndTitleVisibility(fullscreen);
        if (extraViewContainer != null) {
            extraViewContainer.hideClickableChildren();
        }
        hideControls();
        if (playerActionListener != null) {
            playerActionListener.setMuted(!isPlayerPlaying() ? true : topView.isShown());
        }
        setTouchRectValid(fullscreen);
    }

    /**
     * Needs a listener, a valid model and an enabled subtitle track; it then switches to that
     * track's language, url and format. A statistics click is sent only when isClick is true, with
     * type "1" for a user entry. Returns whether a switch was requested.
     */
    public boolean autoPlayNext(boolean isUserEntry, boolean isClick) {
        if (playerActionListener != null && !PlaybackInfo.isInvalid(videoModel) && videoModel.subtitle != null && videoModel.subtitle.isEnabled()) {
            PlaybackInfo.SubtitleTrack track = videoModel.subtitle;
            playerActionListener.switchVideo(track.language, track.url, track.format);
            if (isClick) {
                PlayerStatistics.reportClick(videoModel, "player_autoplay", "type", isUserEntry ? "1" : "0");
            }
            return true;
        }
        return false;
    }

    /**
     * No-op until setPlayerControlListener has been called.
     */
    void pausePlayback() {
        if (playerControlListener != null) {
            playerControlListener.pause();
        }
    }

    public void setTopBarEnabled(boolean enabled) {
        if (topView != null) {
            topView.setShowMenu(enabled);
        }
    }

    /**
     * The button shows only when allowed, requested and isPlayerPlaying are all true. While
     * isPlayerPlaying holds, the thin bar follows the button when locked and is gone when
     * unlocked. The delayed hide is posted while locked and shown, otherwise any pending one is
     * cancelled.
     */
    private void updateLockBtn(boolean show) {
        logDebug("showLockBtn ------------ > " + lockBtnAllowed + " " + show + " " + isPlayerPlaying());
        lockBtn.setVisibility(lockBtnAllowed && show && isPlayerPlaying() ? VISIBLE : GONE);
        if (isPlayerPlaying()) {
            if (isLocked()) {
                bottomProgressBar.setVisibility(!lockBtn.isShown() ? GONE : VISIBLE);
            } else {
                bottomProgressBar.setVisibility(GONE);
            }
        }
        if (isLocked() && lockBtn.isShown()) {
            lockBtn.postDelayed(hideLockBtnRunnable, 5000);
        } else {
            lockBtn.removeCallbacks(hideLockBtnRunnable);
        }
    }

    /**
     * The statistics event is sent only when a listener is set.
     */
    public void notifyFullScreen(boolean isFullScreen) {
        if (fullScreenListener != null) {
            fullScreenListener.onFullScreenChanged(isFullScreen);
            PlayerStatistics.reportClickWithExtras(videoModel, "player_fullscreen", null);
        }
    }

    /**
     * True when any panel or the lock button is on screen; onViewClicked uses it to decide between
     * hiding and showing.
     */
    public boolean updateTouchRect() {
        return isAnyControlShown() || lockBtn.isShown();
    }

    /**
     * Uses isShown, so panels inside a hidden ancestor count as not shown.
     */
    public boolean isAnyControlShown() {
        return topView.isShown() || centerView.isShown() || bottomView.isShown();
    }

    /**
     * Only tells the bottom panel to enter its paused display; nothing is hidden here.
     */
    @Override
    public void hideController() {
        if (bottomView != null) {
            bottomView.notifyPaused();
        }
    }

    public int getCurrentPlayingState() {
        return playingState;
    }

    /**
     * When isPlayerPlaying is true it toggles the settings view: a shown view is detached,
     * otherwise panels are hidden and the view is attached with the model's settings and a speed
     * listener. When false, the settings go straight to the listener. The statistics type is "1"
     * or "0" for these two paths.
     */
    public void toggleSettings() {
        if (isPlayerPlaying()) {
            if (extraViewContainer != null) {
                SettingsExtraView extraView = getSettingsExtraView();
                if (extraView != null) {
                    if (extraView.isShown()) {
                        extraView.detach();
                    } else {
                        if (!PlaybackInfo.isInvalid(videoModel)) {
                            hideAllPanels();
                            extraView.attach(videoModel.settings, new SettingsSpeedListener(this));
                            extraViewContainer.setChildVisibility(extraView, VISIBLE);
                            extraViewContainer.setVisibility(VISIBLE);
                            PlayerStatistics.reportClick(videoModel, "player_menu", "type", "1");
                        }
                    }
                }
            }
        } else {
            if (playerActionListener != null && !PlaybackInfo.isInvalid(videoModel)) {
                playerActionListener.applySettings(videoModel.settings);
                PlayerStatistics.reportClick(videoModel, "player_menu", "type", "0");
            }
        }
    }

    /**
     * Only acts when isPlayerPlaying is true; the getter cannot return null here because the
     * container was checked. The clarity view receives the player type, or -1 without a player.
     */
    public void toggleClarity() {
        if (isPlayerPlaying()) {
            if (extraViewContainer != null) {
                if (getClarityExtraView().isShown()) {
                    getClarityExtraView().hide();
                    extraViewContainer.setChildVisibility(getClarityExtraView(), GONE);
                } else {
                    hideAllPanels();
                    getClarityExtraView().showClarity(mediaPlayer == null ? -1 : mediaPlayer.getPlayerType());
                    extraViewContainer.setChildVisibility(getClarityExtraView(), VISIBLE);
                }
            }
        }
    }

    public boolean isLocked() {
        return locked;
    }

    /**
     * Restarts from the model's quality format, codec and bitrate; needs a listener, a valid model
     * and a quality entry.
     */
    public void playFromSeekInfo() {
        if (playerActionListener != null && !PlaybackInfo.isInvalid(videoModel) && videoModel.quality != null) {
            hideAllPanels();
            playerActionListener.setVideoUrlWithPosition(videoModel.quality.format, videoModel.quality.codec, videoModel.quality.bitrate);
        }
    }

    /**
     * State 6 runs setPlayingMode, which may show controls, so hideAllPanels must come after it to
     * leave every panel hidden.
     */
    public void resetExtraStart() {
        if (extraViewContainer != null && extraStartView != null && extraViewContainer.isChildAttached(extraStartView)) {
            extraViewContainer.removeView(extraStartView);
        }
        onPlayerStateChanged(6);
        hideAllPanels();
    }

    /**
     * Same guards as playFromSeekInfo, passing the quality's path, md5 and size instead.
     */
    public void playFromSelectedStart() {
        if (playerActionListener != null && !PlaybackInfo.isInvalid(videoModel) && videoModel.quality != null) {
            hideAllPanels();
            playerActionListener.resumeVideo(videoModel.quality.path, videoModel.quality.md5, videoModel.quality.size);
        }
    }

    /**
     * Passing the current selection view back in lays it out again and restores the selection
     * button; with none set, the button is hidden.
     */
    public void onReplayClicked() {
        if (replayListener != null) {
            replayListener.onReplay();
            setSelectionView(selectionView);
        }
    }

    public void setClarityBtnText(int clarity) {
        if (bottomView != null) {
            bottomView.setClarityBtnText(clarity);

        }
    }

    /**
     * A null argument is ignored, so the stored view cannot be cleared here.
     */
    public void setExtraStartView(View view) {
        if (view != null) {
            this.extraStartView = view;
        }
    }

    public void setExtraTitleView(View view) {
        if (topView != null) {
            topView.setExtraTitleView(view);
        }
    }

    /**
     * The bottom panel's fullscreen button is visible only while a listener is set.
     */
    public void setFullScreenBtnClkLisListener(FullScreenListener fullScreenListener) {
        this.fullScreenListener = fullScreenListener;
        if (bottomView != null) {
            bottomView.setFullscreenButtonVisible(fullScreenListener != null);
        }
    }

    /**
     * The player is shared with the center and bottom panels so they can read and drive it.
     */
    @Override
    public void setMediaPlayer(VideoPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
        if (centerView != null) {
            centerView.setMediaPlayer(mediaPlayer);
        }
        if (bottomView != null) {
            bottomView.setMediaPlayer(mediaPlayer);
        }
    }


    public void setPlayerControlListener(PlayerControlListener playerControlListener) {
        this.playerControlListener = playerControlListener;
    }

    public void setPlayerControllerListener(PlayerControl playerActionListener) {
        this.playerActionListener = playerActionListener;
    }

    /**
     * Screen-on is applied to the player's view; ignored while there is no player or view.
     */
    public void setPlayerKeepScreenOn(boolean screenOn) {
        if (mediaPlayer != null && mediaPlayer.getView() != null) {
            mediaPlayer.getView().setKeepScreenOn(screenOn);
        }
    }

    /**
     * Shared with the bottom panel; state 3 calls startTicking on it.
     */
    public void setPlayingTimeWatcher(PlaybackProgressTracker playingTimeWatcher) {
        this.playingTimeWatcher = playingTimeWatcher;
        if (bottomView != null) {
            bottomView.setPlayingTimeWatcher(playingTimeWatcher);
        }
    }

    public void setReplayBtnClickListener(ReplayListener replayBtnClickListener) {
        this.replayListener = replayBtnClickListener;
    }

    public void setSmallControllerTipView(ControllerSmallTipView smallControllerTipView) {
        this.smallControllerTipView = smallControllerTipView;
    }

    public void setSmallControllerView(ControllerSmallView smallControllerView) {
        this.smallControllerView = smallControllerView;
    }

    public void setTipBgType(boolean withBg) {
        this.tipBgDark = withBg;
    }

    /**
     * Vertical gestures are enabled only while a listener is set.
     */
    public void setTouchUpOrDownLisListener(TouchListener touchUpOrDownLisListener) {
        this.touchListener = touchUpOrDownLisListener;
        setVerticalEnabled(touchUpOrDownLisListener != null);
    }

    /**
     * Shared with the top and center panels.
     */
    public void setVideoModel(PlaybackInfo model) {
        this.videoModel = model;
        if (topView != null) {
            topView.setVideoModel(videoModel);
        }
        if (centerView != null) {
            centerView.setVideoModel(videoModel);
        }
    }

    /**
     * The first two branches make the overlay transparent and disable controls and horizontal
     * seek; the second also invalidates the touch rect. Otherwise the overlay becomes opaque,
     * state 7 is applied again to restore the replay panels, and controls come back. Every branch
     * unmutes when isPlayerPlaying is false.
     */
    public void setScreenState(StateUtils.StateHolder state) {
        this.screenState = state;
        if (StateUtils.isStatusValid(state)) {
            setAlpha(0);
            if (playerActionListener != null && !isPlayerPlaying()) {
                playerActionListener.setMuted(false);
            }
            hideAllPanels();
            setControlEnabled(false);
            setHorizontalEnabled(false);
        } else if (StateUtils.isOnAndAvailable(state)) {
            setAlpha(0);
            if (playerActionListener != null && !isPlayerPlaying()) {
                playerActionListener.setMuted(false);
            }
            hideAllPanels();
            setControlEnabled(false);
            setHorizontalEnabled(false);
            setTouchRectValid(false);
        } else if (!StateUtils.isOnAndAvailable(state)) {
            setAlpha(1);
            if (playingState == 7) {
                onPlayerStateChanged(playingState);
            }
            if (playerActionListener != null && !isPlayerPlaying()) {
                playerActionListener.setMuted(false);
            }
            setControlEnabled(true);
            setHorizontalEnabled(true);
            setTouchRectValid(false);
        }
    }

    /**
     * While the tip is visible the center panel is hidden and auto-hide is cancelled; hiding it
     * arms auto-hide again. The seek tip, type 9, gets the player's position and duration only
     * while visible.
     */
    public void setProgressTipVisible(boolean visible) {
        if (visible) {
            setCenterVisible(false);
            playerHandler.removeMessages(MSG_HIDE_CONTROLS);
        } else {
            playerHandler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, 3000);
        }
        if (mediaPlayer != null) {
            centerTipsView.showSeekTip(visible ? VISIBLE : GONE, 9, visible ? mediaPlayer.getCurrentPosition() : 0, visible ? mediaPlayer.getDuration() : 0, null);
        }
    }

    /**
     * Goes through the full state path as state 3.
     */
    public void showStartState() {
        onPlayerStateChanged(3);
    }

    /**
     * Showing needs a valid model with an enabled subtitle track; the auto-play tip uses that
     * track's label and clears itself 5000 ms later through the false branch. Hiding only
     * dismisses a tip that is showing, with type 2.
     */
    public void setBottomTipShown(boolean shown) {
        if (extraViewContainer != null) {
            if (shown) {
                if (!PlaybackInfo.isInvalid(videoModel) && videoModel.subtitle != null && videoModel.subtitle.isEnabled()) {
                    BottomTipExtraView extraView = getBottomTipExtraView();
                    if (extraView != null) {
                        hideAllPanels();
                        extraView.showTip(BottomTipExtraView.TYPE_AUTO_PLAY, videoModel.subtitle.label);
                        extraViewContainer.setChildVisibility(extraView, VISIBLE);
                        extraViewContainer.postDelayed(() -> {
                            setBottomTipShown(false);
                        }, 5000);
                    }
                }
            } else {
                if (bottomTipView != null && bottomTipView.isTipShown()) {
                    getBottomTipExtraView().dismissType(2);
                }
            }
        }

    }

    /**
     * Hides panels first so the selection view is not covered, then reports the click.
     */
    public void showSelectionView() {
        if (extraViewContainer != null && selectionView != null) {
            hideAllPanels();
            extraViewContainer.setChildVisibility(selectionView, VISIBLE);
            PlayerStatistics.reportClickWithExtras(videoModel, "player_selection", null);
        }
    }

    /**
     * A non-null view needs the container too: it is stored, hidden and laid out with argument 10,
     * and the selection button shown. Otherwise any stored view is removed and forgotten and the
     * button hidden.
     */
    public void setSelectionView(View selectionView) {
        if (selectionView != null && extraViewContainer != null) {
            this.selectionView = selectionView;
            this.selectionView.setVisibility(GONE);
            extraViewContainer.layoutExtraView(this.selectionView, 10);
            if (bottomView != null) {
                bottomView.setSelectionBtnVisibility(true);
            }
        } else {
            if (this.selectionView != null && extraViewContainer != null) {
                extraViewContainer.removeView(this.selectionView);
                this.selectionView = null;
            }
            if (bottomView != null) {
                bottomView.setSelectionBtnVisibility(false);
            }
        }
    }

    /**
     * Passes the model's name to showError on the listener and reports a share click.
     */
    public void shareVideo() {
        if (playerActionListener != null && !PlaybackInfo.isInvalid(videoModel)) {
            playerActionListener.showError(videoModel.name);
            PlayerStatistics.reportClickWithExtras(videoModel, "player_share", null);
        }
    }

    /**
     * Only cancels the pending auto-hide message.
     */
    public void recycleVelocityTracker() {
        playerHandler.removeMessages(MSG_HIDE_CONTROLS);
    }

    void resumePlayback() {
        if (playerControlListener != null) {
            playerControlListener.start();
        }
    }

    /**
     * Clears both progress displays and hides the thin bar.
     */
    public void resetProgressBar() {
        if (bottomView != null) {
            bottomView.resetProgress();
        }
        if (bottomProgressBar != null) {
            bottomProgressBar.setProgress(0);
            bottomProgressBar.setVisibility(GONE);
        }
    }

    /**
     * Lays out the view with argument 1 and shows it; 5000 ms later it is removed if still shown.
     * The delay is posted on this view, not the container.
     */
    public void showExtraStartView() {
        if (extraViewContainer != null && extraStartView != null) {
            extraViewContainer.layoutExtraView(extraStartView, 1);
            extraStartView.setVisibility(VISIBLE);
            postDelayed(() -> {
                if (extraViewContainer != null && extraStartView != null && extraStartView.isShown()) {
                    extraViewContainer.removeView(extraStartView);
                }
            }, 5000);
        }
    }

    /**
     * The thin bar scales position by duration onto the bottom panel's range: with 30000 of 120000
     * ms and a range of 1000 it gets 250. A zero duration is replaced by 1 as the divisor.
     */
    public void updateProgress(long currentPosition, long duration) {
        if (bottomView != null) {
            bottomView.updateProgress(currentPosition, duration);
            if (bottomProgressBar != null) {
                int progress = (int) (((float) currentPosition / (float) (duration == 0 ? 1 : duration)) * bottomView.getProgressbarMaxRange());
                bottomProgressBar.setProgress(progress);
            }
        }
    }

    /**
     * Forwards flag and time to the listener's setFullScreen.
     */
    public void onCountdownNotify(boolean isShow, int time) {
        logDebug("onCountdown2PlayEndNotify = " + time + " " + isShow);
        if (playerActionListener != null) {
            playerActionListener.setFullScreen(isShow, time);
        }
    }

    /**
     * Panels are arranged first, then the center, top and small views see the raw new state. State
     * 4 records 3 as the previous state. State 5 restores the state saved before it and runs again
     * with that state: playing 3, then 4, then 5 ends with both fields at 3, and setPlayingMode
     * sees the 5 and leaves panels as they are. Other states shift current into previous. The dim
     * background is recomputed last.
     */
    @Override
    public void onPlayerStateChanged(int newState) {
        logDebug("onPlayerStateChanged 000 = " + newState + " " + lastPlayingState);
        // a direct switch between states 2 and 5 leaves the UI as it is
        if (newState == 2 && lastPlayingState == 5 || newState == 5 && lastPlayingState == 2) {
            logDebug("onPlayerStateChanged 111 ----- ");
        } else {
            dispatchState(newState);
        }
        if (centerView != null) {
            centerView.handlePlayerState(newState);
        }
        if (topView != null) {
            topView.handlePlayerState(newState);
        }
        if (smallControllerView != null) {
            smallControllerView.handlePlayerState(newState);
        }
        if (newState == 4) {
            lastPlayingState = 3;
            playingState = newState;
        } else if (newState == 5) {
            // restore the state before 5 and apply it again
            playingState = lastPlayingState;
            lastPlayingState = newState;
            onPlayerStateChanged(playingState);
        } else {
            lastPlayingState = playingState;
            playingState = newState;
        }
        if (smallControllerTipView != null) {
            smallControllerTipView.handlePlayerState(newState);
        }
        setBackgroundResource(isAnyControlShown() ? R.color.black_50 : 0);
    }

    /**
     * Each integer picks one arrangement and whether the screen stays on; values outside 0 to 9
     * change nothing here.
     */
    private void dispatchState(int newState) {
        switch (newState) {
            case 0: {
                showIdleState();
                locked = false;
                break;
            }
            case 1: {
                showPreparingState();
                locked = false;
                updateLockBtn(false);
                break;
            }
            case 2: {
                showLoadingState();
                setPlayerKeepScreenOn(true);
                break;
            }
            // Playing allows the lock button again, shows controls unless the extra start view is
            // up, and starts the progress tracker.
            case 3: {
                lockBtnAllowed = true;
                setPlayingMode(true);
                setPlayerKeepScreenOn(true);
                if (playingTimeWatcher != null) {
                    playingTimeWatcher.startTicking();
                }
                break;
            }
            case 4: {
                setPausedState(true);
                break;
            }
            case 5: {
                setPausedState(false);
                break;
            }
            // Takes the same panel path as state 3 but clears screen-on and leaves the tracker
            // alone.
            case 6: {
                setPlayingMode(false);
                setPlayerKeepScreenOn(false);
                break;
            }
            case 7: {
                // 播放完成后由监听器决定是否展示重播界面
                if (playerActionListener != null ? playerActionListener.isPlaying() : true) {
                    showReplayState();
                }
                setPlayerKeepScreenOn(false);
                break;
            }
            case 8: {
                showStopState();
                setPlayerKeepScreenOn(false);
                break;
            }
            // Clears every tip and panel but keeps the screen on.
            case 9: {
                hideTipsAndPanels();
                setPlayerKeepScreenOn(true);
                break;
            }
        }
    }

    /**
     * Hides panels, then shows or hides the type-2 center tip.
     */
    private void setPausedState(boolean show) {
        hideAllPanels();
        showCenterTip(show, 2);
    }

    /**
     * After the state-5 case the panels stay as they were; otherwise controls show fully unless
     * the extra start view is on screen.
     */
    private void setPlayingMode(boolean set) {
        showCenterTip(false, 2);
        if (lastPlayingState != 5) {
            if (extraStartView != null && extraStartView.isShown()) {
                hideAllPanels();
            } else {
                showControls(true);
            }
        }

    }

    /**
     * Returns OrientationHub.isSensorEnabled(); the lock button, settings, clarity and gesture
     * checks all rely on this value.
     */
    @Override
    public boolean isPlayerPlaying() {
        return OrientationHub.isSensorEnabled();
    }

    /**
     * Passes the gesture state to the bottom panel's secondary progress.
     */
    @Override
    public void onGestureStateChanged(int state) {
        if (bottomView != null) {
            bottomView.setSecProgress(state);
        }
    }

    /**
     * No-op without a listener.
     */
    public void playUrl(String url) {
        if (playerActionListener != null) {
            playerActionListener.setVideoUrl(url);
        }
    }

    /**
     * A null list or fewer than two entries disables the clarity button and drops the listener.
     * Otherwise the clarity view relays through the field, so a later call that replaces the field
     * redirects choices from the existing view.
     */
    public void setClarityList(List<KsPlayerSettingsModel.KsPlayerClarityMode> items, int defaultSelect, ClarityListener clarityListener) {
        if (bottomView == null) {
            return;
        }
        if (items == null || items.size() < 2) {
            bottomView.setClarityState(false, -1);
            this.clarityListener = null;
        } else {
            bottomView.setClarityState(true, defaultSelect);
            this.clarityListener = clarityListener;
            if (extraViewContainer != null) {
                getClarityExtraView().setClarityModes(items, defaultSelect, clarity -> {
                    if (this.clarityListener != null) {
                        this.clarityListener.onClarityChanged(clarity);
                    }
                });
            }
        }

    }

    /**
     * When isPlayerPlaying is false or the view is locked, the raw values go to the listener and
     * nothing is drawn. Otherwise state 0 shows tip 7 on the left or 8 on the right, state 1
     * updates it, and state 2 hides it.
     */
    @Override
    public void onVerticalAdjust(int state, float deltaBrightness, float endBrightness, float deltaVolume, boolean isLeft) {
        if (!isPlayerPlaying() || isLocked()) {
            if (touchListener != null) {
                touchListener.onTouchUpOrDown(state, deltaBrightness, endBrightness, deltaVolume);
            }
            return;
        }
        if (state == 0) {
            hideAllPanels();
            centerTipsView.showTip(VISIBLE, isLeft ? 7 : 8, tipBgDark, new Runnable[0]);
        } else if (state == 1) {
            // The left side applies deltaBrightness; the right side passes endBrightness to
            // changeVolume.
            if (isLeft) {
                centerTipsView.changeBrightness(deltaBrightness);
            } else {
                centerTipsView.changeVolume(endBrightness);
            }
        } else if (state == 2) {
            centerTipsView.showTip(GONE, isLeft ? 7 : 8, tipBgDark, new Runnable[0]);
        }
    }

    /**
     * A tap on this view does nothing without a KsPlayer parent, and in small mode asks the
     * listener to start. Otherwise shown controls are hidden, except in state 7 so the replay
     * panels stay, and hidden ones go through hideControls.
     */
    @Override
    public void onViewClicked(View v) {
        logDebug("onClicked()...");
        if (v == this) {
            KsPlayer player = getKsPlayer();
            if (player == null) {
                return;
            }
            if (!player.isSmallModeOn()) {
                if (updateTouchRect()) {
                    if (playingState != 7) {
                        hideAllPanels();
                    }
                } else {
                    hideControls();
                }
            } else {
                if (playerActionListener != null) {
                    playerActionListener.start();
                }
            }
        } else if (v == lockBtn) {
            locked = !locked;
            lockBtn.setImageResource(locked ? R.drawable.video_icon_locked : R.drawable.video_icon_unlocked);
            if (locked) {
                hideAllPanels();
                updateLockBtn(true);
            } else {
                hideControls();
            }

            PlayerStatistics.reportClick(videoModel, "player_lock", "will_lock", locked ? "1" : "0");
        }

    }

    /**
     * Ignored without a player or while locked. A playing player is paused and moved to state 6; a
     * stopped one resumes to state 3 only when state 6 is current.
     */
    @Override
    public void onSingleTap() {
        logDebug("onDoubleTap()...");
        if (mediaPlayer == null || isLocked()) {
            return;
        }
        if (mediaPlayer.isPlaying()) {
            pausePlayback();
            onPlayerStateChanged(6);
        } else if (6 == playingState) {
            resumePlayback();
            onPlayerStateChanged(3);
        }

    }

    /**
     * Showing displays the changing tip with the clarity label. Hiding only turns a changing tip
     * into the completed tip; other tip types are left alone.
     */
    public void showBottomTip(boolean shown, int clarity) {
        if (extraViewContainer != null) {
            if (shown) {
                BottomTipExtraView extraView = getBottomTipExtraView();
                if (extraView != null) {
                    hideAllPanels();
                    extraView.showTip(BottomTipExtraView.TYPE_CHANGING, ClarityUtils.getClarityLabel(getContext(), clarity));
                    extraViewContainer.setChildVisibility(extraView, VISIBLE);
                }
            } else {
                if (bottomTipView != null && bottomTipView.isTipShown() && bottomTipView.getCurrentViewType() == BottomTipExtraView.TYPE_CHANGING) {
                    bottomTipView.showTip(BottomTipExtraView.TYPE_COMPLETED, ClarityUtils.getClarityLabel(getContext(), clarity));
                }
            }
        }
    }

    /**
     * Ignored while there is no player, even though the player itself is not read.
     */
    public void setSeekPosition(long progress) {
        if (mediaPlayer != null) {
            centerTipsView.updateSeekPosition(progress);
        }
    }

    /**
     * Ignored without a player, in a state PlayStateUtils does not call seekable, or while locked.
     * State 0 opens the seek tip at the current position, state 1 moves it by currentDelta, and
     * state 2 closes it and seeks in the callback.
     */
    @Override
    public void onHorizontalSeek(int state, float lastDelta, float currentDelta) {
        if (mediaPlayer == null || !PlayStateUtils.isSeekable(playingState)) {
            return;
        }
        if (isLocked()) {
            return;
        }
        if (state == 0) {
            hideAllPanels();
            centerTipsView.showSeekTip(VISIBLE, 9, mediaPlayer.getCurrentPosition(), mediaPlayer.getDuration(), null);
        } else if (state == 1) {
            centerTipsView.changeSeekPosition(currentDelta, isPlayerPlaying());
        } else if (state == 2) {
            centerTipsView.showSeekTip(GONE, 9, 0, 0, progress -> {
                if (mediaPlayer != null) {
                    final long duration = mediaPlayer.getDuration();
                    // A duration of zero or less skips the seek but still allows the resume below.
                    if (duration > 0) {
                        // keep at least three seconds before the end
                        if (duration - progress < 3000) {
                            // For a 60000 ms video, a release at 58500 ms becomes 57000.
                            progress = (int) (duration - 3000);
                        }
                        mediaPlayer.seekTo((int) progress);
                    }
                    // Seeking from a resumable non-playing state also restarts playback through
                    // state 3.
                    if (!mediaPlayer.isPlaying() && PlayStateUtils.isResumable(getCurrentPlayingState())) {
                        resumePlayback();
                        onPlayerStateChanged(3);
                    }
                }
            });
        }
    }

    /**
     * While shown, the lock button is disallowed and hidden; tip type 4 carries the single end
     * runnable.
     */
    public void showLoadingTip(boolean isShow, Runnable onEndRunnable) {
        lockBtnAllowed = !isShow;
        if (isShow) {
            updateLockBtn(false);
        }
        centerTipsView.showTip(isShow ? VISIBLE : GONE, 4, tipBgDark, new Runnable[]{onEndRunnable});
        if (smallControllerTipView != null)
            smallControllerTipView.showTip(isShow, 4);
    }

    /**
     * Center tip type 5 takes every runnable; the small controller gets type 3.
     */
    public void showCenterTipWithRunnables(boolean isShow, Runnable... runnables) {
        lockBtnAllowed = !isShow;
        if (isShow) {
            updateLockBtn(false);
        }
        centerTipsView.showTip(isShow ? VISIBLE : GONE, 5, tipBgDark, runnables);
        if (smallControllerTipView != null)
            smallControllerTipView.showTip(isShow, 3);
    }


    /**
     * The text tip uses type 6 with code -1.
     */
    public void showTipWithText(boolean isShow, String txt, Runnable... onEndRunnables) {
        lockBtnAllowed = !isShow;
        if (isShow) {
            updateLockBtn(false);
        }
        centerTipsView.showTipWithMessage(isShow ? VISIBLE : GONE, 6, -1, txt, tipBgDark, onEndRunnables);
        if (smallControllerTipView != null)
            smallControllerTipView.showTip(isShow, 3);
    }

    /**
     * Same as the text tip but type 10 with a caller-provided code.
     */
    public void showTipWithCodeText(boolean isShow, int mCode, String subTip, Runnable... onEndRunnables) {
        lockBtnAllowed = !isShow;
        if (isShow) {
            updateLockBtn(false);
        }
        centerTipsView.showTipWithMessage(isShow ? VISIBLE : GONE, 10, mCode, subTip, tipBgDark, onEndRunnables);
        if (smallControllerTipView != null)
            smallControllerTipView.showTip(isShow, 3);
    }

    /**
     * Unlike the other tip methods the lock button is not hidden here, and the small controller is
     * sent state 8 whether the tip is shown or hidden.
     */
    public void showStartTip(boolean isShow, Runnable onEndRunnable) {
        lockBtnAllowed = !isShow;
        centerTipsView.showTip(isShow ? VISIBLE : GONE, 3, tipBgDark, new Runnable[]{onEndRunnable});
        if (smallControllerTipView != null)
            smallControllerTipView.showTip(isShow, 3);
        if (smallControllerView != null) {
            smallControllerView.handlePlayerState(8);
        }
    }

    /**
     * Receives pause and start from pausePlayback and resumePlayback.
     */
    public interface PlayerControlListener {
        void pause();

        void start();
    }

    /**
     * Gets vertical gestures while isPlayerPlaying is false or the view is locked.
     */
    public interface TouchListener {
        void onTouchUpOrDown(int type, float delta, float x, float y);
    }

    /**
     * Gets the clarity picked in the clarity view.
     */
    public interface ClarityListener {
        void onClarityChanged(int clarity);
    }

    /**
     * Called by onReplayClicked.
     */
    public interface ReplayListener {
        void onReplay();
    }

    /**
     * Called by notifyFullScreen.
     */
    public interface FullScreenListener {
        void onFullScreenChanged(boolean isFullscreen);
    }

    /**
     * Holds the view through a WeakReference, so a queued delayed message does not keep the view
     * reachable.
     */
    private static class PlayerHandler extends Handler {
        private final WeakReference<KsControllerView> viewRef;

        PlayerHandler(KsControllerView playerControllerView) {
            viewRef = new WeakReference<>(playerControllerView);
        }

        @Override
        public void handleMessage(Message msg) {
            KsControllerView view = viewRef.get();
            if (view == null || view.mediaPlayer == null) {
                return;
            }
            switch (msg.what) {
                case MSG_HIDE_CONTROLS: {
                    removeMessages(MSG_HIDE_CONTROLS);
                    if (view.mediaPlayer != null && view.mediaPlayer.isPlaying()) {
                        view.hideAllPanels();
                    }
                    break;
                }
            }
        }
    }
}
