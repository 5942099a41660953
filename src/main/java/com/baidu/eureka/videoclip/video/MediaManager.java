/*
 * Wraps one shared media player, IJK or Android's, behind a lazily created singleton. Prepare,
 * surface, seek and release requests become messages for a private HandlerThread, where
 * MediaHandler runs them in order. Start, pause and the getters run on the caller's thread, and
 * synchronized methods keep both sides from using the player at once. Every player listener
 * callback lands here and is re-posted through ThreadUtils as a small consumer that notifies
 * PlayerHub. Setting a data source is what queues preparation and creates the player.
 */
package com.baidu.eureka.videoclip.video;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;

import com.baidu.eureka.conf.AppConfig;
import com.baidu.eureka.tools.utils.ThreadUtils;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayIjkplayerInstrument;
import timber.log.Timber;

import java.util.HashMap;
import java.util.Map;

import tv.danmaku.ijk.media.player.AbstractMediaPlayer;
import tv.danmaku.ijk.media.player.AndroidMediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * mediaPlayer的封装
 */

@Instrumented
public class MediaManager implements IMediaPlayer.OnPreparedListener, IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnSeekCompleteListener, IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnInfoListener, IMediaPlayer.OnVideoSizeChangedListener {

    private static String TAG="MediaManager";

    /**
     * Backend selectors for setDataSource and requestPrepare; prepare treats any value other than
     * PLAYER_IJK as the Android backend.
     */
    public static final int PLAYER_IJK = 0;
    public static final int PLAYER_ANDROID = 1;
    /**
     * Message codes that MediaHandler dispatches on the handler thread.
     */
    protected static final int MSG_PREPARE = 16;
    protected static final int MSG_SURFACE = 17;
    protected static final int MSG_SEEK = 18;
    protected static final int MSG_RELEASE = 19;

    private Handler handler;

    /**
     * Null before the first prepare and after each release; every method that uses it either
     * checks for null or catches the resulting exception.
     */
    private AbstractMediaPlayer player;

    /**
     * Read on the handler thread by the init methods, so it must be assigned before the prepare
     * message is sent; headers starts empty and is passed with the source to either backend.
     */
    private Uri dataSource;
    private Map<String, String> headers = new HashMap<>();

    private HandlerThread handlerThread;
    /**
     * Read in onPrepared: when true, the player starts as soon as preparation finishes.
     */
    private boolean autoStart = true;


    /**
     * The thread must be started before the handler is built, because the handler runs on that
     * thread's looper.
     */
    private MediaManager() {
        handlerThread = new HandlerThread(TAG);
        handlerThread.start();
        initHandler();
    }


    private void initHandler() {
        handler = new MediaHandler(this, handlerThread.getLooper());
    }


    synchronized void setSurface(Surface surface) {
        try {
            // A null surface is passed through to the player; only a non-null surface that is no
            // longer valid is skipped, as is the whole call when no player exists.
            if (player == null || (surface != null && !surface.isValid())) return;
            player.setSurface(surface);
        } catch (Exception e) {
            // Failures reach the UI as error (0, 0) rather than as a player code.
            notifyError(0, 0);
        }
    }

