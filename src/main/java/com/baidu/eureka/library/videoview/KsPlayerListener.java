/*
 * Player callback interfaces without the player argument, which BaseVideoView forwards
 * IMediaPlayer events to; the boolean results of onError and onInfo are not read by BaseVideoView.
 */
package com.baidu.eureka.library.videoview;

public class KsPlayerListener {

  public interface OnBufferingUpdateListener {

    void onBufferingUpdate(int percent);
  }

  public interface OnCompletionListener {

    void onCompletion();
  }

  public interface OnErrorListener {

    boolean onError(int what, int extra);
  }

  public interface OnInfoListener {

    boolean onInfo(int what, int extra);
  }

  public interface OnPreparedListener {

    void onPrepared();
  }

  public interface OnSeekCompleteListener {

    void onSeekComplete();
  }

  public interface OnVideoSizeChangedListener {

    void onVideoSizeChanged(int width, int height, int sarNum, int sarDen);
  }
}
