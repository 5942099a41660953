/*
 * Abstract FrameLayout video view that drives a shared MediaManager playback engine through a
 * TextureView and tracks its own play state in currentState. Subclasses supply a layout and child
 * views, and init inflates them while the view is built. prepareMediaPlayer releases earlier
 * playback, registers the view with PlayerHub, attaches a fresh texture whose surface callback
 * hands a Surface to MediaManager, and requests audio focus. Engine callbacks such as onInfo,
 * onError and onPlayComplete move the state through the onState hooks, some of which post numeric
 * events on RxBus. Fullscreen reflectively creates a second instance of the same class inside the
 * activity content view and copies the URI and state across; exit reverses this onto PlayerHub's
 * default player.
 */
package com.baidu.eureka.videoclip.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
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
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.lang.reflect.Constructor;

import com.baidu.eureka.imageloader.core.ImageLoader;
import com.baidu.eureka.rxbus.RxBus;
import com.baidu.eureka.tools.utils.ThreadUtils;
import com.baidu.eureka.videoclip.R;

/**
 * 视频播放器基类,用于实现播放器的基础功能和接口
 */

public abstract class BKVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener {
    protected static final String TAG = "BaseVideoPlayer";
    public static final int STATE_NORMAL = 0;
    public static final int STATE_PREPARE = 1;
    public static final int SCREEN_NORMAL = 0;//播放器的正常状态
    public static final int SCREEN_FULLSCREEN = 1;//播放器的全屏状态
    public static final int STATE_PLAYING = 2;
    public static final int STATE_PAUSE = 3;
    public static final int STATE_COMPLETE = 4;
    public static final int STATE_ERROR = 5;
    /**
     * Id given to the fullscreen instance so removeFullScreenView can find it again in the
     * activity content view and remove it.
     */
    public static final int FULLSCREEN_ID = R.id.vp_fixed_fullscreen_id;
    /**
     * Minimum gap, in milliseconds as compared with System.currentTimeMillis, between the last
     * fullscreen switch and an accepted exit.
     */
    private static final int FULLSCREEN_EXIT_INTERVAL = 400;

    /**
     * Static, so the debounce is shared by every player instance; enterFullScreen also stamps it,
     * so an exit within 400 ms of entering is refused.
     */
    private static long lastFullScreenExitTime = 0; //上次切换全屏的时间
    protected Uri videoUri = null;
    protected int currentState;
    protected int screenState = SCREEN_NORMAL;
    protected AspectRatio aspectRatio = AspectRatio.HD;
    protected ImageView coverImage;
    protected boolean actionBarEnabled = true;//全屏状态是否隐藏actionBar
    protected boolean hideStatusBar = true; //全屏状态是否隐藏状态栏
    protected ViewGroup textureContainer;
    protected VideoTextureView textureView;
    /**
     * Pixel size of the display, read once from display metrics in initView.
     */
    protected int screenHeight;
    protected int screenWidth;
    protected Surface surface;
    private GestureDetector gestureDetector;
    protected SurfaceTexture surfaceTexture;
    /**
     * The same listener object is passed to both requestAudioFocus and abandonAudioFocus, which
     * AudioManager needs in order to match the two calls.
     */
    public AudioManager.OnAudioFocusChangeListener audioFocusListener =
            new AudioFocusListener(this); //音频焦点监听器

    protected abstract int getLayoutId();

    protected abstract void initChildViews();

    /**
     * The listener is detached before the old view is removed, so this player gets no
     * onSurfaceTextureDestroyed for it and does not call requestSurface(null) while a new texture
     * is being swapped in.
     */
    private void clearTextureView() {
        if (textureView != null) {
            textureView.setSurfaceTextureListener(null);
        }
        if (textureContainer.getChildCount() > 0) {//先清除之前的画布
            textureContainer.removeAllViews();
        }
    }