    synchronized void seekTo(long time) {
        try {
            if (player != null) {
                // Exceptions here are only printed, so a failed seek produces no error
                // notification.
                XrayIjkplayerInstrument.invokeSeekTo(player, time);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The holder class loads on the first call, so the thread and handler are created then,
     * exactly once.
     */
    public static MediaManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    final synchronized void prepare(int type) {
        try {
            // The previous player is released first, so at most one backend instance exists at a
            // time.
            releasePlayer();
            // Any type other than PLAYER_IJK selects the Android backend; both PLAYER_ANDROID (1)
            // and an unknown 5 do.
            if (MediaManager.PLAYER_IJK == type) {
                initIjkPlayer();
            } else {
                initAndroidPlayer();
            }

            // All listener callbacks are routed back to this manager, which re-posts them to
            // PlayerHub.
            player.setLooping(false);
            player.setOnPreparedListener(this);
            player.setOnCompletionListener(this);
            player.setOnBufferingUpdateListener(this);
            player.setOnSeekCompleteListener(this);

            player.setOnErrorListener(this);
            player.setOnInfoListener(this);
            player.setOnVideoSizeChangedListener(this);
            // Preparation finishes later in onPrepared, which may start playback.
            player.prepareAsync();
        } catch (Exception e) {
            // initIjkPlayer catches its own errors, so an IJK failure reaches this catch only if a
            // later call throws, for example on a null player. It is then reported as error (0,
            // 0).
            Timber.tag(TAG).e(e, "prepare catch exception.");
            notifyError(0, 0);
        }
    }

    private void initAndroidPlayer() throws Exception {
        // The application context from AppConfig is used, not an activity's.
        Context context = AppConfig.context.getApplicationContext();
        player = new AndroidMediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setDataSource(context, dataSource, headers);
    }

    private void initIjkPlayer() {
        try {
            player = new IjkMediaPlayer();
            // Native logging is limited to errors outside debug builds.
            if (!AppConfig.debug) {
                IjkMediaPlayer.native_setLogLevel(IjkMediaPlayer.IJK_LOG_ERROR);
            }
            player.setScreenOnWhilePlaying(true);
            ((IjkMediaPlayer) player).setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 60);
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            ((IjkMediaPlayer) player).setDataSource(dataSource.toString(), headers);
            player.setLooping(false);
        } catch (Exception e) {
            // A null dataSource fails at toString and is only printed, which can leave a player
            // that exists but has no source.
            e.printStackTrace();
        }
    }

    final synchronized void releasePlayer() {
        try {
            if (player != null) {
                // The field is nulled after release so that isPlaying, start and pause see no
                // player instead of a released one.
                player.release();
                player = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void requestPrepare(int type) {
        // The int type is boxed into msg.obj, which MediaHandler casts back to int.
        handler.obtainMessage(MSG_PREPARE, type).sendToTarget();
    }

    /**
     * Synchronized so it cannot interleave with prepare or release running on the handler thread.
     */
    public synchronized boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /**
     * Zero-delay post: the PlayerHub call happens from ThreadUtils' scheduled callback, not inside
     * the player's listener; the other notify methods work the same way.
     */
    public void notifyCompletion() {
        ThreadUtils.postDelayed(0, new CompletionConsumer(this));
    }

    public void notifyPrepared() {
        ThreadUtils.postDelayed(0, new PreparedConsumer(this));
    }

    public void notifySeekComplete() {
        ThreadUtils.postDelayed(0, new SeekCompleteConsumer(this));
    }

    /**
     * Returns true whether or not a player exists or is playing; it returns false only when the
     * player throws.
     */
    public synchronized boolean pause() {
        try {
            if (player != null && player.isPlaying()) {
                player.pause();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void requestRelease() {
        // The release runs on the handler thread after any prepare, surface or seek messages
        // already queued.
        handler.sendEmptyMessage(MSG_RELEASE);
    }

    public void releaseAll() {
        // PlayerHub is cleared before the release is queued, so events delivered afterwards find
        // no player to notify until a new one is registered.
        PlayerHub.releaseAll();
        requestRelease();
    }

    public synchronized boolean start() {
        try {
            // Returns true even when no player exists.
            if (player != null) player.start();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private static final class InstanceHolder {
        private static final MediaManager INSTANCE = new MediaManager();
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mediaPlayer, int percent) {
        notifyBufferingUpdate(percent);
    }

    @Override
    public void onCompletion(IMediaPlayer mediaPlayer) {
        notifyCompletion();
    }

    @Override
    public boolean onError(IMediaPlayer mediaPlayer, int what, int extra) {
        notifyError(what, extra);
        // Returning false leaves the error unhandled; with Android's MediaPlayer, this also leads
        // to the completion callback.
        return false;
    }

    @Override
    public boolean onInfo(IMediaPlayer mediaPlayer, int what, int extra) {
        Timber.tag(TAG).d("onInfo [ %1$s ] what : %2$s ,extra : %3$s", this, what, extra);
        notifyInfo(what, extra);
        return false;
    }

    @Override
    public synchronized void onPrepared(IMediaPlayer mediaPlayer) {
        // Holding the lock means this cannot race a release of the same player. With autoStart
        // false, the prepared player stays paused until start is called.
        if (autoStart && player != null) {
            player.start();
        }
        notifyPrepared();
    }

    @Override
    public void onSeekComplete(IMediaPlayer mediaPlayer) {
        notifySeekComplete();
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mediaPlayer, int width, int height, int sarNum, int sarDen) {
        Timber.tag(TAG).d("onVideoSizeChanged [ %1$s ] width : %2$s ,height : %3$s", this, width, height);
        notifyVideoSize(width, height);
    }

    /**
     * A missing player throws inside the try and yields 0, the same result as any other failure.
     */
    public synchronized long getCurrentPosition() {
        long result = 0L;
        try {
            result = player.getCurrentPosition();
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * Returns the same 0 fallback when there is no player or the call fails.
     */
    public synchronized long getDuration() {
        long result = 0L;
        try {
            result = player.getDuration();
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * Always uses the IJK backend; setDataSource(Uri, int) lets the caller choose. The source is stored
     * here and read later on the handler thread.
     */
    public void setDataSource(Uri uri) {
        dataSource = uri;
        requestPrepare(MediaManager.PLAYER_IJK);
    }

    /**
     * dataSource is assigned before the message is sent, because prepare reads it on the handler
     * thread.
     */
    public void setDataSource(Uri uri, int type) {
        dataSource = uri;
        requestPrepare(type);
    }

    /**
     * Affects only players whose onPrepared runs after this call.
     */
    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    public void notifyInfo(int what, int extra) {
        ThreadUtils.postDelayed(0, new InfoConsumer(this, what, extra));
    }

    public void requestSurface(Surface surface) {
        // Surface work is queued behind any pending prepare, so a surface sent right after
        // setDataSource is applied to the new player.
        handler.obtainMessage(MSG_SURFACE, surface).sendToTarget();
    }

    public void requestSeek(long time) {
        // time is boxed to Long, which matches MediaHandler's cast.
        handler.obtainMessage(MSG_SEEK, time).sendToTarget();
    }

    /**
     * Also used for failures inside this manager, with codes (0, 0).
     */
    public void notifyError(int what, int extra) {
        ThreadUtils.postDelayed(0, new ErrorConsumer(this, what, extra));
    }

    public void notifyBufferingUpdate(int percent) {
        ThreadUtils.postDelayed(0, new BufferingConsumer(this, percent));
    }

    public void notifyVideoSize(int width, int height) {
        ThreadUtils.postDelayed(0, new VideoSizeConsumer(this, width, height));
    }

}
