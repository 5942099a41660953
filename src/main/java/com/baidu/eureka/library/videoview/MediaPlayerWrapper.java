/*
 * Wraps an IjkMediaPlayer or AndroidMediaPlayer behind a message queue. Public calls such as
 * setDataSource, start, seekTo, setSurface and setMuted post numbered messages to a PlayerHandler
 * on a dedicated HandlerThread, which runs the matching private method against the single player
 * field, in posting order. Player callbacks update the prepared and errored flags, then are
 * reposted to mainHandler before reaching the registered listeners. A typical run is
 * setDataSource, which queues MSG_OPEN to create or reset the player and call prepareAsync;
 * onPrepared then applies any surface and starts playback when autoPlay was requested.
 * requestDestroy releases the player and stops the thread.
 */
package com.baidu.eureka.library.videoview;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Surface;

import com.baidu.eureka.library.videoview.cache.ProxyCacheManager;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayIjkplayerInstrument;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import tv.danmaku.ijk.media.player.AbstractMediaPlayer;
import tv.danmaku.ijk.media.player.AndroidMediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 对IMediaPlayer 封装
 * 对IMediaPlayer 的调用在子线程中执行
 * IMediaPlayer 的回调被转发到主线程，然后调用对应的回调接口
 */
@Instrumented
public class MediaPlayerWrapper implements IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnBufferingUpdateListener,
        IMediaPlayer.OnSeekCompleteListener,
        IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnVideoSizeChangedListener,
        IMediaPlayer.OnInfoListener {

    private static final String TAG = "BaseMediaPlayer";

    /**
     * Bound to handlerThread's looper; each private player operation is reached through it.
     */
    private PlayerHandler handler;
    /**
     * Created with the constructing thread's Looper, so the constructor must run on a thread that
     * has one; every listener call is posted here.
     */
    private Handler mainHandler;

    private HandlerThread handlerThread;
    /**
     * 0 makes initPlayer build an IjkMediaPlayer, any other value an AndroidMediaPlayer; no code
     * in this class assigns it.
     */
    private int playerType = 0;

    /**
     * Written by setDataSource on the caller's thread, read in onPrepared and setPlayerDisplay.
     * Playback starts on its own only once it is true, the player is prepared and a surface
     * exists.
     */
    private boolean playWhenReady;

    /**
     * Last surface applied by setPlayerDisplay; onPrepared applies it again to a freshly prepared
     * player.
     */
    private Surface surface;

    private AbstractMediaPlayer player;
    /**
     * True from onPrepared until a reset, stop or completion. start() and the getters check it, so
     * calls on an unprepared player are dropped or return 0.
     */
    private boolean prepared;

    /**
     * Set to true on the mainHandler thread once destroyPlayer has run.
     */
    private boolean destroyed = false;
    /**
     * Set by onError and cleared by onPrepared; while it is set, onCompletion does not notify the
     * completion listener.
     */
    private boolean errored;
    /**
     * Not reassigned in this class. Together with a User-Agent header, it makes setDataSource
     * rewrite http paths to the proxy URL.
     */
    private boolean useProxy = true;
    /**
     * Filled by setOption and passed into each PlayOptions built by setDataSource.
     */
    private Map<String,String> headers = new HashMap<>();

    private IMediaPlayer.OnPreparedListener preparedListener;
    private IMediaPlayer.OnCompletionListener completionListener;
    private IMediaPlayer.OnVideoSizeChangedListener videoSizeListener;
    private IMediaPlayer.OnBufferingUpdateListener bufferingListener;
    private IMediaPlayer.OnInfoListener infoListener;
    private IMediaPlayer.OnErrorListener errorListener;
    private IMediaPlayer.OnSeekCompleteListener seekCompleteListener;


    public MediaPlayerWrapper() {
        super();
        handlerThread = new HandlerThread(TAG);
        handlerThread.start();

        handler = new PlayerHandler(handlerThread.getLooper());
        mainHandler = new Handler();
    }

    /**
     * All operations to the player is protected to run on non-UI thread
     */
    public class PlayerHandler extends Handler {

        public PlayerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each case runs on handlerThread; msg.obj holds the argument boxed by the public
            // method that queued it.
            switch (msg.what) {
                case MSG_OPEN:
                    initPlayer(msg);
                    break;
                case MSG_SET_SURFACE:
                    setPlayerDisplay(msg);
                    break;
                case MSG_RELEASE:
                    releasePlayer();
                    break;
                case MSG_START:
                    startPlayer();
                    break;
                case MSG_PAUSE:
                    pausePlayer();
                    break;
                case MSG_SEEK:
                    // obj is the Long boxed by seekTo.
                    if (msg.obj != null) {
                        seekInternal((long)msg.obj);
                    }
                    break;
                case MSG_SEEK_START:
                    // A null obj skips both the seek and the start. A negative position skips only
                    // the seek: seekAndStart(-1) just starts from the current point.
                    if (msg.obj != null) {
                        if(msg.obj instanceof Long) {
                            long position = (long) msg.obj;
                            if (position >= 0) {
                                seekInternal(position);
                            }
                        }
                        startPlayer();
                    }
                    break;
                case MSG_STOP:
                    stopPlayer();
                    break;
                case MSG_DESTROY:
                    destroyPlayer();
                    break;
                case MSG_RESET:
                    resetPlayer();
                    break;
                case MSG_SET_VOLUME:
                    if (msg.obj != null) {
                        // obj is the Boolean boxed by setMuted.
                        applyMute((boolean) msg.obj);
                    }
                    break;
                case MSG_SET_SPEED:
                    if (msg.obj != null) {
                        // msg.obj is the Float that setSpeed boxes.
                        applySpeed((float) msg.obj);
                    }
                    break;

                default:
                    break;


            }
        }
    }

    /**
     * Message codes. Each public request method queues one, and handleMessage dispatches on it.
     */
    private static final int MSG_OPEN = 0;
    private static final int MSG_SET_SURFACE = 1;
    private static final int MSG_RELEASE = 2;
    private static final int MSG_START = 3;
    private static final int MSG_PAUSE = 4;
    private static final int MSG_SEEK = 5;
    private static final int MSG_SEEK_START = 6;
    private static final int MSG_STOP = 7;
    private static final int MSG_DESTROY = 8;
    private static final int MSG_SET_VOLUME = 9;
    private static final int MSG_RESET = 10;
    private static final int MSG_SET_SPEED = 11;

    /**
     * release the player
     */
    private void destroyPlayer() {
        log("destroy ... " + hashCode());
        releasePlayer();
        // quitSafely is used from API 19 upward and quit below that.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            handlerThread.quitSafely();
        }else {
            handlerThread.quit();
        }
        // Posted so that destroyed is written on the main thread, after the release and the quit
        // request.
        mainHandler.post(() -> destroyed = true);
    }

    private void pausePlayer() {
        if (player != null) {
            try {
                log("pausePlayer...");
                player.pause();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    private void releasePlayer() {
        log("releasePlayer ... " + hashCode());
        if (player != null) {
            // A playing player is stopped before release. Setting player to null afterwards makes
            // later queued operations find no player.
            stopPlayer();
            player.release();
            player = null;
        }
    }

    private void resetPlayer() {
        log("resetPlayer ... " + hashCode());
        // prepared is cleared first, so the getters return 0 and start() is refused until the next
        // onPrepared.
        prepared = false;
        if (player != null) {
            player.reset();
        }
    }

    private void startPlayer() {
        if (player != null) {
            try {
                log("startPlayer... ");
                player.start();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    private void stopPlayer() {
        log("stopPlayer ... " + hashCode());
        // prepared is cleared even when nothing is playing; player.stop is called only when
        // isPlaying reports true.
        prepared = false;
        if (isPlaying()) {
            try {
                player.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }


    public void pause() {
        Message msg = Message.obtain();
        msg.what = MSG_PAUSE;
        handler.sendMessage(msg);
    }

    //销毁播放器
    public void requestDestroy() {
        Message msg = Message.obtain();
        msg.what = MSG_DESTROY;
        handler.sendMessage(msg);
    }

    public void requestReset() {
        Message msg = new Message();
        msg.what = MSG_RESET;
        handler.sendMessage(msg);
    }

    public void start() {
        // Checked on the caller's thread before queuing. Before onPrepared the request is dropped,
        // not deferred, so playback then depends on playWhenReady or a later start().
        if(!prepared){
            log("not prepeared...");
            return;
        }
        Message msg = Message.obtain();
        msg.what = MSG_START;
        handler.sendMessage(msg);
    }

    public void stop() {
        handler.sendEmptyMessage(MSG_STOP);
    }

    /**
     * 更新缓冲的进度 0-100
     */
    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        mainHandler.post(() -> {
            if (bufferingListener != null) {
                bufferingListener.onBufferingUpdate(mp, percent);
            }
        });
    }

    /**
     * video 播放完成，UI thread
     */
    @Override
    public void onCompletion(IMediaPlayer mp) {
        // prepared is cleared here, so getDuration and getCurrentPosition return 0 after
        // completion until the next preparation.
        prepared = false;
        // After an error the completion event is suppressed, so listeners see onError but not
        // onCompletion.
        if (!errored) {
            mainHandler.post(() -> {
                if (completionListener != null) {
                    completionListener.onCompletion(mp);
                }
            });
        }

    }

    /**
     * 播放出现异常
     */
    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        // Set before posting, so an onCompletion that follows this error is filtered out. With
        // Android's MediaPlayer, returning false makes it go on to call onCompletion.
        errored = true;
        mainHandler.post(() -> {
            if (errorListener != null) {
                errorListener.onError(mp, what, extra);
            }
        });
        return false;
    }

    /**
     * 相关信息， UI thread
     */
    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        mainHandler.post(() -> {
            if (infoListener != null) {
                infoListener.onInfo(mp, what, extra);
            }
        });
        return false;
    }

    /**
     * video 准备完毕，可以播放，UI thread
     */
    @Override
    public void onPrepared(IMediaPlayer mp) {
        // Clears any earlier error, so the next completion is reported again.
        prepared = true;
        errored = false;
        // The surface may have been set before this player existed or was reset, so it is applied
        // again here.
        if(surface!=null){
            player.setSurface(surface);
            PlayerLog.log("1frame","onPrepared... setSurface");
        }
        // Needs both autoPlay and a surface. Without a surface, setPlayerDisplay starts playback
        // once one arrives.
        if (playWhenReady && surface != null ) {
            startPlayer();
            PlayerLog.log("1frame","onPrepared... startPlayer");
        }
        mainHandler.post(() -> {
            if (preparedListener != null) {
                preparedListener.onPrepared(mp);
            }
        });
    }

    /**
     * seek 完毕后回调，UI thread
     */
    @Override
    public void onSeekComplete(IMediaPlayer mp) {
        mainHandler.post(() -> {
            if (seekCompleteListener != null) {
                seekCompleteListener.onSeekComplete(mp);
            }
        });
    }

    /**
     * 视频尺寸发生变化，UI thread
     */
    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height,
            int sarNum, int sarDen) {
        mainHandler.post(() -> {
            if (videoSizeListener != null) {
                videoSizeListener.onVideoSizeChanged(mp, width, height, sarNum, sarDen);
            }
        });
    }

    //get the tcp speed
    public long getTcpSpeed() {
        // Only IjkMediaPlayer reports a TCP speed; any other player, or none, gives 0.
        if(player!=null && player instanceof IjkMediaPlayer) {
            return ((IjkMediaPlayer)player).getTcpSpeed();
        }
        return 0;
    }

    public long getDuration() {
        // Returns 0 before onPrepared and after a reset, stop or completion.
        return isPrepared() ? player.getDuration() : 0;
    }

    public boolean isPlaying() {
        try {
            // Any Throwable from the player is logged and reported as not playing.
            return player != null && player.isPlaying();
        } catch (Throwable e) {
            log("ijk isPlaying exception："+e.getMessage());
            return false;
        }
    }

    public boolean isPrepared() {
        return player != null && prepared;
    }

    private void setPlayerDisplay(Message msg) {
        log("on setPlayerDisplay setSurface " + hashCode());
        // Compares references, so passing the same Surface again does nothing. A null replaces the
        // stored surface and is handed to the player.
        if(this.surface != msg.obj){
            this.surface = (Surface)msg.obj;
            if (player != null) {
                player.setSurface(surface);
                PlayerLog.log("1frame","setPlayerDisplay... ");
                // Covers preparation finishing before a surface existed: onPrepared skipped the
                // start, so it happens here.
                if (playWhenReady && prepared) {
                    if(!player.isPlaying()){
                        startPlayer();
                        PlayerLog.log("1frame","setPlayerDisplay... startPlayer "+player.isPlaying());
                    }
                }
            }
        }
    }

    public void seekTo(long pos) {
        Message msg = Message.obtain();
        msg.what = MSG_SEEK;
        // pos is boxed to Long, matching the cast in handleMessage.
        msg.obj = pos;
        handler.sendMessage(msg);
    }

    /**
     * playerType is 0 unless changed, which selects ijkplayer. Listeners are registered on every
     * open because the player instance may be new. Any exception is reported to errorListener,
     * and prepared stays false.
     */
    private void initPlayer(Message msg) {
        try {
            if (playerType == 0) {
                initIjkPlayer(msg);
            } else {
                initAndroidPlayer(msg);
            }

            player.setOnCompletionListener(this);
            player.setOnBufferingUpdateListener(this);
            player.setOnPreparedListener(this);
            player.setOnSeekCompleteListener(this);
            player.setOnErrorListener(this);
            player.setOnInfoListener(this);
            player.setOnVideoSizeChangedListener(this);
            player.setScreenOnWhilePlaying(true);
            // Returns at once; onPrepared later sets prepared and may start playback.
            player.prepareAsync();
            // Mute from PlayOptions is applied to the new or reset player on every open.
            applyMute(((PlayOptions)msg.obj).isMuted());
        } catch (Exception e) {
            e.printStackTrace();
            onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    public void setOption(String name,String value){
        // The pair clearOption/headers empties the map. Any other name is stored with its value,
        // but a null or empty value is ignored and leaves an earlier value in place. For example,
        // setOption("User-Agent", ua) enables the proxy rewrite in setDataSource.
        if(TextUtils.equals(name,"clearOption")&& TextUtils.equals(value,"headers")){
            headers.clear();
        }else {
            if(!TextUtils.isEmpty(value)) {
                headers.put(name,value);
            }
        }
    }

    public long getCurrentPosition() {
        return isPrepared() ? player.getCurrentPosition() : 0;
    }

    private void initIjkPlayer(Message msg){
        // An existing IjkMediaPlayer is reset and reused; a player of the other kind is released
        // and replaced.
        if(player!=null && player instanceof IjkMediaPlayer){
            log("resetPlayer IjkMediaPlayer");
            resetPlayer();
            log("resetPlayer IjkMediaPlayer end");
        }else{
            if(player!=null){
                releasePlayer();
            }
            log("new IjkMediaPlayer");
            player = new IjkMediaPlayer();
        }
        IjkMediaPlayer ijkPlayer = (IjkMediaPlayer) player;
        ijkPlayer.setLogEnabled(PlayerLog.isDebug());
        IjkMediaPlayer.native_setLogLevel(IjkMediaPlayer.IJK_LOG_SILENT);
        ijkPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try{// 设置缓冲大小等播放参数
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1);
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 1);
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change", 1);
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "soundtouch", 1);
            // 2*1024*1024 = 2097152 bytes.
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max-buffer-size", 2*1024*1024);
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "min-frames", 15);
            String path = ((PlayOptions)msg.obj).getPath();
            Map<String,String> options = ((PlayOptions)msg.obj).getOptions();
            // With a non-empty options map, the path is opened with that map. A dns_cache_clear
            // value of "1" in it also sets the format option of the same name.
            if(options!=null && !options.isEmpty()){
                if("1".equals(options.get("dns_cache_clear"))){
                    ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "dns_cache_clear", 1);
                }
                ijkPlayer.setDataSource(path,options);
            }else{
                ijkPlayer.setDataSource(path);
            }
            ijkPlayer.setLooping(((PlayOptions)msg.obj).isLooping());
            // Speed is set only when it is positive and not 1; 0 or -1 leave the player's default.
            if(((PlayOptions)msg.obj).getSpeed()!=1 && ((PlayOptions)msg.obj).getSpeed()>0) {
                ijkPlayer.setSpeed(((PlayOptions) msg.obj).getSpeed());
            }
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 5);
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "reconnect", 1);
            // Keeps prepareAsync from starting playback itself, so onPrepared and setPlayerDisplay
            // decide with playWhenReady.
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0);
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 32);
        } catch(IOException e){
            e.printStackTrace();
            // Rethrown unchecked, so the catch in initPlayer reports it through onError.
            throw new IllegalStateException(e);
        }
        log("initIJKPlayer end...");
    }

    public void setDataSource(String path) {
        setDataSource(path, true);
    }

    public void setDataSource(String path, boolean autoPlay) {
        // Defaults: not looping, speed 1, not muted. The five-argument order is path, looping,
        // speed, autoPlay, muted.
        setDataSource(path,false,1,autoPlay,false);
    }

    public void setDataSource(String path, boolean autoPlay,boolean looping) {
        // autoPlay and looping are passed in the five-argument order, with looping first.
        setDataSource(path,looping,1,autoPlay,false);
    }

    public void setDataSource(String path, boolean looping, float speed, boolean autoPlay, boolean muted) {
        // A null or empty path queues nothing, so the player keeps its current source.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        Message msg;
        // 通过本地代理播放 http 地址
        if (useProxy && path.startsWith("http") && headers!=null && headers.containsKey("User-Agent")) {
            // Applies only when the path starts with "http" (https included) and setOption stored
            // a User-Agent; the proxy is looked up by that User-Agent.
            path = ProxyCacheManager.getProxy(headers.get("User-Agent")).getProxyUrl(path);
        }
        // Written before MSG_OPEN is queued, so the new value is in place when this source is
        // prepared.
        playWhenReady = autoPlay;
        msg = Message.obtain();
        msg.what = MSG_OPEN;
        msg.obj = new PlayOptions(path, looping, speed,muted,headers);
        handler.sendMessage(msg);
    }

    private void seekInternal(long pos) {
        // Seeks that arrive before onPrepared are dropped, not kept for later.
        if (player != null && isPrepared()) {
            try {
                XrayIjkplayerInstrument.invokeSeekTo(player, pos);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Queued like every other request, so the surface is applied in order with opens and resets.
     */
    public void setSurface(Surface surface) {
        Message msg = Message.obtain();
        msg.what = MSG_SET_SURFACE;
        msg.obj = surface;
        handler.sendMessage(msg);
    }

    /**
     * A negative pos starts playback without seeking.
     */
    public void seekAndStart(long pos){
        Message msg = Message.obtain();
        msg.what = MSG_SEEK_START;
        msg.obj = pos;
        handler.sendMessage(msg);
    }

    //静音
    public void setMuted(boolean muted){
        Message msg = Message.obtain();
        msg.what = MSG_SET_VOLUME;
        msg.obj = muted;
        handler.sendMessage(msg);
    }

    public void setSpeed(float speed){
        Message msg = Message.obtain();
        msg.what = MSG_SET_SPEED;
        msg.obj = speed;
        handler.sendMessage(msg);
    }

    public boolean isIjkPlayer(){
        return player != null && player instanceof IjkMediaPlayer;
    }

    private void initAndroidPlayer(Message msg){
        // Same reuse rule as initIjkPlayer. Here the audio stream type is set only on a new
        // instance, while the ijk path sets it on every open.
        if(player!=null && player instanceof AndroidMediaPlayer){
            log("resetPlayer AndroidMediaPlayer");
            resetPlayer();
        }else{
            if(player!=null){
                releasePlayer();
            }
            log("new AndroidMediaPlayer");
            player = new AndroidMediaPlayer();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }
        try {
            String path = ((PlayOptions)msg.obj).getPath();
            player.setDataSource(path);
            player.setLooping(((PlayOptions)msg.obj).isLooping());
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    private void applyMute(boolean muted){
        if(player!=null){
            // Mute sets volume 0 on both channels and unmute sets 1; the earlier volume is not
            // kept.
            float volume = muted ? 0 : 1f;
            player.setVolume(volume, volume);
        }
    }

    private void applySpeed(float speed){
        // Speed changes reach only an IjkMediaPlayer; with any other player, or none, the request
        // has no effect.
        if(isIjkPlayer()) {
            ((IjkMediaPlayer)player).setSpeed(speed);
        }
    }

    // Logger
    private void log(String log) {
        PlayerLog.log(TAG, log);
    }

    /**
     * The listener fields are read when the posted runnable runs, so a listener set or cleared
     * before then is the one called.
     */
    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener preparedListener) {
        this.preparedListener = preparedListener;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    public void setOnVideoSizeChangedListener(
            IMediaPlayer.OnVideoSizeChangedListener videoSizeListener) {
        this.videoSizeListener = videoSizeListener;
    }

    public void setOnBufferingUpdateListener(
            IMediaPlayer.OnBufferingUpdateListener bufferingListener) {
        this.bufferingListener = bufferingListener;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener infoListener) {
        this.infoListener = infoListener;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setOnSeekCompleteListener(
            IMediaPlayer.OnSeekCompleteListener seekCompleteListener) {
        this.seekCompleteListener = seekCompleteListener;
    }

}
