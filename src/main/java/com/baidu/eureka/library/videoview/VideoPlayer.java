/*
 * Contract for a video player shown through a View. Callers load a source with one of the
 * setDataSource overloads, drive playback with start, pause, seekTo, stop and release, and get
 * events through the PlayerCallback given to setPlayerCallback. KsVideoPlayerAdapter implements it
 * on top of KsVideoView; there every setDataSource overload returns true.
 */
package com.baidu.eureka.library.videoview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.ArrayMap;
import android.view.View;

import java.util.List;

public interface VideoPlayer {
    void attachContext(Context context);

    void attachActivity(Context activity);

    void bindHooks();

    View getView();

    void setAspectRatio(int aspectRatio);

    /**
     * In KsVideoPlayerAdapter this is also where the view listeners are registered, so it must
     * come before events are expected.
     */
    void setPlayerCallback(PlayerCallback callback);

    boolean setDataSource(String url, int cacheSize);

    boolean setDataSource(String url);

    boolean setDataSource(String url, boolean autoPlay);

    boolean setDataSource(String url, boolean autoPlay, boolean looping);

    void setLooping(boolean looping);

    boolean isReady();

    int getPlayerType();

    boolean isLive();

    boolean isPlaying();

    boolean canPause();

    void setTrackInfo(ArrayMap<Integer, Integer> trackSelectInfo);

    List<Integer> getSelectedTracks();

    /**
     * func: 当前进度
     */
    long getCurrentPosition();

    /**
     * func: 视频时长
     */
    long getDuration();

    /**
     * 设置开关
     */
    void setOption(String name, String value);

    /**
     * 静音
     */
    void setMuted(boolean muted);

    /**
     * 设置播放速度倍数
     */
    void setSpeed(float speed);

    /**
     * 获取截图
     */
    Bitmap getBitmap();

    void setCacheSize(int size);

    Long[] getBufferedRanges();

    void hideLoading();

    long getDownloadSpeed();

    void onDestroy();

    void runAction(String fromWho, Runnable action);

    void start();

    void pause();

    void stop();

    /**
     * Takes an int position, while MediaPlayerWrapper.seekTo takes a long.
     */
    void seekTo(int pos);

    void release();

}
