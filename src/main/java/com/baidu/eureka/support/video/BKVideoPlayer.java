/*
 * Abstract FrameLayout video view that keeps a UI playback state and a screen state, and drives
 * the shared PlaybackManager through a TextureView it creates when playback is prepared.
 * Subclasses supply the layout and bind their views; the constructors inflate the layout into this
 * view before bindViews runs. Playback starts in prepareMediaPlayer, which stops earlier playback,
 * registers this view with PlayerManager, attaches a fresh texture view whose surface callbacks
 * hand a Surface to the engine, and requests audio focus; engine callbacks such as onInfo, onError
 * and onPlayComplete then move the state. Going fullscreen builds a second instance of the same
 * concrete class inside the activity's content view and copies the URI and state to it. Exiting
 * hands the texture and state back to the normal player, and a static timestamp shared by all
 * instances debounces both switches.
 */
package com.baidu.eureka.support.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ContextThemeWrapper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.eureka.R;
import com.baidu.eureka.common.timer.Scheduler;
import com.baidu.eureka.common.timer.StringUtils;
import com.baidu.eureka.core.event.EventBus;

import log.core.Logger;

/**
 * Implements SurfaceTextureListener so each texture view it creates reports its surface back to
 * this player.
 */
public abstract class BKVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener {
    protected static final String TAG = "BaseVideoPlayer";

    // view state
    public static final int STATE_NORMAL = 0;
    /**
     * These values are stored in currentState; setCurrentState maps any value outside them to
     * STATE_NORMAL.
     */
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_PAUSED = 3;
    public static final int STATE_COMPLETE = 4;
    public static final int STATE_ERROR = 5;

    // screen state
    public static final int SCREEN_FULLSCREEN = 1;
    public static final int SCREEN_NORMAL = 0;
    public static final int FULLSCREEN_VIEW_ID = R.id.vp_fixed_fullscreen_id;

    /**
     * Debounce window in milliseconds for leaving fullscreen. lastFullScreenTime is static, so the
     * original player and its fullscreen copy share it.
     */
    private static final int FULLSCREEN_EXIT_INTERVAL = 400;
    private static long lastFullScreenTime = 0;

    protected ViewGroup textureContainer;
    protected ImageView coverImage;
    protected Surface surface;
    protected SurfaceTexture surfaceTexture;
    protected VideoTextureView textureView;
    protected Uri videoUri;

    /**
     * Used by onMeasure only in normal screen state; any value other than NORMAL fixes the height
     * from the width.
     */
    protected AspectRatio aspectRatio = AspectRatio.HD;

    /**
     * Read once from the display metrics in initViews.
     */
    protected int screenWidth;
    protected int screenHeight;

    // UIs state
    protected int currentState;
    protected int screenState = SCREEN_NORMAL;

    protected boolean hideActionBar = true;
    protected boolean hideStatusBar = true;

    /**
     * The same listener object is passed to requestAudioFocus and to abandonAudioFocus, so focus
     * is given up by the listener that gained it.
     */
    public AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioFocusListener(this);

    private GestureDetector gestureDetector;

    public BKVideoPlayer(@NonNull Context context) {
        super(context);
        init();
    }

