/*
 * Plays video through a MediaPlayerWrapper and renders it onto this TextureView. Construction
 * hides the view, selects the automatic-pro fit style and registers this view as every player
 * callback. It attaches a Surface at once if the texture is already available, and hands later
 * texture events to VideoSurfaceListener. Playback calls go straight to the wrapper, and detaching
 * from the window releases the surface objects.
 */
package com.baidu.eureka.library.videoview;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;

/**
 * Video view backed by a MediaPlayerWrapper rendering into this TextureView
 */
@SuppressWarnings("NullableProblems")
public class KsVideoView extends BaseVideoView {
  MediaPlayerWrapper mPlayer;
  /**
   * Surface objects passed to the player; destroySurface releases and clears both.
   */
  SurfaceTexture mSurfaceTexture;
  Surface mSurface;

  public KsVideoView(Context context) {
    this(context, null);
  }

  public KsVideoView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  /**
   * Releases the texture before the surface and nulls each, so a second call does nothing.
   */
  final void destroySurface() {
    if (mSurfaceTexture != null) {
      mSurfaceTexture.release();
      mSurfaceTexture = null;
    }

    if (mSurface != null) {
      mSurface.release();
      mSurface = null;
    }
  }

  private void init() {
    // Stays transparent until BaseVideoView.onInfo reports rendering start and sets alpha back to
    // 1.
    setAlpha(0f);
    mVideoWidth = 0;
    mVideoHeight = 0;
    // 4 is STYLE_MATCH_AUTO_MATCH_PRO; the video size is still 0 here, so the layout that
    // setRenderStyle forwards measures without aspect scaling.
    setRenderStyle(4);
    initPlayer();
    setTextureListener();
  }

  private void initPlayer() {
    mPlayer = new MediaPlayerWrapper();
    mPlayer.setOnCompletionListener(this);
    mPlayer.setOnBufferingUpdateListener(this);
    mPlayer.setOnPreparedListener(this);
    mPlayer.setOnSeekCompleteListener(this);
    mPlayer.setOnErrorListener(this);
    mPlayer.setOnInfoListener(this);
    mPlayer.setOnVideoSizeChangedListener(this);

    if (isAvailable()) {
      // Any earlier surface objects are released before the current texture is wrapped in a new
      // Surface for the player.
      destroySurface();
      mSurfaceTexture = getSurfaceTexture();
      mSurface = new Surface(mSurfaceTexture);
      mPlayer.setSurface(mSurface);
    }
  }

  private void setTextureListener() {
    setSurfaceTextureListener(new VideoSurfaceListener(this));
  }

  @Override
  public void setVideoScalingMode(int videoScalingMode) {

  }

  @Override
  public void setVideoPath(String path) {
    mPlayer.setDataSource(path);
  }

  @Override
  public void setVideoPath(String path, boolean isLooping) {
    mPlayer.setDataSource(path, isLooping);
  }

  @Override
  public void setVideoPath(String path, boolean isLooping, boolean isMuted) {
    mPlayer.setDataSource(path, isLooping, isMuted);
  }

  @Override
  public void setOption(String key, String value) {
    mPlayer.setOption(key, value);
  }

  @Override
  public void muteOrUnmuteAudio(boolean isMuted) {
    mPlayer.setMuted(isMuted);
  }

  @Override
  public void setVideoRotation(int degree) {
    setRotation(degree);
  }

  @Override
  public boolean isPlaying() {
    return mPlayer.isPlaying();
  }

  @Override
  public void setSpeed(float speed) {
    mPlayer.setSpeed(speed);
  }

  @Override
  public long getDuration() {
    return mPlayer.getDuration();
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Only the surface objects are released on detach; the player is left as is.
    destroySurface();
  }

  @Override
  public void pause() {
    mPlayer.pause();
  }

  @Override
  public void release() {
    // Teardown is left to the wrapper's requestDestroy; this view's surface objects are not
    // released here.
    mPlayer.requestDestroy();
  }

  @Override
  public long getCurrentPosition() {
    return mPlayer.getCurrentPosition();
  }

  @Override
  public void seekTo(int pos) {
    mPlayer.seekTo(pos);
  }

  @Override
  public long getDownloadSpeed() {
    return mPlayer.getTcpSpeed();
  }

  @Override
  public void start() {
    mPlayer.start();
  }

  @Override
  public void stopPlayback() {
    mPlayer.stop();
  }

}
