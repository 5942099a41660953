/*
 * Concrete player with one play button and a ScaleVideoTextureView. It forwards scroll and
 * touch-up gestures to that view and exposes its offsets and clip sizes. Setting a new path
 * prepares playback at once without auto-play, and playback starts on a tap. It records the last
 * seek target and seeks there again before resuming if the engine is behind it. While isInit is
 * set, moving to PLAYING is suppressed; a StateListener hears about play, pause and complete.
 */
package com.baidu.eureka.support.video;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import com.baidu.eureka.R;
import com.baidu.eureka.common.timer.StringUtils;

import log.core.Logger;

public class ScaleVideoPlayer extends BKVideoPlayer implements
        View.OnClickListener {


    private StateListener stateListener;
    private ImageButton playButton;
    /**
     * When true, setStatePlaying does nothing at all. It is set through setIsInit and cleared by a
     * tap or a click on the play button.
     */
    private boolean isInit;

    /**
     * 保存正在seek的pendingSeekPosition的情况。
     */
    private long pendingSeekPosition = 0L;

    public ScaleVideoPlayer(@NonNull Context context) {
        super(context);
    }

    public ScaleVideoPlayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleVideoPlayer(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.layout_scale_video_player;
    }

    @Override
    protected void bindViews() {
        playButton = (ImageButton) findViewById(R.id.btn_play);
        playButton.setOnClickListener(this);
    }

    @Override
    protected void setStateNormal() {
        super.setStateNormal();
    }

    @Override
    protected void setStatePrepare() {
        super.setStatePrepare();
    }

    @Override
    protected void setStatePause() {
        super.setStatePause();
        playButton.setVisibility(View.VISIBLE);
        if (stateListener != null) {
            stateListener.onPause();
        }
    }

    @Override
    protected void setStatePlaying() {
        // With isInit set, the state, button visibility and listener all stay as they were, and no
        // event is posted.
        if (!isInit) {
            super.setStatePlaying();
            playButton.setVisibility(View.GONE);
            if (stateListener != null) {
                stateListener.onPlay();
            }
        }
    }

    @Override
    protected void setStateComplete() {
        super.setStateComplete();
        playButton.setVisibility(View.VISIBLE);
        if (stateListener != null) {
            stateListener.onComplete();
        }
    }

    @Override
    protected void setStateError() {
        super.setStateError();
        playButton.setVisibility(View.VISIBLE);
    }

    @Override
    protected boolean onScroll2(MotionEvent motionEvent1, MotionEvent motionEvent2, float distanceX, float distanceY) {
        if (currentState != STATE_PLAYING && currentState != STATE_PAUSED && getTextureView() == null) {
            return false;
        } else {
            Logger.tag(TAG).info("onTouchScroll [%1$s]", this);
            // The cast relies on createTextureView below returning a ScaleVideoTextureView.
            return ((ScaleVideoTextureView) getTextureView()).onTouchScroll(motionEvent1, motionEvent2);
        }
    }

    @Override
    protected void onTouchUp(MotionEvent event) {
        super.onTouchUp(event);
        Logger.tag(TAG).info("onTouchScroll [%1$s]", this);

        // At the end of every touch the texture view's initView is called.
        if (getTextureView() != null) {
            ((ScaleVideoTextureView) getTextureView()).initView();
        }
    }

    @Override
    protected VideoTextureView createTextureView() {
        return new ScaleVideoTextureView(getContext());
    }

    /**
     * This getter and the next five return 0 when no texture view exists.
     */
    public int getOffsetX() {
        return textureView == null ? 0 : ((ScaleVideoTextureView) textureView).getOffsetX();
    }

    public int getOffsetY() {
        return textureView == null ? 0 : ((ScaleVideoTextureView) textureView).getOffsetY();
    }

    public int getClipHeight() {
        return textureView == null ? 0 : ((ScaleVideoTextureView) textureView).getClipHeight();
    }

    public int getClipWidth() {
        return textureView == null ? 0 : ((ScaleVideoTextureView) textureView).getClipWidth();
    }

    public int getVideoHeight() {
        return textureView == null ? 0 : textureView.getVideoHeight();
    }

    public int getVideoWidth() {
        return textureView == null ? 0 : textureView.getVideoWidth();
    }

    // 是否没有左右缩放空间
    public boolean isFullWidth() {
        // With no texture view, clip and video sizes are all 0, so isFullWidth and isFullHeight
        // are both true and isScaled returns false. Example: a clip width of 720 against a video
        // width of 1080 makes isFullWidth false and isScaled true.
        return getClipWidth() == getVideoWidth();
    }

    // 是否没有上下缩放空间
    public boolean isFullHeight() {
        return getClipHeight() == getVideoHeight();
    }

    // 视频是否有缩放空间
    public boolean isScaled() {
        return !(isFullHeight() && (isFullWidth()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_play:
                isInit = false;
                togglePlayOrPause();
                break;
            default:
                break;

        }
    }

    /**
     * Unlike the base onPlayButtonClick, PREPARING takes the resume branch, because
     * prepareMediaPlayer here turns auto-play off.
     */
    private void togglePlayOrPause() {
        if (isAnyState(STATE_COMPLETE, STATE_ERROR, STATE_NORMAL)) {
            prepareMediaPlayer();
        } else if (isAnyState(STATE_PREPARING, STATE_PAUSED)) {
            resumePlay();
        } else if (isState(STATE_PLAYING)) {
            pausePlay();
        }
    }

    /**
     * The pending seek runs before start, so resuming continues from the last requested position
     * instead of a lagging engine position.
     */
    @Override
    public void resumePlay() {
        // pendingSeekPosition大于currentPosition的时候，需要先seek
        seekToPendingPosition();
        if (PlaybackManager.getInstance().start()) {
            setStatePlaying();
            reportEvent(104);
        }
    }

    /**
     * Example: pending 5000 ms with the engine at 3000 ms seeks to 5000; a pending value of 0
     * never seeks.
     */
    private void seekToPendingPosition() {
        long currentPosition = PlaybackManager.getInstance().getCurrentPosition();
        if (pendingSeekPosition > 0 && currentPosition < pendingSeekPosition) {
            seekTo(pendingSeekPosition);
        }
    }

    /**
     * Unlike the base version, null or empty paths are ignored, and a new path starts preparing
     * immediately.
     */
    @Override
    public void setVideoPath(String path) {
        if (!StringUtils.isEmpty(path)) {
            Uri uri = Uri.parse(path);
            if (videoUri == null || !videoUri.equals(uri)) {
                Logger.tag(TAG).info("setVideoUri  [%1$s] ,[%2$s]", uri.toString(), this);
                videoUri = uri;
                setStateNormal();
                loadCoverImage(uri);
                prepareMediaPlayer();
            }
        }
    }

    @Override
    protected void prepareMediaPlayer() {
        Logger.tag(TAG).info("prepareMediaPlayer start [%1$s] , screen state:%2$s", this, screenState);
        // Registers as the normal player before stopping, regardless of screenState. Auto-play is
        // off, so the engine waits for an explicit start. Unlike the base version, it adds no
        // window flag.
        PlayerManager.setNormalPlayer(this);
        stopPlayback();
        PlaybackManager.getInstance().prepare(videoUri, 1);
        PlaybackManager.getInstance().setAutoPlay(false);
        setStatePrepare();
        addTextureView();

        AudioManager audioManager = (AudioManager) getContext()
                .getSystemService(Context.AUDIO_SERVICE);
        audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        Logger.tag(TAG).info("prepareMediaPlayer  end [%1$s]", this);
    }

    @Override
    protected boolean onSingleTapUp2() {
        isInit = false;
        togglePlayOrPause();
        return true;
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        try {
            seekTo(0);
            if (surfaceTexture != null) {
                surfaceTexture.updateTexImage();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void seekTo(long pos) {
        pendingSeekPosition = pos;
        super.seekTo(pos);
    }


    public void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    /**
     * Lets a host keep the player out of PLAYING until the user taps.
     */
    public void setIsInit(boolean init) {
        isInit = init;
    }

    /**
     * Called from setStatePlaying, setStatePause and setStateComplete, on whatever thread calls
     * those methods.
     */
    public interface StateListener {
        void onPlay();

        void onPause();

        void onComplete();
    }
}