    /**
     * Returns true only when a fullscreen player existed and was torn down. It returns false
     * within FULLSCREEN_EXIT_INTERVAL of the last switch, and also when PlayerHub has no active
     * player. For example, entering at t=1000 and exiting at t=1300 is refused, while exiting at
     * t=1500 is accepted.
     */
    protected boolean exitFullScreen() {
        timber.log.Timber.tag(TAG).d("exitFullScreenPlay start [ %1$s ]", this);
        if (System.currentTimeMillis() - lastFullScreenExitTime < FULLSCREEN_EXIT_INTERVAL) {
            return false;
        }

        final BKVideoPlayer fullPlayer = PlayerHub.getActivePlayer();
        if (fullPlayer == null) {
            return false;
        }

        lastFullScreenExitTime = System.currentTimeMillis();

        // Read before resetPlayer sets the fullscreen view back to normal, so the small player can
        // be restored to the same state.
        final int state = fullPlayer.currentState;
        getAppCompatActivity(getContext()).setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        showSystemUi();
        fullPlayer.sendEvent(109);
        fullPlayer.resetPlayer();
        // The fullscreen view is found by FULLSCREEN_ID rather than by reference.
        removeFullScreenView((ViewGroup) getActivity(getContext()).findViewById(android.R.id.content));
        PlayerHub.setActivePlayer(null);

        final BKVideoPlayer player = PlayerHub.getDefaultPlayer();
        if (player != null) {
            //退出全屏时,原小屏播放器的状态应该和全屏保持一致
            player.addTextureView();
            player.setCurrentState(state);
            player.onExitFullScreen();
        }
        timber.log.Timber.tag(TAG).d("exitFullScreenPlay end  [ %1$s ]", this);
        return true;
    }

