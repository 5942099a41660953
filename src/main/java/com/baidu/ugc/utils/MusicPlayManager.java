/*
 * Keeps one MediaPlayer behind a lazily created singleton and plays one data source at a time:
 * each play method first releases the current player, then builds, prepares and starts a new one
 * on the calling thread. pause pushes the paused position onto positionHistory, and resume and
 * playFromLastPosition seek back to its newest entry. stop, and through it play and
 * playOnCompletion, clears that history, while playFromLastPosition releases the player without
 * clearing it, so a recorded position survives a switch to a new source. status follows each
 * transition and becomes STOP when preparation fails.
 */
package com.baidu.ugc.utils;

import android.media.MediaPlayer;

import java.io.IOException;
import java.util.LinkedList;

public class MusicPlayManager {
    private static MusicPlayManager instance;
    private MediaPlayer mediaPlayer; //播放控制器
    private LinkedList<Integer> positionHistory = new LinkedList<>();//PositionValue记录
    private PlayStatus status = PlayStatus.PREPARE; //播放状态
    private static final String tag = MusicPlayManager.class.getSimpleName();

    public static MusicPlayManager getInstance() {
        // The second null check inside the lock keeps two threads that both saw null from each
        // creating an instance.
        if (instance == null) {
            synchronized (MusicPlayManager.class) {
                if (instance == null) {
                    instance = new MusicPlayManager();
                }
            }
        }
        return instance;
    }

    /**
     * 播放音乐,并循环播放
     *
     * @param dataSource 数据源
     * @param position   播放的位置
     */
    public void play(String dataSource, int position) {
        // stop() releases any previous player and clears positionHistory, so positions recorded
        // for the previous source are not reused.
        stop();
        mediaPlayer = new MediaPlayer();

        try {
            mediaPlayer.setDataSource(dataSource);
            // prepare() is synchronous, so the calling thread blocks until the source is ready or
            // an IOException is thrown.
            mediaPlayer.prepare();
            mediaPlayer.setLooping(true);
            if (position > 0) {
                mediaPlayer.seekTo(position);
            }
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
            // The half-built player is released and the field cleared, so later pause, resume and
            // seekTo calls find no player and return early.
            mediaPlayer.release();
            mediaPlayer = null;
            status = PlayStatus.STOP;
            return;
        }
        status = PlayStatus.PLAYING;
    }

