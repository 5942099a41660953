/*
 * Bridges the ijk media player callbacks to the simpler KsPlayerListener interfaces and keeps the
 * view's video size in step with the player. Each IMediaPlayer callback forwards to its matching
 * listener when one is set. onPrepared and onVideoSizeChanged also store the frame size that
 * BaseTextureView measures with, and the size-change path requests a layout. onInfo applies
 * rotation changes through the subclass's setVideoRotation and makes the view opaque once
 * rendering starts; subclasses supply the playback controls.
 */
package com.baidu.eureka.library.videoview;

import android.content.Context;
import android.util.AttributeSet;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 视频播放基类
 */
public abstract class BaseVideoView extends BaseTextureView
    implements IMediaPlayer.OnPreparedListener,
    IMediaPlayer.OnCompletionListener,
    IMediaPlayer.OnBufferingUpdateListener,
    IMediaPlayer.OnSeekCompleteListener,
    IMediaPlayer.OnErrorListener,
    IMediaPlayer.OnVideoSizeChangedListener,
    IMediaPlayer.OnInfoListener {

  /**
   * Each listener is null until its setter is called, and a null listener just skips the forward.
   */
  protected KsPlayerListener.OnCompletionListener mCompletionListener;
  protected KsPlayerListener.OnErrorListener mErrorListener;
  protected KsPlayerListener.OnInfoListener mInfoListener;
  protected KsPlayerListener.OnPreparedListener mPreparedListener;
  protected KsPlayerListener.OnSeekCompleteListener mSeekCompleteListener;
  protected KsPlayerListener.OnVideoSizeChangedListener mVideoSizeChangedListener;
  protected KsPlayerListener.OnBufferingUpdateListener mBufferingUpdateListener;

  public BaseVideoView(Context context) {
    super(context);
  }

  public BaseVideoView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public int getVideoHeight() {
    return mVideoHeight;
  }

  public int getVideoWidth() {
    return mVideoWidth;
  }

  public abstract void setVideoPath(String path);

  public abstract void setVideoScalingMode(int videoScalingMode);

  public abstract void setSpeed(float speed);

  public abstract void setVideoPath(String path, boolean isLooping);

  public abstract void setVideoPath(String path, boolean isLooping, boolean isMuted);

  public abstract void setOption(String key, String value);

  public abstract void start();

  public abstract void muteOrUnmuteAudio(boolean isMuted);

  public abstract void stopPlayback();

  public abstract void setVideoRotation(int degree);

  public abstract boolean isPlaying();

  public abstract long getDuration();

  public abstract void pause();

  public abstract void release();

  public abstract long getCurrentPosition();

  public abstract void seekTo(int i);

  public abstract long getDownloadSpeed();

  @Override
  public void onBufferingUpdate(IMediaPlayer mp, int percent) {
    if (mBufferingUpdateListener != null) {
      mBufferingUpdateListener.onBufferingUpdate(percent);
    }
  }

  @Override
  public void onCompletion(IMediaPlayer mp) {
    if (mCompletionListener != null) {
      mCompletionListener.onCompletion();
    }
  }

  @Override
  public boolean onError(IMediaPlayer mp, int what, int extra) {
    // The listener's boolean result is ignored; false is always returned to the player.
    if (mErrorListener != null) {
      mErrorListener.onError(what, extra);
    }
    return false;
  }

  @Override
  public boolean onInfo(IMediaPlayer mp, int what, int extra) {
    // 10001: 视频旋转角度变化
    if (what == 10001) {
      // The extra argument is applied as the rotation in degrees.
      setVideoRotation(extra);
    } else if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
      // Reveals the view, which KsVideoView sets to alpha 0 at construction, once the first frame
      // is drawn.
      setAlpha(1.0f);
    }
    if (mInfoListener != null) {
      mInfoListener.onInfo(what, extra);
    }
    return false;
  }

  @Override
  public void onPrepared(IMediaPlayer mp) {
    // The listener runs before the size is stored, so getVideoWidth and getVideoHeight inside it
    // still return the previous values. This path also stores the size without sample aspect
    // correction or a layout request.
    if (mPreparedListener != null) {
      mPreparedListener.onPrepared();
    }

    mVideoWidth = mp.getVideoWidth();
    mVideoHeight = mp.getVideoHeight();
  }

  @Override
  public void onSeekComplete(IMediaPlayer mp) {
    if (mSeekCompleteListener != null) {
      mSeekCompleteListener.onSeekComplete();
    }
  }

  @Override
  public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {
    mVideoWidth = mp.getVideoWidth();
    mVideoHeight = mp.getVideoHeight();
    // Stretches the width by the sample aspect ratio num/den, e.g. 720 at 4:3 becomes 720 / 0.75 =
    // 960; a zero numerator or denominator leaves the raw width.
    if (sar_num != 0 && sar_den != 0) {
      mVideoWidth = (int) (mVideoWidth / ((float) sar_den / sar_num));
    }

    // Goes through BaseTextureView.requestLayout, so a layout only happens when the corrected size
    // differs from the last forwarded one.
    requestLayout();
    if (mVideoSizeChangedListener != null) {
      // The listener receives the callback's raw width and height, not the corrected stored width.
      mVideoSizeChangedListener.onVideoSizeChanged(width, height, sar_num, sar_den);
    }
  }

  public void setOnBufferingUpdateListener(
      KsPlayerListener.OnBufferingUpdateListener onBufferingUpdateListener) {
    this.mBufferingUpdateListener = onBufferingUpdateListener;
  }

  public void setOnCompletionListener(
      KsPlayerListener.OnCompletionListener onCompletionListener) {
    this.mCompletionListener = onCompletionListener;
  }

  public void setOnErrorListener(
      KsPlayerListener.OnErrorListener onErrorListener) {
    this.mErrorListener = onErrorListener;
  }

  public void setOnInfoListener(
      KsPlayerListener.OnInfoListener onInfoListener) {
    this.mInfoListener = onInfoListener;
  }

  public void setOnPreparedListener(
      KsPlayerListener.OnPreparedListener onPreparedListener) {
    this.mPreparedListener = onPreparedListener;
  }

  public void setOnSeekCompleteListener(
      KsPlayerListener.OnSeekCompleteListener onSeekCompleteListener) {
    this.mSeekCompleteListener = onSeekCompleteListener;
  }

  public void setOnVideoSizeChangedListener(
      KsPlayerListener.OnVideoSizeChangedListener onVideoSizeChangedListener) {
    this.mVideoSizeChangedListener = onVideoSizeChangedListener;
  }

}
