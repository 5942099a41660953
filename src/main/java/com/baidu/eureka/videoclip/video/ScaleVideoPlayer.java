/*
 * Player variant whose layout has a play button. It loads its source with the Android player
 * without autostart, and remembers the last seek position so that resuming or refreshing returns
 * there. Its texture is a ScaleVideoTextureView, from which the clip size and offsets are read.
 * State changes swap the button icon and notify an optional StateListener. The isInit flag,
 * cleared by any tap or button click, makes onStatePlaying a no-op until the user interacts.
 */
package com.baidu.eureka.videoclip.video;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import com.baidu.eureka.videoclip.R;

/**
 * Package: com.baidu.eureka.videoclip.video
 *
 * 带有裁剪标签功能的视频播放器
 */

public class ScaleVideoPlayer extends BKVideoPlayer implements View.OnClickListener {
    /**
     * Fields without initializers keep what initChildViews assigns during the super constructor,
     * while seekPosition's explicit initializer runs afterwards and sets it to 0.
     */
    private ImageButton playButton;
    /**
     * While true, onStatePlaying does nothing, so the view keeps its prior state and the listener
     * gets no onPlay.
     */
    private boolean isInit; //是否初始化
    private StateListener stateListener;
    private long seekPosition = 0;//记录上一个seek的位置

    private void restoreSeekPosition() {
        long current = MediaManager.getInstance().getCurrentPosition();

        // Seeks back only when a position was recorded and playback is behind it. With
        // seekPosition 5000 and current 3000 it seeks to 5000; with current 6000, or with
        // seekPosition 0, it does not seek.
        if (seekPosition > 0 && current < seekPosition) {
            //视频跳转到上一次的位置
            seekTo(seekPosition);
        }
    }

    private void handlePlayClick() {
        if (isInAnyState(STATE_COMPLETE, STATE_ERROR, STATE_NORMAL)) {
            prepareMediaPlayer();
        } else if (isInAnyState(STATE_PREPARE, STATE_PAUSE)) {
            resumeVideo();
        } else if (isInState(STATE_PLAYING)) {
            pauseVideo();
        }
    }