    /**
     * 进入全屏状态
     */
    protected void enterFullScreen() {
        timber.log.Timber.tag(TAG).d("enterFullScreenPlay start  [ %1$s ] state: %2$s", this, currentState);
        try {
            // Captured before resetPlayer forces this view into STATE_NORMAL.
            final int state = currentState;
            hideSystemUi();
            getAppCompatActivity(getContext()).setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            final ViewGroup decorView =
                    (ViewGroup) getActivity(getContext()).findViewById(android.R.id.content);
            getCurrentPosition();
            removeFullScreenView(decorView);
            resetPlayer();

            // Requires the concrete subclass to have a public constructor taking a Context;
            // without one getConstructor throws and the catch block rolls back through
            // exitFullScreen.
            Constructor constructor = this.getClass().getConstructor(Context.class);
            final BKVideoPlayer player = (BKVideoPlayer) constructor.newInstance(getContext());
            PlayerHub.setActivePlayer(player);
            // The id lets removeFullScreenView, and so exitFullScreen, locate this instance later.
            player.setId(FULLSCREEN_ID);
            decorView.addView(player, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            player.setVideoUri(videoUri);
            // The new player builds its own texture, and its onSurfaceTextureAvailable hands the
            // new Surface to MediaManager, so playback moves onto the fullscreen view.
            player.addTextureView();
            // Runs the matching onState hook on the new instance, so its UI and events follow the
            // copied state.
            player.setCurrentState(state);
            player.onEnterFullScreen();
            player.sendEvent(108);
            // Stamping the time here also debounces an exit that comes right after entering.
            lastFullScreenExitTime = System.currentTimeMillis();
        } catch (Exception ex) {
            exitFullScreen();
            timber.log.Timber.tag(TAG).e(ex.getMessage());
        }
        timber.log.Timber.tag(TAG).d("enterFullScreenPlay end [ %1$s ]", this);
    }

    private void initView() {
        //获取屏幕的宽高
        screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;
        // Inflates the subclass layout into this view; the layout must contain
        // layout_texture_container, which hosts every texture view added later.
        inflate(getContext(), getLayoutId(), this);
        textureContainer = findViewById(R.id.layout_texture_container);
        textureContainer.setBackgroundColor(Color.BLACK);
        // Runs inside the constructor, before subclass field initializers execute, so subclass
        // fields with explicit initializers are reassigned after this returns.
        initChildViews();
    }

    /**
     * Overridable factory, called by addTextureView each time a texture is attached.
     */
    protected VideoTextureView createTextureView() {
        return new VideoTextureView(getContext());
    }

    private void removeFullScreenView(ViewGroup decorView) {
        View oldFullScreenView = decorView.findViewById(FULLSCREEN_ID);
        if (oldFullScreenView != null) {
            decorView.removeView(oldFullScreenView);
        }
    }

    protected void onStateNormal() {
        timber.log.Timber.tag(TAG).d("onStateChangeToNormal [ %1$s ]", this);
        currentState = STATE_NORMAL;
    }

    protected void onStatePrepare() {
        timber.log.Timber.tag(TAG).d("onStateChangeToPrepare [ %1$s ]", this);
        currentState = STATE_PREPARE;
    }

    protected void onStatePlaying() {
        timber.log.Timber.tag(TAG).d("onStateChangeToPlaying [ %1$s ]", this);
        currentState = STATE_PLAYING;
        sendEvent(105);
    }

    protected void onStatePause() {
        timber.log.Timber.tag(TAG).d("onStateChangeToPause [ %1$s ]", this);
        currentState = STATE_PAUSE;
    }

    protected void onStateComplete() {
        timber.log.Timber.tag(TAG).d("onStateChangeToComplete [ %1$s ]", this);
        currentState = STATE_COMPLETE;
        sendEvent(107);
    }

    protected void onStateError() {
        timber.log.Timber.tag(TAG).d("onStateChangeToError [ %1$s ]", this);
        currentState = STATE_ERROR;
        // Entering the error state releases everything in the shared MediaManager, not only this
        // view's playback.
        MediaManager.getInstance().releaseAll();
    }

    /**
     * Only logs; unlike the other state hooks it leaves currentState unchanged.
     */
    protected void onStateSeeking() {
        timber.log.Timber.tag(TAG).d("onStateChangeToSeeking [ %1$s ]", this);
    }

    protected void onEnterFullScreen() {
        timber.log.Timber.tag(TAG).d("onScreenStartToFullScreen [ %1$s ]", this);
        screenState = SCREEN_FULLSCREEN;
    }

    protected void onExitFullScreen() {
        timber.log.Timber.tag(TAG).d("onScreenStartToNormal [ %1$s ]", this);
        screenState = SCREEN_NORMAL;
    }

    protected boolean onFling2(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return true;
    }

    protected boolean onScroll2(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return true;
    }

    /**
     * Returns false by default, so a single tap is not consumed unless a subclass overrides this.
     */
    protected boolean onSingleTapUp2() {
        return false;
    }

    /**
     * Returning true claims the touch sequence, so the later scroll, fling and tap callbacks are
     * delivered.
     */
    protected boolean onDown2() {
        return true;
    }

    protected void onLongPress2() {

    }

    protected void onShowPress2() {

    }

    public void onTextureRefresh() {

    }

    /**
     * 清除上次播放的视频
     */
    protected void onPlayCleanup() {

    }

    protected void onTouchUp(MotionEvent event) {
        timber.log.Timber.tag(TAG).d("onTouchUp");
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_UP is reported to onTouchUp before the detector sees it; the detector's result
        // decides whether the event is consumed.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            onTouchUp(event);
        }
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * 准备MediaPlayer ，并添加画布
     */
    protected void prepareMediaPlayer() {
        timber.log.Timber.tag(TAG).d("prepareMediaPlayer start [%1$s] , screen state:%2$s", this, screenState);
        // Releases any earlier playback first: it runs onPlayCleanup, clears the texture, drops
        // keep-screen-on and abandons audio focus. All of these are set up again below.
        onCompleteVideoPlay();

        onStatePrepare();

        // A fullscreen instance registers as PlayerHub's active player and a normal one as its
        // default, which exitFullScreen later reads back.
        if (screenState == SCREEN_FULLSCREEN) {
            //全屏状态
            PlayerHub.setActivePlayer(this);
        } else {
            PlayerHub.setDefaultPlayer(this);
        }
        // The Surface reaches MediaManager through onSurfaceTextureAvailable once the new texture
        // is laid out, not during this call.
        addTextureView();
        MediaManager.getInstance().setDataSource(videoUri);
        // Autostart is enabled here; the scale subclass turns it off and starts on a click
        // instead.
        MediaManager.getInstance().setAutoStart(true);

        final Activity activity = getActivity(getContext());
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//屏幕常亮
        final AudioManager am = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        // Transient focus on the music stream; releasePlayVideo gives it back using the same
        // listener.
        am.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);//视频播放的时候，获取音频焦点
        timber.log.Timber.tag(TAG).d("prepareMediaPlayer  end [%1$s]", this);
    }