    public BKVideoPlayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BKVideoPlayer(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs from every constructor, so it runs before any subclass field initializers; a subclass
     * field that has an initializer would overwrite a value set in bindViews.
     */
    protected void init() {
        gestureDetector = new GestureDetector(getContext(), new GestureListener());
        initViews();
    }

    /**
     * Null or empty input is replaced before parsing, so Uri.parse never receives null.
     */
    public void setVideoUri(String uri) {
        setVideoUri(Uri.parse(StringUtils.isEmpty(uri) ? "" : uri));
    }

    /**
     * Acts only on a non-null URI that differs from the current one. It resets the state to normal
     * and reloads the cover but does not start playback.
     */
    public void setVideoUri(Uri uri) {
        if (this.videoUri == null || !this.videoUri.equals(uri)) {
            if (uri != null) {
                Logger.tag(TAG).info("setVideoUri  [%1$s] ,[%2$s]", this, uri.toString());
                this.videoUri = uri;
                setStateNormal();
                loadCoverImage(uri);
            }
        }
    }

    public Uri getVideoUri() {
        return videoUri;
    }

    /**
     * The cover loads only when a cover ImageView is bound and the URI string is a file URL per
     * URLUtil.isFileUrl; otherwise the cover is left as it is.
     */
    protected void loadCoverImage(Uri uri) {
        if (coverImage != null && uri != null && URLUtil.isFileUrl(uri.toString())) {
            com.bumptech.glide.m.c(getContext())
                    .a(uri)
                    .i()
                    .b(new CoverLoadListener(this));
        }
    }

    public void setVideoPath(String path) {
        setVideoUri(Uri.parse(StringUtils.isEmpty(path) ? "" : path));
    }

    /**
     * The container with id layout_texture_container must exist in the inflated layout, because
     * addTextureView and removeTextureView use it without a null check; bindViews runs last so
     * subclasses can find their own views.
     */
    private void initViews() {
        this.screenWidth = this.getContext().getResources().getDisplayMetrics().widthPixels;
        this.screenHeight = this.getContext().getResources().getDisplayMetrics().heightPixels;
        inflate(this.getContext(), this.getLayoutId(), this);
        this.textureContainer = (ViewGroup) this.findViewById(R.id.layout_texture_container);
        this.textureContainer.setBackgroundColor(-16777216);
        this.bindViews();
    }

    protected abstract int getLayoutId();

    protected abstract void bindViews();

    protected VideoTextureView createTextureView() {
        return new VideoTextureView(this.getContext());
    }

    /**
     * Clears the container first, then registers this player as the new view's listener. The
     * Surface reaches PlaybackManager later, in onSurfaceTextureAvailable, once the view is
     * attached.
     */
    protected void addTextureView() {
        removeTextureView();
        textureView = createTextureView();
        textureView.setSurfaceTextureListener(this);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        layoutParams.gravity = 17;
        this.textureContainer.addView(this.textureView, layoutParams);
    }

    /**
     * The old view's listener is detached first, so it stops sending surface callbacks to this
     * player. The container is then emptied, including any children that are not texture views.
     */
    private void removeTextureView() {
        if (this.textureView != null) {
            this.textureView.setSurfaceTextureListener(null);
        }

        if (textureContainer.getChildCount() > 0) {
            textureContainer.removeAllViews();
        }
    }

    public VideoTextureView getTextureView() {
        return this.textureView;
    }

    /**
     * The order matters: stopPlayback resets state and releases window and audio resources before
     * the state becomes PREPARING. Registration with PlayerManager follows screenState, so a
     * fullscreen copy registers as the fullscreen player. The engine is told to start on its own
     * once prepared.
     */
    protected void prepareMediaPlayer() {
        Logger.tag(TAG).info("prepareMediaPlayer start [%1$s] , screen state:%2$s", this, this.screenState);
        stopPlayback();
        setStatePrepare();

        if (this.screenState == BKVideoPlayer.SCREEN_FULLSCREEN) {
            PlayerManager.setFullScreenPlayer(this);
        } else {
            PlayerManager.setNormalPlayer(this);
        }

        addTextureView();
        PlaybackManager.getInstance().prepare(videoUri);
        PlaybackManager.getInstance().setAutoPlay(true);
        getActivity(getContext()).getWindow().addFlags(128);
        AudioManager audioManager = (AudioManager) this.getContext().getSystemService(Context.AUDIO_SERVICE);
        audioManager.requestAudioFocus(this.audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        Logger.tag(TAG).info("prepareMediaPlayer  end [%1$s]", this);
    }

    /**
     * The state changes and the event is posted only when the engine reports a successful pause.
     */
    public void pausePlay() {
        if (PlaybackManager.getInstance().pause()) {
            setStatePause();
            reportEvent(103);
        }
    }

    public void resumePlay() {
        if (PlaybackManager.getInstance().start()) {
            setStatePlaying();
            reportEvent(104);
        }
    }

    /**
     * isPlaying also requires this view to be PlayerManager's current player, so a view that is
     * not current always takes the resume branch.
     */
    public void togglePlay() {
        if (isPlaying()) {
            pausePlay();
        } else {
            resumePlay();
        }
    }

    public int getCurrentState() {
        return currentState;
    }

    public boolean isState(int state) {
        return currentState == state;
    }

    /**
     * A null or empty argument list returns false.
     */
    public boolean isAnyState(int... states) {
        if (states != null && states.length > 0) {
            for (int i = 0; i < states.length; ++i) {
                if (currentState == states[i]) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * True only when the shared engine is playing and this view is the current player; playback in
     * another view does not count.
     */
    public boolean isPlaying() {
        return PlaybackManager.getInstance().isPlaying() && isCurrentPlayer();
    }

    public void seekTo(long pos) {
        Logger.info("seekTo %1$s ", pos);
        PlaybackManager.getInstance().seekTo(pos);
    }

    public long getCurrentPosition() {
        return PlaybackManager.getInstance().getCurrentPosition();
    }

    public long getTotalDuration() {
        return PlaybackManager.getInstance().getDuration();
    }

    /**
     * Detaches the texture and marks the view normal, but leaves the shared engine alone.
     */
    protected void resetPlayer() {
        removeTextureView();
        setStateNormal();
    }

    /**
     * Undoes the window flag and audio focus that prepareMediaPlayer set up, after resetting the
     * view.
     */
    public void releasePlayer() {
        Logger.tag(TAG).info("releasePlayVideo start [ %1$s ]", this);
        resetPlayer();
        Activity activity = BKVideoPlayer.getActivity(getContext());
        activity.getWindow().clearFlags(128);
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        audioManager.abandonAudioFocus(this.audioFocusListener);
        Logger.tag(TAG).info("releasePlayVideo end [ %1$s ]", this);
    }

    /**
     * PREPARING matches no branch, so a tap while preparing is ignored.
     */
    public void onPlayButtonClick() {
        if (isAnyState(STATE_NORMAL, STATE_ERROR, STATE_COMPLETE)) {
            prepareMediaPlayer();
        } else if (isState(STATE_PLAYING)) {
            pausePlay();
        } else if (isState(STATE_PAUSED)) {
            resumePlay();
        }
    }

    /**
     * PlayerManager.releaseAll runs before a new prepare, so no other registered player keeps its
     * hold on playback.
     */
    public void retryPlay() {
        PlayerManager.releaseAll();
        prepareMediaPlayer();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // In normal screen state with a fixed ratio, the height comes from the width: if getRatio
        // returned 1.5 for a 1080 px width, the height would be (int) 720.0 = 720. Children are
        // then measured exactly at that size, and GONE children are skipped.
        if (screenState == SCREEN_FULLSCREEN) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else if (aspectRatio != AspectRatio.NORMAL) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = (int) (width / aspectRatio.getRatio());
            this.setMeasuredDimension(width, height);
            this.measureVisibleChildren(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private void measureVisibleChildren(int widthMeasureSpec, int heightMeasureSpec) {
        int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    /**
     * Called for every ACTION_UP before the gesture detector sees the event.
     */
    protected void onTouchUp(MotionEvent event) {
        Logger.tag(TAG).info("onTouchUp");
    }

    /**
     * Returning true from the down hook makes onTouchEvent return true for ACTION_DOWN, so this
     * view keeps receiving the rest of the gesture.
     */
    protected boolean onDown2() {
        return true;
    }

    protected boolean onSingleTapUp2() {
        return false;
    }

    protected void onShowPress2() {
    }

    protected boolean onScroll2(MotionEvent motionEvent1, MotionEvent motionEvent2, float distanceX, float distanceY) {
        return true;
    }

    protected void onLongPress2() {
    }

    protected boolean onFling2(MotionEvent motionEvent1, MotionEvent motionEvent2, float velocityX, float velocityY) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            onTouchUp(event);
        }
        return gestureDetector.onTouchEvent(event);
    }

    public void onPrepared() {}

    public void onRenderStart() {}

    /**
     * Going to the error state also releases the shared engine, so a later play must prepare
     * again.
     */
    public void onError(int what, int extra) {
        Logger.tag(TAG).info("onError [ %1$s ]  what : %2$s", this, what);
        setStateError();
    }

    /**
     * Rendering start moves the view to PLAYING. Code 10001 rotates the texture view by extra, in
     * degrees. Code 858 restarts the engine with a pause and start only while the UI state says
     * PLAYING but isPlaying is false.
     */
    public void onInfo(int what, int extra) {
        Logger.tag(TAG).info("onInfo [ %1$s ]  what : %2$s", this, what);

        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            setStatePlaying();
        } else if (what == 10001) {
            Logger.tag(TAG).info("onInfo [ %1$s ] rotation changed, rotation : %2$d", this, extra);
            if (textureView != null) {
                this.textureView.setRotation(extra);
            }
        } else if (what == 858 && !isPlaying() && isState(STATE_PLAYING)) {
            PlaybackManager.getInstance().pause();
            PlaybackManager.getInstance().start();
        }
    }

    /**
     * Clears the window flag set in prepareMediaPlayer; the texture view and audio focus stay in
     * place.
     */
    public void onPlayComplete() {
        Logger.tag(TAG).info("onVideoPlayComplete start [ %1$s ]", this);
        setStateComplete();
        Activity activity = BKVideoPlayer.getActivity(getContext());
        activity.getWindow().clearFlags(128);
        Logger.tag(TAG).info("onVideoPlayComplete end [ %1$s ]", this);
    }

    /**
     * Requires a texture view to exist, which prepareMediaPlayer or a screen switch provides.
     */
    public void onVideoSizeChanged(int width, int height) {
        this.textureView.setVideoSize(width, height);
    }

    public void onEvent(int eventCode) {}

    /**
     * The subclass hook runs before the player is released, so it still sees the current state and
     * texture.
     */
    public void stopPlayback() {
        Logger.tag(TAG).info("onCompleteVideoPlay start [ %1$s ]", this);
        onStopPlayback();
        releasePlayer();
        Logger.tag(TAG).info("onCompleteVideoPlay end [ %1$s ]", this);
    }

    protected void onStopPlayback() {}

    /**
     * Used on screen switches to copy a state from one player to the other through the setState
     * hooks, so subclass UI updates run as well.
     */
    public void setCurrentState(int state) {
        Logger.tag(TAG).info("setCurrentState : %1$d , [ %2$s ]", state, this);
        switch(state) {
            case STATE_NORMAL:
                setStateNormal();
                break;
            case STATE_PREPARING:
                setStatePrepare();
                break;
            case STATE_PLAYING:
                setStatePlaying();
                break;
            case STATE_PAUSED:
                setStatePause();
                break;
            case STATE_COMPLETE:
                setStateComplete();
                break;
            case STATE_ERROR:
                setStateError();
                break;
            default:
                setStateNormal();
        }
    }

    /**
     * Posts an event each time this method runs, including from onInfo and from setCurrentState.
     */
    protected void setStatePlaying() {
        Logger.tag(TAG).info("onStateChangeToPlaying [ %1$s ]", this);
        currentState = STATE_PLAYING;
        reportEvent(105);
    }

    protected void setStatePrepare() {
        Logger.tag(TAG).info("onStateChangeToPrepare [ %1$s ]", this);
        currentState = STATE_PREPARING;
    }

    protected void setStatePause() {
        Logger.tag(TAG).info("onStateChangeToPause [ %1$s ]", this);
        currentState = STATE_PAUSED;
    }

    protected void setStateNormal() {
        Logger.tag(TAG).info("onStateChangeToNormal [ %1$s ]", this);
        currentState = STATE_NORMAL;
    }

    /**
     * Releasing here means every path into the error state also frees the engine.
     */
    protected void setStateError() {
        Logger.tag(TAG).info("onStateChangeToError [ %1$s ]", this);
        currentState = STATE_ERROR;
        PlaybackManager.getInstance().release();
    }

    protected void setStateComplete() {
        Logger.tag(TAG).info("onStateChangeToComplete [ %1$s ]", this);
        currentState = STATE_COMPLETE;
        reportEvent(107);
    }

    /**
     * Only logs; currentState is left unchanged.
     */
    protected void setStateSeeking() {
        Logger.tag(TAG).info("onStateChangeToSeeking [ %1$s ]", this);
    }

    /**
     * Only flips screenState; the window and action bar changes live in enterFullScreenUi.
     */
    protected void enterFullScreenState() {
        Logger.tag(TAG).info("onScreenStartToFullScreen [ %1$s ]", this);
        this.screenState = SCREEN_FULLSCREEN;
    }

    protected void exitFullScreenState() {
        Logger.tag(TAG).info("onScreenStartToNormal [ %1$s ]", this);
        this.screenState = SCREEN_NORMAL;
    }

    /**
     * Events are posted with this view as their source, so listeners can tell players apart.
     */
    protected void reportEvent(int eventCode) {
        EventBus.post(this, eventCode);
    }

    public boolean isCurrentPlayer() {
        return PlayerManager.getCurrentPlayer() == this;
    }

    public void toggleFullScreen() {
        if (isFullScreen()) {
            exitFullScreenPlay();
        } else {
            enterFullScreenPlay();
        }
    }

    /**
     * The state is read before resetPlayer sets it to normal. The original view keeps its
     * normal-player registration, which exitFullScreenPlay later uses to hand playback back. Any
     * exception, such as a missing public (Context) constructor, falls back to exitFullScreenPlay
     * and is logged.
     */
    protected void enterFullScreenPlay() {
        Logger.tag(TAG).info("enterFullScreenPlay start  [ %1$s ] state: %2$s", this, this.currentState);
        try {
            int state = this.currentState;
            enterFullScreenUi();
            AppCompatActivity activity = getAppCompatActivity(getContext());
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            ViewGroup decorView = (ViewGroup) getActivity(getContext()).findViewById(android.R.id.content);
            getCurrentPosition();
            removeFullScreenView(decorView);
            resetPlayer();

            // Reflection builds the same concrete subclass, so each subclass needs a public
            // constructor taking only a Context.
            BKVideoPlayer player = BKVideoPlayer.this.getClass().getConstructor(Context.class).newInstance(getContext());
            PlayerManager.setFullScreenPlayer(player);
            player.setId(FULLSCREEN_VIEW_ID);
            decorView.addView(player, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            player.setVideoUri(videoUri);
            player.addTextureView();
            // The copied state is applied after the texture view is added, so the state hooks run
            // with a texture in place.
            player.setCurrentState(state);
            player.enterFullScreenState();
            player.reportEvent(108);
            // The timestamp is set only after a successful switch, so an exit within the next 400
            // ms is ignored.
            lastFullScreenTime = System.currentTimeMillis();
        } catch (Exception e) {
            exitFullScreenPlay();
            Logger.tag(TAG).error(e.getMessage());
        }
        Logger.tag(TAG).info("enterFullScreenPlay end [ %1$s ]", this);
    }

    /**
     * Returns true when the back press was used to leave fullscreen, and false to let the caller
     * handle it.
     */
    public boolean onBackPress() {
        Logger.tag(TAG).info("onBackPress start [ %1$s ]", this);

        if (exitFullScreenPlay()) {
            return true;
        } else {
            Logger.tag(TAG).info("onBackPress end [ %1$s ]", this);
            return false;
        }
    }

    /**
     * Works on PlayerManager's players rather than on this view, so either instance can call it.
     * Example: entering at 10000 ms and pressing back at 10250 gives 250 < 400, so it returns
     * false and nothing changes. The fullscreen player's state is read before its reset and passed
     * to the normal player, which gets a new texture view.
     */
    protected boolean exitFullScreenPlay() {
        Logger.tag(TAG).info("exitFullScreenPlay start [ %1$s ]", this);
        if ((System.currentTimeMillis() - lastFullScreenTime) < FULLSCREEN_EXIT_INTERVAL) {
            // 防抖
            return false;
        } else {
            BKVideoPlayer fullPlayer = PlayerManager.getFullScreenPlayer();
            if (fullPlayer == null) {
                return false;
            } else {
                lastFullScreenTime = System.currentTimeMillis();
                int currentState = fullPlayer.currentState;
                AppCompatActivity activity = getAppCompatActivity(getContext());
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                exitFullScreenUi();
                fullPlayer.reportEvent(109);
                fullPlayer.resetPlayer();
                ViewGroup decorView = (ViewGroup) getActivity(getContext()).findViewById(android.R.id.content);
                removeFullScreenView(decorView);
                PlayerManager.setFullScreenPlayer(null);
                BKVideoPlayer parentPlayer = PlayerManager.getNormalPlayer();
                if (parentPlayer != null) {
                    parentPlayer.addTextureView();
                    parentPlayer.setCurrentState(currentState);
                    parentPlayer.exitFullScreenState();
                }
                Logger.tag(TAG).info("exitFullScreenPlay end  [ %1$s ]", this);
                return true;
            }
        }
    }

    /**
     * Removes the view with FULLSCREEN_VIEW_ID from the given parent if present; otherwise does
     * nothing.
     */
    private void removeFullScreenView(ViewGroup navigationBarParent) {
        View oldReadMoreView = navigationBarParent.findViewById(FULLSCREEN_VIEW_ID);
        if (oldReadMoreView != null) {
            navigationBarParent.removeView(oldReadMoreView);
        }
    }

    /**
     * Both conditions are needed: the copy registered with PlayerManager must be this view and
     * must be in fullscreen state.
     */
    public boolean isFullScreen() {
        return screenState == SCREEN_FULLSCREEN
                && PlayerManager.getFullScreenPlayer() == this;
    }

    /**
     * Action bar changes apply only when hideActionBar is set and the context resolves to an
     * AppCompatActivity with a support action bar. The status bar is hidden by setting
     * FLAG_FULLSCREEN on the window of a FragmentActivity context or of the resolved
     * AppCompatActivity.
     */
    public void enterFullScreenUi() {
        if (hideActionBar) {
            AppCompatActivity activity = getAppCompatActivity(getContext());
            if (activity != null) {
                ActionBar ab = activity.getSupportActionBar();
                if (ab != null) {
                    ab.i(false);
                    ab.n();
                }
            }
        }

        if (hideStatusBar) {
            if (this.getContext() instanceof FragmentActivity) {
                ((FragmentActivity) this.getContext()).getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                BKVideoPlayer.this.getAppCompatActivity(getContext()).getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    /**
     * Mirrors enterFullScreenUi and clears FLAG_FULLSCREEN from the same window.
     */
    public void exitFullScreenUi() {
        if (hideActionBar) {
            AppCompatActivity activity = getAppCompatActivity(getContext());
            if (activity != null) {
                ActionBar ab = activity.getSupportActionBar();
                if (ab != null) {
                    ab.i(false);
                    ab.m();
                }
            }
        }

        if (hideStatusBar) {
            if (this.getContext() instanceof FragmentActivity) {
                ((FragmentActivity) this.getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                this.getAppCompatActivity(getContext()).getWindow().clearFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    /**
     * Unwraps only support-library ContextThemeWrapper layers and returns null for any other
     * wrapper; getActivity below unwraps every ContextWrapper.
     */
    public AppCompatActivity getAppCompatActivity(Context context) {
        if (context == null) {
            return null;
        } else if (context instanceof AppCompatActivity) {
            return (AppCompatActivity) context;
        } else {
            return context instanceof ContextThemeWrapper
                    ? this.getAppCompatActivity(((ContextThemeWrapper) context)
                    .getBaseContext()) : null;
        }
    }

    public static Activity getActivity(Context context) {
        if (context == null) {
            return null;
        } else if (context instanceof Activity) {
            return (Activity) context;
        } else {
            return context instanceof ContextWrapper
                    ? getActivity(((ContextWrapper) context).getBaseContext())
                    : null;
        }
    }

    /**
     * Passes each gesture callback to the matching overridable hook on the outer player.
     */
    private class GestureListener implements GestureDetector.OnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            return onDown2();
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return onFling2(e1, e2, velocityX, velocityY);
        }

        @Override
        public void onLongPress(MotionEvent e) {
            BKVideoPlayer.this.onLongPress2();
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return onScroll2(e1, e2, distanceX, distanceY);
        }

        @Override
        public void onShowPress(MotionEvent e) {
            BKVideoPlayer.this.onShowPress2();
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return onSingleTapUp2();
        }
    }

    protected void scheduleLayoutFix() {
        // only below API 21 and from API 23 on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // The runnable holds this player and runs after 800 ms.
            Scheduler.postDelayed(800L, new LayoutRunnable(this));
        }
    }

    /**
     * Each new surface texture gets a new Surface wrapper that goes to the engine. The texture is
     * kept in a field so subclasses can use it.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int i, int i1) {
        Logger.tag(TAG).info("onSurfaceTextureAvailable  [ %1$s ]", this);
        this.surfaceTexture = surface;
        this.surface = new Surface(surface);
        PlaybackManager.getInstance().setSurface(this.surface);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // The engine's surface is cleared before the texture is released, so it no longer refers
        // to a released surface.
        Logger.tag(TAG).info("onSurfaceTextureDestroyed  [ %1$s ]", this);
        PlaybackManager.getInstance().setSurface((Surface) null);
        surface.release();
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {}

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {}

}