    @Override public void onTextureRefresh() {
        super.onTextureRefresh();

        // Seeks even when seekPosition is 0. Exceptions, for example from updateTexImage, are
        // printed and swallowed.
        try {
            //继续重新播放前一个位置
            seekTo(seekPosition);
            //更新纹理图像
            if (surfaceTexture != null) {
                surfaceTexture.updateTexImage();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override protected void prepareMediaPlayer() {
        timber.log.Timber.tag(TAG).d("prepareMediaPlayer start [%1$s] , screen state:%2$s", this, screenState);
        // Registers as the default player before earlier playback is released, whatever the screen
        // state; unlike the base it sets no keep-screen-on flag.
        PlayerHub.setDefaultPlayer(this);
        onCompleteVideoPlay();

        //设置视频源，且不自动播放
        MediaManager.getInstance().setDataSource(videoUri, MediaManager.PLAYER_ANDROID);
        MediaManager.getInstance().setAutoStart(false);
        onStatePrepare();//设置状态为prepare

        addTextureView();

        final AudioManager am =
                (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        am.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        timber.log.Timber.tag(TAG).d("prepareMediaPlayer  end [%1$s]", this);
    }

    @Override public void resumeVideo() {
        // Returns to the remembered seek position before starting.
        restoreSeekPosition();

        if (MediaManager.getInstance().start()) {
            onStatePlaying();
            sendEvent(104);
        }
    }

    public boolean isClipped() {
        // True when either clip dimension differs from the video's. With no texture view all four
        // values are 0, so the result is false.
        return !isClipHeightMatched() || !isClipWidthMatched();
    }

    public boolean isClipHeightMatched() {
        return getClipHeight() == getVideoHeight();
    }

    public boolean isClipWidthMatched() {
        return getClipWidth() == getVideoWidth();
    }

    /**
     * 滚动通知手指松开
     */
    @Override protected void onTouchUp(MotionEvent event) {
        super.onTouchUp(event);
        timber.log.Timber.tag(TAG).d("onTouchScroll [%1$s]", this);

        // The cast holds because createTextureView here always returns a ScaleVideoTextureView.
        if (getTextureView() != null) {
            ((ScaleVideoTextureView) getTextureView()).init();
        }
    }

    @Override
    protected boolean onScroll2(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return super.onScroll2(e1, e2, distanceX, distanceY);
    }

    @Override protected VideoTextureView createTextureView() {
        return new ScaleVideoTextureView(getContext());
    }

    public int getClipHeight() {
        return textureView == null ? 0 : ((ScaleVideoTextureView)textureView).getClipHeight();
    }

    public int getClipWidth() {
        return textureView == null ? 0 : ((ScaleVideoTextureView)textureView).getClipWidth();
    }

    @Override protected int getLayoutId() {
        return R.layout.layout_scale_video_player;
    }

    public int getOffsetX() {
        return textureView == null ? 0 : ((ScaleVideoTextureView)textureView).getOffsetX();
    }

    public int getOffsetY() {
        return textureView == null ? 0 : ((ScaleVideoTextureView)textureView).getOffsetY();
    }

    public int getVideoHeight() {
        return textureView == null ? 0 : textureView.getVideoHeight();
    }

    public int getVideoWidth() {
        return textureView == null ? 0 : textureView.getVideoWidth();
    }

    @Override protected void initChildViews() {
        // Assigned after the base field initializer has run, so this player measures with the
        // VERTICAL ratio.
        aspectRatio = AspectRatio.VERTICAL;
        playButton = findViewById(R.id.btn_play);
        playButton.setOnClickListener(this);
    }

    @Override public void onClick(View v) {
        if (v == playButton) {
            isInit = false;
            handlePlayClick();
        }
    }

    @Override protected void onStateComplete() {
        super.onStateComplete();
        playButton.setImageResource(R.drawable.video_clip_start);
        if (stateListener != null) {
            stateListener.onCompletion();
        }
    }

    public void setIsInit(boolean init) {
        isInit = init;
    }

    public void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    @Override public void setVideoPath(String uriStr) {
        // Empty paths are ignored. Unlike the base setVideoUri, the same URI is not skipped, and
        // preparation starts at once.
        if (TextUtils.isEmpty(uriStr)) return;
        final Uri uri = Uri.parse(uriStr);

        timber.log.Timber.tag(TAG).d("setVideoUri  [%1$s] ,[%2$s]", uri.toString(), this);
        videoUri = uri;
        onStateNormal();
        loadCover(uri);
        prepareMediaPlayer();
    }

    @Override protected void onStateNormal() {
        super.onStateNormal();
    }

    @Override protected void onStatePause() {
        super.onStatePause();
        playButton.setImageResource(R.drawable.video_clip_start);
        if (stateListener != null) {
            stateListener.onPause();
        }
    }

    @Override protected void onStatePlaying() {
        // When isInit is true the call is dropped entirely, including the currentState change and
        // the base event.
        if (!isInit) {
            super.onStatePlaying();
            playButton.setImageDrawable(null);
            if (stateListener != null) {
                stateListener.onPlay();
            }
        }
    }

    @Override protected void onStatePrepare() {
        super.onStatePrepare();
    }

    @Override protected boolean onSingleTapUp2() {
        // A tap consumes the event and acts like a click on the play button.
        isInit = false;
        handlePlayClick();
        return true;
    }

    public ScaleVideoPlayer(@NonNull Context context) {
        super(context);
    }

    public ScaleVideoPlayer(@NonNull Context context,
            @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleVideoPlayer(@NonNull Context context, @Nullable AttributeSet attrs,
            @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPlayButtonVisible(boolean visible) {
        if (visible) {
            playButton.setVisibility(VISIBLE);
        } else {
            playButton.setVisibility(GONE);
        }
    }

    @Override public void seekTo(long pos) {
        // Every seek, including those made by restoreSeekPosition and onTextureRefresh, records
        // its position for later restores.
        seekPosition = pos;
        super.seekTo(pos);
    }

    /**
     * Called from onStateComplete, onStatePause and onStatePlaying when a listener has been set.
     */
    public interface StateListener {
        void onCompletion();

        void onPause();

        void onPlay();
    }
}