    /**
     * Replaces any existing texture with a fresh one from createTextureView, which fills the
     * container and is pinned to the top.
     */
    protected void addTextureView() {
        clearTextureView();
        textureView = createTextureView();
        textureView.setSurfaceTextureListener(this);
        LayoutParams layoutParams =
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.TOP;
        textureContainer.addView(textureView, layoutParams);
    }

    /**
     * Releases every player known to PlayerHub before preparing this one again from the start.
     */
    public void replay() {
        PlayerHub.releaseAll();
        prepareMediaPlayer();
    }

    /**
     * Drops the texture and returns to STATE_NORMAL without touching window flags or audio focus;
     * releasePlayVideo adds those steps.
     */
    protected void resetPlayer() {
        clearTextureView();
        onStateNormal();
    }

    /**
     * 重置播放器，取消屏幕常亮并放弃音频焦点
     */
    public void releasePlayVideo() {
        timber.log.Timber.tag(TAG).d("releasePlayVideo start [ %1$s ]", this);
        resetPlayer();
        final Activity activity = getActivity(getContext());
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        final AudioManager am = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        am.abandonAudioFocus(audioFocusListener); //放弃音频焦点
        timber.log.Timber.tag(TAG).d("releasePlayVideo end [ %1$s ]", this);
    }

    public void resumeVideo() {
        // The state and the event change only when MediaManager reports that start succeeded.
        if (MediaManager.getInstance().start()) {
            onStatePlaying();
            sendEvent(104);
        }
    }

