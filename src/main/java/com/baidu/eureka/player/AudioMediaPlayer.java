/*
 * Wraps one android MediaPlayer and keeps its own AudioState, which decides which calls reach the
 * player and how long progress polling runs. The expected order is setFilePath, then prepareAsync
 * or prepare, then play once the prepared callback arrives; pause, resume, seekTo and stop follow
 * from there. MediaPlayer callbacks update the state and are relayed to a PlayerListener, while a
 * background ProgressPoller posts the position every 25 ms through ProgressHandler to the
 * ProgressListener. The player also reacts to two RxBus events and to ON_PAUSE and ON_DESTROY of
 * any Lifecycle it observes.
 */
package com.baidu.eureka.player;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;

import com.baidu.eureka.rxbus.RxBus;
import com.baidu.eureka.rxbus.Subscribe;

public class AudioMediaPlayer implements LifecycleObserver {

    /**
     * Set only by this class, never read back from MediaPlayer; getPosition, seekTo and the poller
     * treat only PREPARED, PLAY and PAUSE as states with a valid position.
     */
    private AudioState state = AudioState.IDLE;

    private PlayerListener listener;

    private Thread playbackThread;

    /**
     * The implicit Handler() constructor binds it to the Looper of the thread building this
     * object, so onProgress runs on that thread rather than on the poller thread.
     */
    private Handler progressHandler = new ProgressHandler(this);

    private MediaPlayer mediaPlayer;

    private String filePath = "";

    /**
     * Package-private so ProgressHandler can read it; play starts a poller only when this is set.
     */
    ProgressListener progressListener;

    public enum AudioState {
        IDLE, PREPAREING, PREPARED, PLAY, PAUSE, STOP, ERROR, COMPLETED
    }

    public interface ProgressListener {
        void onProgress(int position);

    }

    public interface PlayerListener {
        void onError();

        void onStopped();

        void onCompleted();

        void onPrepared();
    }

    public AudioMediaPlayer() {
        // Registration lets RxBus call the two @Subscribe methods; destroy undoes it.
        RxBus.getInstance().register(this);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnErrorListener((player, what, extra) -> {
            notifyError();
            // Returning false makes MediaPlayer also call the completion listener, so an error
            // moves the state to ERROR and then COMPLETED, and the listener gets onError followed
            // by onCompleted.
            return false;
        });

        mediaPlayer.setOnCompletionListener(mp -> {
            handleCompletion();
        });

        mediaPlayer.setOnPreparedListener(mp -> {
            handlePrepared();
        });
    }

    /**
     * 暂停
     */
    private void onPause() {

        pause();
    }

    private void onResume() {

    }

    private void notifyError() {
        state = AudioState.ERROR;
        if (listener != null) {
            listener.onError();
        }
    }

    public AudioState getState() {
        return state;
    }

    public int getPosition() {
        if (mediaPlayer == null) {
            return 0;
        }

        // Positions are read only in PREPARED, PLAY or PAUSE; every other state, like a missing
        // player, yields 0.
        if (getState() != AudioState.IDLE
                && getState() != AudioState.PREPAREING
                && getState() != AudioState.STOP
                && getState() != AudioState.ERROR
                && getState() != AudioState.COMPLETED) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    @Subscribe(eventKey = 10000)
    public void doPlayerPause() {
        pause();
    }

    @Subscribe(eventKey = 10001)
    public void doPlayerStop() {
        stop();
    }

    public String getFilePath() {
        return filePath;
    }

    public int getDuration() {
        if (mediaPlayer != null) {
            return mediaPlayer.getDuration();
        }
        return 0;
    }

    public boolean isPaused() {
        return state == AudioState.PAUSE;
    }

    public boolean isPlaying() {
        if (mediaPlayer != null) {
            return mediaPlayer.isPlaying();
        }
        return false;
    }

    public void pause() {
        // Acts only while MediaPlayer reports playing, so a second pause is a no-op and onStopped
        // fires once.
        if (mediaPlayer != null && isPlaying()) {
            try {
                mediaPlayer.pause();
                // PAUSE is not a stop state for ProgressPoller, so the polling thread keeps
                // running and resume needs no new thread.
                state = AudioState.PAUSE;
                listener.onStopped();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void play() {
        if (mediaPlayer != null && !TextUtils.isEmpty(filePath)) {
            try {
                mediaPlayer.start();
                state = AudioState.PLAY;

                if (progressListener != null) {
                    // Each play call starts a new polling thread; it ends by itself once the state
                    // leaves PREPARED, PLAY and PAUSE.
                    playbackThread = new Thread(new ProgressPoller());
                    playbackThread.start();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void lifecycleDestory() {
        destroy();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void lifecyclePause() {
        onPause();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void lifecycleResume() {
        onResume();
    }

    public void prepare() {
        if (mediaPlayer != null && !TextUtils.isEmpty(filePath)) {
            try {
                // stop() resets the MediaPlayer to idle, which setDataSource requires, so the same
                // object can load a new path; if a later step throws, the state stays as stop()
                // left it.
                stop();
                mediaPlayer.setDataSource(filePath);
                mediaPlayer.prepare();
                state = AudioState.PREPAREING;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void prepareAsync() {
        if (mediaPlayer != null && !TextUtils.isEmpty(filePath)) {
            try {
                stop();
                mediaPlayer.setDataSource(filePath);
                mediaPlayer.prepareAsync();
                state = AudioState.PREPAREING;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void handlePrepared() {
        state = AudioState.PREPARED;
        if (listener != null) {
            listener.onPrepared();
        }
    }

    public void release() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.release();
                // With the field null, every method here becomes a no-op or returns 0 or false;
                // the state is left unchanged.
                mediaPlayer = null;
                playbackThread = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void resume() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
            state = AudioState.PLAY;
        }
    }

    public void stop() {
        if (mediaPlayer != null) {
            try {
                // If stop throws, the catch skips both the state change and reset. Setting STOP
                // ends any running ProgressPoller loop.
                mediaPlayer.stop();
                state = AudioState.STOP;
                mediaPlayer.reset();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setListener(PlayerListener listener) {
        this.listener = listener;
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * Stops playback and leaves RxBus; the MediaPlayer itself is freed only by release().
     */
    public void destroy() {
        RxBus.getInstance().unregister(this);
        stop();
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void handleCompletion() {
        state = AudioState.COMPLETED;
        if (listener != null) {
            listener.onCompleted();
        }
    }

    /**
     * Uses the same state check as getPosition, so seeks are ignored while idle, preparing,
     * stopped, failed or completed.
     */
    public void seekTo(int msec) {
        if (mediaPlayer != null) {
            if (getState() != AudioState.IDLE
                    && getState() != AudioState.PREPAREING
                    && getState() != AudioState.STOP
                    && getState() != AudioState.ERROR
                    && getState() != AudioState.COMPLETED) {
                mediaPlayer.seekTo(msec);
            }
        }
    }

    /**
     * Sleeps 25 ms between posts, about 40 position updates per second, for as long as the state
     * is PREPARED, PLAY or PAUSE.
     */
    class ProgressPoller implements Runnable {

        @Override
        public void run() {
            while (getState() != AudioState.IDLE
                    && getState() != AudioState.PREPAREING
                    && getState() != AudioState.STOP
                    && getState() != AudioState.ERROR
                    && getState() != AudioState.COMPLETED) {
                try {
                    Thread.sleep(25);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // The position in milliseconds travels as Message.what, which ProgressHandler
                // hands to onProgress.
                progressHandler.sendEmptyMessage(getPosition());
            }
        }
    }
}