    /**
     * 获取当前音乐播放进度
     *
     * @return
     */
    public int getCurrentPosition() {
        if (mediaPlayer != null) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    /**
     * 获取记录的播放位置
     *
     * @return
     */
    public LinkedList<Integer> getPositionHistory() {
        // Returns the live list rather than a copy, so changes by the caller affect resume and
        // playFromLastPosition.
        if (positionHistory == null) {
            positionHistory = new LinkedList<>();

        }
        return positionHistory;
    }

    /**
     * 获取播放状态
     *
     * @return
     */
    public PlayStatus getStatus() {
        return status;
    }

    /**
     * 暂停播放
     */
    public void pause() {
        if (mediaPlayer == null) {
            return;
        }
        mediaPlayer.pause();
        status = PlayStatus.PAUSE;
        // The position is read after pausing, so it is the paused point; recordPosition drops 0
        // and a repeat of the newest entry.
        recordPosition(mediaPlayer.getCurrentPosition());
    }

    /**
     * 恢复播放
     */
    public void resume() {
        if (mediaPlayer == null) {
            return;
        }
        int position = 0;
        // The newest entry is read, not removed, so the history keeps it after resuming.
        if (positionHistory.size() > 0) {
            position = positionHistory.getLast();
        }

        // The seek is skipped when the player already sits at the target; with an empty history
        // the target is 0, so a player at any other point goes back to the start.
        if (position >= 0 && position != mediaPlayer.getCurrentPosition()) {
            mediaPlayer.seekTo(position);
        }
        mediaPlayer.start();
        status = PlayStatus.PLAYING;
    }

    /**
     * 停止播放
     */
    public void stop() {
        // History is cleared even without a player, but status changes to STOP only when a player
        // existed, so it can stay PREPARE.
        positionHistory.clear();
        if (mediaPlayer != null) {
            mediaPlayer.setOnCompletionListener(null);
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            status = PlayStatus.STOP;
        }
    }

    /**
     * 定位到指定时间
     *
     * @param time 定位时间
     */
    public void seekTo(int time) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(time);
        }
    }

    /**
     * 播放一次,并定义完成时监听
     *
     * @param dataSource         数据源
     * @param position           播放的位置
     * @param onCompletionListener 完成监听
     */
    public void playOnCompletion(String dataSource, int position,
                                 MediaPlayer.OnCompletionListener onCompletionListener) {
        stop();
        mediaPlayer = new MediaPlayer();

        if (onCompletionListener != null) {
            mediaPlayer.setOnCompletionListener(onCompletionListener);
        }

        try {
            mediaPlayer.setDataSource(dataSource);
            mediaPlayer.prepare();
            mediaPlayer.setLooping(false);
            if (position > 0) {
                mediaPlayer.seekTo(position);
            }
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
            // The released player is kept in a local so the listener still receives a reference
            // after the field is cleared; a failed start thus reaches the caller through the same
            // callback as a normal finish, and that released player can no longer be used.
            MediaPlayer failedPlayer = mediaPlayer;
            failedPlayer.release();
            mediaPlayer = null;
            status = PlayStatus.STOP;
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(failedPlayer);
            }
            return;
        }

        status = PlayStatus.PLAYING;
    }

    /**
     * 从最近记录的播放位置开始播放一次,并定义完成时监听
     *
     * @param dataSource         数据源
     * @param onCompletionListener 完成监听
     */
    public void playFromLastPosition(String dataSource,
                                     MediaPlayer.OnCompletionListener onCompletionListener) {
        // The old player is released directly instead of through stop(), which would clear
        // positionHistory and lose the position this method starts from.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            status = PlayStatus.STOP;
        }

        mediaPlayer = new MediaPlayer();
        if (onCompletionListener != null) {
            mediaPlayer.setOnCompletionListener(onCompletionListener);
        }
        int position = 0;
        if (positionHistory.size() > 0) {
            position = positionHistory.getLast();
        }

        try {
            mediaPlayer.setDataSource(dataSource);
            mediaPlayer.prepare();
            mediaPlayer.setLooping(false);
            // With an empty history the target is 0; a recorded 5000 seeks to 5000 ms before
            // start.
            if (position >= 0 && position != mediaPlayer.getCurrentPosition()) {
                mediaPlayer.seekTo(position);
            }
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
            mediaPlayer.release();
            mediaPlayer = null;
            status = PlayStatus.STOP;
            return;
        }

        status = PlayStatus.PLAYING;
    }

    /**
     * 移除最近记录的播放位置
     */
    public void removeLastPosition() {
        if (positionHistory.size() > 0) {
            // Dropping the newest entry makes the next resume or playFromLastPosition use the one
            // before it, or 0 when none is left.
            positionHistory.removeLast();
        }
    }

    /**
     * 播放位置记录
     *
     * @param currentPosition 记录时间点
     */
    public void recordPosition(int currentPosition) {
        // Non-positive positions are ignored, and a value equal to the newest entry is not added
        // again: recording 5000, 5000, 8000 stores [5000, 8000]. Entries are removed only by stop
        // and removeLastPosition.
        if (currentPosition > 0) {
            if (positionHistory.size() == 0 || positionHistory.getLast() != currentPosition) {
                positionHistory.add(currentPosition);
            }
        }
    }

    //播放状态
    public enum PlayStatus {
        /**
         * PREPARE is only the initial value; no method here sets it again.
         */
        PREPARE, PLAYING, PAUSE, STOP
    }
}