    /**
     * Reverse of hideSystemUi: the action bar is shown without animation when actionBarEnabled is
     * set, and FLAG_FULLSCREEN is cleared when hideStatusBar is set.
     */
    public void showSystemUi() {
        if (actionBarEnabled) {
            final AppCompatActivity appCompatActivity = getAppCompatActivity(getContext());
            if (appCompatActivity != null) {
                final ActionBar supportActionBar = appCompatActivity.getSupportActionBar();
                if (supportActionBar != null) {
                    supportActionBar.setShowHideAnimationEnabled(false);
                    supportActionBar.show();
                }
            }
        }
        if (hideStatusBar) {
            // A context that is itself a FragmentActivity is used directly; otherwise the context
            // is unwrapped to an AppCompatActivity.
            if (getContext() instanceof FragmentActivity) {
                final FragmentActivity activity = ((FragmentActivity) getContext());
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                final AppCompatActivity appCompatActivity = getAppCompatActivity(getContext());
                appCompatActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    /**
     * Hides the support action bar without animation and sets FLAG_FULLSCREEN, each step gated by
     * its own field.
     */
    public void hideSystemUi() {
        if (actionBarEnabled) {
            final AppCompatActivity appCompatActivity = getAppCompatActivity(getContext());
            if (appCompatActivity != null) {
                final ActionBar supportActionBar = appCompatActivity.getSupportActionBar();
                if (supportActionBar != null) {
                    supportActionBar.setShowHideAnimationEnabled(false);
                    supportActionBar.hide();
                }
            }
        }
        if (hideStatusBar) {
            if (getContext() instanceof FragmentActivity) {
                final FragmentActivity activity = ((FragmentActivity) getContext());
                activity.getWindow()
                        .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                final AppCompatActivity appCompatActivity = getAppCompatActivity(getContext());
                appCompatActivity.getWindow()
                        .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    protected void loadCover(Uri uri) {
        // Only file URLs get a cover, and other URIs leave coverImage as it was. The bitmap
        // arrives through the loader callback, which shows the cover when it runs.
        if (coverImage != null && uri != null && URLUtil.isFileUrl(uri.toString())) {
            ImageLoader.getInstance().loadBitmap(getContext(), uri.toString(), bitmap -> {
                coverImage.setImageDrawable(
                        new BitmapDrawable(getResources(), bitmap));
                coverImage.setVisibility(View.VISIBLE);
            });
        }
    }

    public void onError(int what, int extra) {
        // Only what is logged; every error, whatever its codes, takes the same error path.
        timber.log.Timber.tag(TAG).d("onError [ %1$s ]  what : %2$s", this, what);
        onStateError();
    }

    public void onSeekProgress(int progress) {
    }

    /**
     * Serves as the completion handler and is also used by prepareMediaPlayer to clear the
     * previous playback before starting a new one.
     */
    public void onCompleteVideoPlay() {
        timber.log.Timber.tag(TAG).d("onCompleteVideoPlay start [ %1$s ]", this);
        onPlayCleanup();
        releasePlayVideo();
        timber.log.Timber.tag(TAG).d("onCompleteVideoPlay end [ %1$s ]", this);
    }

    public void onInfo(int what, int extra) {
        timber.log.Timber.tag(TAG).d("onInfo [ %1$s ]  what : %2$s", this, what);
        // Rendering start, not prepare, is what moves the view to STATE_PLAYING.
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            onStatePlaying();
        } else if (what == 10001) {
            //视频的旋转方向发生改变
            timber.log.Timber.tag(TAG).d("onInfo [ %1$s ] rotation changed, rotation : %2$d", this, extra);
            if (textureView != null) {
                // extra is passed to setRotation, which takes degrees.
                textureView.setRotation(extra);
            }
        } else if (what == 858) {
            // When this view's state says playing but the engine is not playing for this player, a
            // pause and then a start are issued to MediaManager.
            if (!isPlayingHere() && isInState(STATE_PLAYING)) {
                MediaManager.getInstance().pause();
                MediaManager.getInstance().start();
            }
        }
    }

    public void onPrepared() {

    }

    public void onPlayComplete() {
        timber.log.Timber.tag(TAG).d("onVideoPlayComplete start [ %1$s ]", this);
        onStateComplete();
        // Clears keep-screen-on so the display may sleep after the video ends; the texture and
        // audio focus stay as they are.
        getActivity(getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        timber.log.Timber.tag(TAG).d("onVideoPlayComplete end [ %1$s ]", this);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        timber.log.Timber.tag(TAG).d("onSurfaceTextureAvailable  [ %1$s ]", this);
        // Kept so subclasses can refresh the texture image later.
        this.surfaceTexture = surfaceTexture;
        surface = new Surface(surfaceTexture);
        // Each new texture yields a new Surface, which is handed to the shared MediaManager.
        MediaManager.getInstance().requestSurface(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        timber.log.Timber.tag(TAG).d("onSurfaceTextureDestroyed  [ %1$s ]", this);
        // The surface is withdrawn from MediaManager before the texture is released.
        MediaManager.getInstance().requestSurface(null);
        surfaceTexture.release();
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }

    public void pauseVideo() {
        // Mirrors resumeVideo: the state and the event change only if pause succeeded.
        if (MediaManager.getInstance().pause()) {
            onStatePause();
            sendEvent(103);
        }
    }

    public long getCurrentPosition() {
        return MediaManager.getInstance().getCurrentPosition();
    }

    public int getCurrentState() {
        return currentState;
    }

    public VideoTextureView getTextureView() {
        return textureView;
    }

    public long getTotalDuration() {
        return MediaManager.getInstance().getDuration();
    }

    public Uri getVideoUri() {
        return videoUri;
    }

    protected void init() {
        // Called from every constructor. The detector must exist before any touch arrives, and
        // initView then calls the subclass's getLayoutId and initChildViews.
        gestureDetector = new GestureDetector(getContext(), new GestureListener());
        initView();
    }

    /**
     * Forwards each detector callback to the overridable hook with the same name plus a 2 suffix.
     */
    private class GestureListener implements GestureDetector.OnGestureListener {

        @Override public boolean onDown(MotionEvent e) {
            return onDown2();
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return onFling2(e1, e2, velocityX, velocityY);
        }

        @Override public void onLongPress(MotionEvent e) {
            onLongPress2();
        }

        @Override public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return onScroll2(e1, e2, distanceX, distanceY);
        }

        @Override public void onShowPress(MotionEvent e) {
            onShowPress2();
        }

        @Override public boolean onSingleTapUp(MotionEvent e) {
            return onSingleTapUp2();
        }
    }

    public boolean isCurrentPlayer() {
        // Identity comparison with whatever PlayerHub.getPlayer returns.
        return this == PlayerHub.getPlayer();
    }

    public boolean isFullScreen() {
        // The screen flag and PlayerHub's active player must both point at this view.
        return screenState == SCREEN_FULLSCREEN && PlayerHub.getActivePlayer() == this;
    }

    public boolean isPlayingHere() {
        // True only when the shared engine is playing and this view is PlayerHub's current player,
        // so another view's playback does not count.
        return MediaManager.getInstance().isPlaying() && isCurrentPlayer();
    }

    public boolean onBackPressed() {
        timber.log.Timber.tag(TAG).d("onBackPress start [ %1$s ]", this);
        // Back is consumed by leaving fullscreen even when called on the small player, because
        // exitFullScreen acts on PlayerHub's active player.
        if (exitFullScreen()) {
            return true;
        }
        timber.log.Timber.tag(TAG).d("onBackPress end [ %1$s ]", this);
        return false;
    }

    public void setCurrentState(int state) {
        timber.log.Timber.tag(TAG).d("setCurrentState : %1$d , [ %2$s ]", state, this);

        // Routes through the onState hooks so that subclass UI and events follow the new state,
        // and unknown codes fall back to normal. STATE_ERROR also releases all MediaManager
        // playback.
        switch (state) {
            case STATE_ERROR:
                onStateError();
                break;
            case STATE_COMPLETE:
                onStateComplete();
                break;
            case STATE_PLAYING:
                onStatePlaying();
                break;
            case STATE_NORMAL:
                onStateNormal();
                break;
            case STATE_PAUSE:
                onStatePause();
                break;
            case STATE_PREPARE:
                onStatePrepare();
                break;
            default:
                onStateNormal();
                break;
        }
    }

    public void setTextureSize(int width, int height) {
        // Needs a texture view, so addTextureView must have run first.
        textureView.setVideoSize(width, height);
    }

    public void setVideoPath(String uriStr) {
        setVideoUri(Uri.parse(TextUtils.isEmpty(uriStr) ? "" : uriStr));
    }

    public void setVideoUri(String uriStr) {
        setVideoUri(Uri.parse(TextUtils.isEmpty(uriStr) ? "" : uriStr));
    }

    public void setVideoUri(Uri uri) {
        // Ignored when uri is null or equal to the current one, so setting the same source again
        // keeps the state and the cover. A new source resets the view to STATE_NORMAL and loads
        // its cover.
        if ((videoUri != null && videoUri.equals(uri)) || uri == null) return;

        timber.log.Timber.tag(TAG).d("setVideoUri  [%1$s] ,[%2$s]", this, uri.toString());
        videoUri = uri;
        onStateNormal();
        loadCover(uri);
    }

    public void toggleFullScreen() {
        if (isFullScreen()) {
            exitFullScreen();
        } else {
            enterFullScreen();
        }
    }

    public void togglePauseResume() {
        // Decides by the engine's actual playback, not by currentState.
        if (isPlayingHere()) {
            pauseVideo();
        } else {
            resumeVideo();
        }
    }

    public void togglePlayback() {
        // Decides by currentState; the idle, error and complete states restart from preparation,
        // and STATE_PREPARE does nothing.
        if (isInAnyState(STATE_NORMAL, STATE_ERROR, STATE_COMPLETE)) {
            prepareMediaPlayer();
        } else if (isInState(STATE_PLAYING)) {
            pauseVideo();
        } else if (isInState(STATE_PAUSE)) {
            resumeVideo();
        }
    }

    /**
     * Unwraps ContextWrapper layers recursively until an Activity is found. It returns null for
     * null, or for a context with no activity underneath such as the application context.
     */
    public static Activity getActivity(Context context) {
        if (context == null) {
            return null;
        } else if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return getActivity(((ContextWrapper) context).getBaseContext());
        }

        return null;
    }

    /**
     * Only the support ContextThemeWrapper is unwrapped, so any other wrapper in the chain ends
     * the search with null.
     */
    public AppCompatActivity getAppCompatActivity(Context context) {
        if (context == null) {
            return null;
        } else if (context instanceof AppCompatActivity) {
            return (AppCompatActivity) context;
        } else if (context instanceof ContextThemeWrapper) {
            return getAppCompatActivity(((ContextThemeWrapper) context).getBaseContext());
        }

        return null;
    }

    public boolean isInState(int state) {
        return currentState == state;
    }

    public boolean isInAnyState(int ...states) {
        // Null or empty varargs give false.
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
     * Every constructor calls init, so subclasses need no setup call of their own.
     */
    public BKVideoPlayer(@NonNull Context context) {
        super(context);
        init();
    }

    public BKVideoPlayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BKVideoPlayer(@NonNull Context context, @Nullable AttributeSet attrs,
            @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    //非全屏时按宽高比计算播放器高度
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (screenState == SCREEN_FULLSCREEN) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // NORMAL leaves measuring to FrameLayout. Any other ratio fixes the height as the
            // width divided by getRatio(), truncated to an int; for example, width 1080 with a
            // ratio of 1.5 gives 720.
            if (aspectRatio != AspectRatio.NORMAL) {
                final int width = MeasureSpec.getSize(widthMeasureSpec);
                final int height = (int) (width / aspectRatio.getRatio());

                setMeasuredDimension(width, height);

                // Children are measured at exactly that size, because setMeasuredDimension alone
                // does not measure them.
                int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
                int childHeightMeasureSpec =
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);

                measureVisibleChildren(childWidthMeasureSpec, childHeightMeasureSpec);
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    private void measureVisibleChildren(int widthMeasureSpec, int heightMeasureSpec) {
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            // GONE children are skipped, as FrameLayout itself does.
            if (child.getVisibility() != GONE) {
                child.measure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    protected void sendEvent(int eventCode) {
        // Event codes are posted as boxed Integers for RxBus subscribers to match.
        RxBus.getInstance().post(eventCode);
    }

    protected void scheduleDelayedTask() {
        // Schedules StallRecoveryConsumer with a delay of 800 through ThreadUtils on every API
        // level except 21 and 22, where nothing is scheduled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            ThreadUtils.runDelayed(800, new StallRecoveryConsumer(this));
        }
    }

    public void seekTo(long pos) {
        timber.log.Timber.d("seekTo %1$s ", pos);
        // Only forwards the request to MediaManager; currentState is left unchanged.
        MediaManager.getInstance().requestSeek(pos);
    }
}
