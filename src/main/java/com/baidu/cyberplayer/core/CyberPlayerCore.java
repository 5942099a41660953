/*
 * Wraps a native media player for Android: prepareAsync starts a worker thread that waits for a
 * render surface and passes the media path and HTTP options to native code. Native code then
 * reports back through the static onNativeEvent callback. That callback either updates shared
 * static fields (position, duration, video size, playing flag, PlayerState) and wakes the Java
 * thread blocked on that value's lock, or queues a Message for MessageHandler. MessageHandler runs
 * on a dedicated HandlerThread, calls the registered listeners and uploads playback statistics.
 * Call loadNativeLibraries before prepareAsync, because it creates the handler that event delivery
 * needs; almost all player state is static, so every instance in the process shares it.
 */
package com.baidu.cyberplayer.core;

import android.content.ContentValues;
import android.content.Context;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;
import android.view.SurfaceHolder;

import com.baidu.cyberplayer.utils.CyberLog;
import com.baidu.cyberplayer.utils.FileUtils;
import com.baidu.cyberplayer.utils.Logger;
import com.baidu.cyberplayer.utils.NetworkUtils;
import com.baidu.cyberplayer.utils.PermissionUtils;
import com.baidu.cyberplayer.utils.StatsUploader;

import java.io.File;
import java.nio.ByteBuffer;

import org.json.JSONException;
import org.json.JSONObject;

class CyberPlayerCore {
    /**
     * Body of the player thread started by prepareAsync. On each failure path it sets playing to
     * false and state to PLAYER_IDLE before posting a code-100 event, so MessageHandler takes its
     * error branch and a stop() blocked in PLAYER_PREPARING can leave its loop.
     */
    private class PrepareRunnable implements Runnable {
        private ContentValues values = null;

        public PrepareRunnable(ContentValues values) {
            this.values = values;
        }

        @Override
        public void run() {
            // With a null ContentValues the thread ends at once, without posting any event and
            // without changing state.
            if (this.values != null) {
                if (!CyberPlayerCore.this.surfaceReady) {
                    // If there is no render view, no surface can ever arrive, so this fails at
                    // once with error 304 instead of waiting.
                    if (renderView == null) {
                        playing = false;
                        state = PlayerState.PLAYER_IDLE;
                        CyberPlayerCore.postEvent(100, 304, 0);
                        return;
                    }
                    // give the surface some time to become ready
                    synchronized (surfaceLock) {
                        try {
                            // Returns when another thread notifies surfaceLock or after 5000 ms,
                            // whichever comes first; the flag is tested again below because a
                            // timeout also ends the wait.
                            surfaceLock.wait(5000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    if (!CyberPlayerCore.this.surfaceReady) {
                        playing = false;
                        state = PlayerState.PLAYER_IDLE;
                        CyberPlayerCore.postEvent(100, 304, 0);
                        return;
                    }
                }
                // renderView is a static field shared across threads, so it is checked again right
                // before it is used.
                if (renderView == null) {
                    playing = false;
                    state = PlayerState.PLAYER_IDLE;
                    CyberPlayerCore.postEvent(100, -1101, 0);
                    return;
                }
                renderView.initRender();
                renderView.setRenderMode(CyberPlayerCore.this.renderMode);
                String asString = this.values.getAsString("path");
                String asString2 = this.values.getAsString("User-Agent");
                String asString3 = this.values.getAsString("Referer");
                String asString4 = this.values.getAsString("http-header");
                // Three slots, but only the first two are filled, and only when an HTTP header
                // string was given; otherwise every slot stays null.
                String[] strArr = new String[3];
                if (asString4 != null) {
                    strArr[0] = "key-http-header";
                    strArr[1] = asString4;
                }
                // A null path posts error 301 and never calls into native code.
                if (asString != null) {
                    CyberPlayerCore.this.nativeInitpath(0, asString, asString2, asString3, strArr);
                } else {
                    playing = false;
                    state = PlayerState.PLAYER_IDLE;
                    CyberPlayerCore.postEvent(100, 301, 0);
                }
            }
        }
    }

    /**
     * Runs on the looper of the HandlerThread created in loadNativeLibraries, so every listener
     * callback runs on that thread, not on the native thread or the caller's thread. Each
     * message's what, arg1 and arg2 come from postEvent.
     */
    class MessageHandler extends Handler {
        /**
         * Rebuilt for each statistics upload and set back to null when building the payload
         * throws.
         */
        private JSONObject json = null;
        private CyberPlayerCore player;

        public MessageHandler(CyberPlayerCore cyberPlayerCore, Looper looper) {
            super(looper);
            this.player = cyberPlayerCore;
        }

        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    if (CyberPlayerCore.this.preparedListener != null) {
                        CyberPlayerCore.this.preparedListener.onPrepared(this.player);
                        return;
                    }
                    return;
                case 2:
                    int i;
                    // Blocks until the player thread has ended, so onCompletion runs only after
                    // the native playback loop has returned.
                    this.player.joinPlayerThread();
                    if (CyberPlayerCore.this.completionListener != null) {
                        Logger.debug("CyberPlayerCore", "CyberPlayer on complete->listener oncomplete");
                        CyberPlayerCore.this.completionListener.onCompletion(this.player);
                    }
                    if (CyberPlayerCore.this.playbackEndListener != null) {
                        Logger.debug("CyberPlayerCore", "CyberPlayer on complete->listener oncomplete");
                        CyberPlayerCore.this.playbackEndListener.onPlaybackEnd(this.player, message.arg1);
                    }
                    // Play time in whole seconds: a start at 10,000 ms and completion at 73,500 ms
                    // gives 63.5, which the cast truncates to 63; -1 means start() was not called
                    // after the last prepare, so 0 is reported.
                    if (CyberPlayerCore.this.playStartTime != -1) {
                        i = (int) ((System.currentTimeMillis() - CyberPlayerCore.this.playStartTime) / 1000.0d);
                        Logger.info("CyberPlayerCore", "Video play duration: " + i);
                    } else {
                        Logger.warn("CyberPlayerCore", "No duration infomation!");
                        i = 0;
                    }
                    // The statistics payload uses fixed two-character keys and a fixed event code
                    // string; dimensions and duration come from the static fields that
                    // onNativeEvent fills in.
                    this.json = new JSONObject();
                    try {
                        this.json.put("04", CyberPlayerCore.this.dataSource);
                        this.json.put("05", CyberPlayerCore.reportedWidth);
                        this.json.put("06", CyberPlayerCore.reportedHeight);
                        this.json.put("07", CyberPlayerCore.duration);
                        this.json.put("08", i);
                        this.json.put("03", CyberPlayerCore.networkType);
                        this.json.put("01", "010101");
                        StatsUploader.upload(CyberPlayerCore.context, this.json);
                    } catch (JSONException e) {
                        this.json = null;
                        Log.d("CyberPlayerCore", "error:" + e.getMessage());
                    }
                    // Passing false releases a held wake lock and turns keep-screen-on off through
                    // updateKeepScreenOn.
                    CyberPlayerCore.this.updateWakeLock(false);
                    return;
                case 3:
                    if (CyberPlayerCore.this.bufferUpdateListener != null) {
                        CyberPlayerCore.this.bufferUpdateListener.onBufferUpdate(this.player, message.arg1);
                        return;
                    }
                    return;
                case 4:
                    if (CyberPlayerCore.this.seekCompleteListener != null) {
                        CyberPlayerCore.this.seekCompleteListener.onSeekComplete(this.player);
                        return;
                    }
                    return;
                case 5:
                    if (CyberPlayerCore.this.videoSizeChangedListener != null) {
                        CyberPlayerCore.this.videoSizeChangedListener.onVideoSizeChanged(this.player, message.arg1, message.arg2);
                        return;
                    }
                    return;
                case 6:
                    if (CyberPlayerCore.this.statusListener != null) {
                        CyberPlayerCore.this.statusListener.onStatus(this.player, message.arg1);
                        return;
                    }
                    return;
                case 7:
                    if (CyberPlayerCore.this.networkStatusListener != null) {
                        CyberPlayerCore.this.networkStatusListener.onNetworkStatus(this.player, message.arg1);
                        return;
                    }
                    return;
                case 8:
                    if (CyberPlayerCore.this.bufferingStatusListener != null) {
                        CyberPlayerCore.this.bufferingStatusListener.onBufferingStatus(this.player, message.arg1);
                        return;
                    }
                    return;
                case 100:
                    boolean onError;
                    // Error path: the player thread is joined first, as for completion, so
                    // listeners never see it still running.
                    this.player.joinPlayerThread();
                    if (CyberPlayerCore.this.errorListener != null) {
                        onError = CyberPlayerCore.this.errorListener.onError(this.player, message.arg1, message.arg2);
                    } else {
                        onError = false;
                    }
                    // onCompletion is skipped when the error listener returns true, that is, when
                    // it reports the error as handled; onPlaybackEnd below is called either way,
                    // with the error code.
                    if (CyberPlayerCore.this.completionListener != null && !onError) {
                        CyberPlayerCore.this.completionListener.onCompletion(this.player);
                    }
                    if (CyberPlayerCore.this.playbackEndListener != null) {
                        CyberPlayerCore.this.playbackEndListener.onPlaybackEnd(this.player, message.arg1);
                    }
                    // Wakes a thread waiting in stop(). Error paths set state to PLAYER_IDLE
                    // before posting this event, so that thread's loop ends.
                    synchronized (CyberPlayerCore.nativePreparedLock) {
                        CyberPlayerCore.nativePreparedLock.notify();
                    }
                    this.json = new JSONObject();
                    try {
                        this.json.put("04", CyberPlayerCore.this.dataSource);
                        this.json.put("10", message.arg1);
                        this.json.put("03", CyberPlayerCore.networkType);
                        this.json.put("01", "010201");
                        StatsUploader.upload(CyberPlayerCore.context, this.json);
                    } catch (JSONException e2) {
                        this.json = null;
                        Log.d("CyberPlayerCore", "error:" + e2.getMessage());
                    }
                    CyberPlayerCore.this.updateWakeLock(false);
                    return;
                case 200:
                    if (CyberPlayerCore.this.infoListener != null) {
                        CyberPlayerCore.this.infoListener.onInfo(this.player, message.arg1, message.arg2);
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Moves from IDLE to PREPARING (prepareAsync), then NATIVEPREPARED (native event 11), then
     * PREPARED (native event 5). Errors, completion, release and reset return it to IDLE.
     */
    private enum PlayerState {
        PLAYER_IDLE,
        PLAYER_PREPARING,
        PLAYER_NATIVEPREPARED,
        PLAYER_PREPARED
    }

    public interface OnBufferUpdateListener {
        void onBufferUpdate(CyberPlayerCore cyberPlayerCore, int i);
    }

    public interface OnBufferingStatusListener {
        void onBufferingStatus(CyberPlayerCore cyberPlayerCore, int i);
    }

    public interface OnCompletionListener {
        void onCompletion(CyberPlayerCore cyberPlayerCore);
    }

    public interface OnErrorListener {
        boolean onError(CyberPlayerCore cyberPlayerCore, int i, int i2);
    }

    public interface OnInfoListener {
        boolean onInfo(CyberPlayerCore cyberPlayerCore, int i, int i2);
    }

    public interface OnNetworkStatusListener {
        void onNetworkStatus(CyberPlayerCore cyberPlayerCore, int i);
    }

    public interface OnPlaybackEndListener {
        void onPlaybackEnd(CyberPlayerCore cyberPlayerCore, int i);
    }

    public interface OnPreparedListener {
        void onPrepared(CyberPlayerCore cyberPlayerCore);
    }

    public interface OnSeekCompleteListener {
        void onSeekComplete(CyberPlayerCore cyberPlayerCore);
    }

    public interface OnStatusListener {
        void onStatus(CyberPlayerCore cyberPlayerCore, int i);
    }

    public interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(CyberPlayerCore cyberPlayerCore, int i, int i2);
    }

    /**
     * Static and replaced each time loadNativeLibraries runs. The handler keeps a reference to the
     * instance that created it, so that instance's listeners receive all posted events.
     */
    private static MessageHandler listenerHandler;
    /**
     * Each lock guards one value written by onNativeEvent. The getters wait on it after sending a
     * request to native code, and the callback's notify wakes one waiter.
     */
    private static final Object durationLock = new Object();
    private static final Object positionLock = new Object();
    private static final Object videoWidthLock = new Object();
    private static final Object videoHeightLock = new Object();
    private static final Object playingLock = new Object();
    static final Object surfaceLock = new Object();
    private static final Object nativePreparedLock = new Object();
    private static final Object releaseLock = new Object();
    static RenderView renderView = null;
    /**
     * Shared by every prepare. Entries are only put, never removed, so a Referer or http-header
     * value from an earlier prepare stays in later ones unless it is overwritten.
     */
    private static ContentValues playParams = new ContentValues();
    private static String userAgent = null;
    private static String refererKey = null;
    private static String referer = null;
    private static String httpHeader = null;
    /**
     * Either a short[] or a byte[], chosen by createAudioTrack from the sample format, and
     * returned to its caller as a plain Object.
     */
    private static Object audioBuffer = null;
    private static Thread audioThread = null;
    static AudioTrack audioTrack = null;
    /**
     * Decoded from packed native events 12 and 15; the renderer's target buffer matches these
     * dimensions.
     */
    private static int videoWidth = 0;
    private static int videoHeight = 0;
    private static int videoFlags = 0;
    private static int logLevel = 0;
    private static long bufferSize = 0;
    private static volatile int currentPosition = 0;
    private static volatile int duration = 0;
    /**
     * Values returned by getVideoWidth and getVideoHeight, written both by size replies and by
     * event 12.
     */
    private static volatile int reportedWidth = 0;
    private static volatile int reportedHeight = 0;
    /**
     * Set by native event 19 and returned by getMediaInfo(2).
     */
    private static int infoValue = 0;
    private static volatile boolean playing = false;
    /**
     * While true, postEvent drops every event. release and reset set it to true; prepareAsync and
     * reset clear it again.
     */
    private static boolean released = false;
    public static Context context = null;
    private static String pluginDir = null;
    private static String corePluginDir = null;
    private static String playerLibPath = null;
    private static String coreLibPath = null;
    /**
     * Static, so a state change made through one instance is seen by every instance.
     */
    private static PlayerState state = PlayerState.PLAYER_IDLE;
    /**
     * Captured at each prepareAsync and included in every statistics upload.
     */
    private static String networkType = "";
    public static boolean libLoadFailed = false;
    private OnPreparedListener preparedListener;
    private OnStatusListener statusListener;
    private OnCompletionListener completionListener;
    private OnPlaybackEndListener playbackEndListener;
    private OnBufferUpdateListener bufferUpdateListener;
    private OnBufferingStatusListener bufferingStatusListener;
    private OnNetworkStatusListener networkStatusListener;
    private OnSeekCompleteListener seekCompleteListener;
    private OnVideoSizeChangedListener videoSizeChangedListener;
    private OnErrorListener errorListener;
    private OnInfoListener infoListener;
    private HandlerThread handlerThread;
    private boolean screenOnWhilePlaying;
    private boolean stayAwake;
    private SurfaceHolder surfaceHolder = null;
    boolean surfaceReady = false;
    private String dataSource = null;
    private PowerManager.WakeLock wakeLock = null;
    private Thread playerThread = null;
    /**
     * Wall-clock start time in milliseconds, or -1 when there is no start time to measure from.
     */
    private long playStartTime = -1;
    /**
     * Only 1 or 2 are kept; setRenderMode turns any other value into 2.
     */
    public int renderMode = 2;
    private SurfaceHolder.Callback surfaceCallback = new SurfaceCallback(this);

    public CyberPlayerCore(Context context) {
        // Stored in a static field, so each new instance replaces the context used by every
        // instance for statistics and network checks.
        CyberPlayerCore.context = context;
        PermissionUtils.checkPermission(context, "android.permission.INTERNET");
    }

    private native void onNativeMsgSend(int i, int i2);

    /**
     * Static entry point for native code: i is the value and i2 selects the kind of event. Reply
     * kinds 0 to 4 store a value and notify its lock; the other kinds change state or forward the
     * event to postEvent. Unknown kinds are ignored, and 0 is returned in every case.
     */
    public static int onNativeEvent(int i, int i2) {
        switch (i2) {
            case 0:
                synchronized (positionLock) {
                    currentPosition = i;
                    positionLock.notify();
                }
                break;
            case 1:
                synchronized (durationLock) {
                    duration = i;
                    // A negative duration from native code is clamped to 0, so getDuration never
                    // returns a negative number.
                    if (duration < 0) {
                        duration = 0;
                    }
                    durationLock.notify();
                }
                break;
            case 2:
                synchronized (videoWidthLock) {
                    reportedWidth = i;
                    videoWidthLock.notify();
                }
                break;
            case 3:
                synchronized (videoHeightLock) {
                    reportedHeight = i;
                    videoHeightLock.notify();
                }
                break;
            case 4:
                synchronized (playingLock) {
                    // In this reply 0 means playing, while event 13 below treats any nonzero value
                    // as playing.
                    playing = i == 0;
                    playingLock.notify();
                }
                break;
            case 5:
                // Only this event moves state to PLAYER_PREPARED, which enables the getters,
                // start, pause and seekTo.
                state = PlayerState.PLAYER_PREPARED;
                postEvent(1, 0, 0);
                break;
            case 6:
                playing = false;
                state = PlayerState.PLAYER_IDLE;
                postEvent(100, i, 0);
                break;
            case 7:
                playing = false;
                state = PlayerState.PLAYER_IDLE;
                postEvent(2, i, 0);
                break;
            case 8:
                // A value of 1 becomes info code 701 and any other value becomes 702; both go to
                // the info listener.
                postEvent(200, i == 1 ? 701 : 702, 0);
                break;
            case 9:
                postEvent(7, i, 0);
                break;
            case 10:
                postEvent(4, 0, 0);
                break;
            case 11:
                // Sets the state before notifying, so a stop() waiting on PLAYER_PREPARING sees
                // the change when it wakes.
                state = PlayerState.PLAYER_NATIVEPREPARED;
                synchronized (nativePreparedLock) {
                    nativePreparedLock.notify();
                }
                break;
            case 12:
                // packed value: height in bits 0-11, width in bits 12-23, flags in bits 24-27
                videoHeight = i & 0xfff;
                videoWidth = (i & 0xfff000) >> 12;
                videoFlags = (i & 0xf000000) >> 24;
                try {
                    // The target buffer is handed to native code only when both dimensions are
                    // positive; the reported size below is updated regardless.
                    if (renderView != null && videoWidth > 0 && videoHeight > 0) {
                        renderView.setVideoSize(videoWidth, videoHeight, videoFlags);
                        nativeSetVpTargetBuf(renderView.getTargetBuffer());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                reportedWidth = videoWidth;
                reportedHeight = videoHeight;
                break;
            case 13:
                playing = i != 0;
                postEvent(6, i, 0);
                break;
            case 15:
                // Same bit packing as event 12. The render buffer is released, detached and
                // rebuilt only when width or height changed; the flags stored by event 12 are
                // reused for setVideoSize, while this event's flags go to setFrameFlags on every
                // call.
                int i2New = (i & 0xfff000) >> 12;
                int i3 = i & 0xfff;
                int i4 = (i & 0xf000000) >> 24;
                try {
                    if (renderView != null) {
                        if (i2New != videoWidth || i3 != videoHeight) {
                            renderView.releaseBuffer();
                            nativeDetachVpTargetBuf();
                            videoWidth = i2New;
                            videoHeight = i3;
                            renderView.setVideoSize(videoWidth, videoHeight, videoFlags);
                            nativeSetVpTargetBuf(renderView.getTargetBuffer());
                        }
                        renderView.setFrameFlags(i4);
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                break;
            case 16:
                postEvent(3, i, 0);
                break;
            case 17:
                postEvent(200, 850, i);
                break;
            case 18:
                postEvent(200, 851, i);
                break;
            case 19:
                infoValue = i;
                break;
            case 20:
                postEvent(8, i, 0);
                break;
            default:
                break;
        }
        return 0;
    }

    /**
     * Delivery is asynchronous, because sendMessage only queues the message on the handler thread.
     * Events are silently dropped after release or before loadNativeLibraries has created the
     * handler.
     */
    private static void postEvent(int i, int i2, int i3) {
        if (!released && listenerHandler != null) {
            Message message = new Message();
            message.what = i;
            message.arg1 = i2;
            message.arg2 = i3;
            listenerHandler.sendMessage(message);
        }
    }

    /**
     * Priority 10 is Thread.MAX_PRIORITY, so the audio thread runs ahead of normal threads.
     */
    public static void startAudioThread() {
        audioThread = new Thread(new AudioRunnable());
        audioThread.setPriority(10);
        audioThread.start();
    }

    /**
     * join blocks the caller until the audio thread ends. The track is then stopped and both
     * references are cleared, so a later createAudioTrack starts from scratch.
     */
    public static void stopAudioThread() {
        if (audioThread != null) {
            try {
                audioThread.join();
            } catch (Exception e) {
            }
            audioThread = null;
        }
        if (audioTrack != null) {
            audioTrack.stop();
            audioTrack = null;
        }
    }

    /**
     * Writes in a loop until the whole array is consumed. A positive count advances the offset, 0
     * sleeps 1 ms and retries, and a negative AudioTrack error code drops the rest of the array.
     * For example, 4096 bytes written as 3000 and then 1096 take two passes.
     */
    public static void writeAudioBytes(byte[] bArr) {
        if (bArr != null && audioTrack != null) {
            int i = 0;
            while (i < bArr.length) {
                int write = audioTrack.write(bArr, i, bArr.length - i);
                if (write > 0) {
                    i += write;
                } else if (write != 0) {
                    return;
                } else {
                    try {
                        Thread.sleep(1);
                    } catch (InterruptedException e) {
                    }
                }
            }
        }
    }

    /**
     * Same write loop as writeAudioBytes, for 16-bit samples.
     */
    public static void writeAudioShorts(short[] sArr) {
        if (sArr != null && audioTrack != null) {
            int i = 0;
            while (i < sArr.length) {
                int write = audioTrack.write(sArr, i, sArr.length - i);
                if (write > 0) {
                    i += write;
                } else if (write != 0) {
                    return;
                } else {
                    try {
                        Thread.sleep(1);
                    } catch (InterruptedException e) {
                    }
                }
            }
        }
    }

    /**
     * i is the sample rate, z selects 16-bit samples (short buffer), z2 selects stereo and i2 is
     * the frame count. The constants follow AudioFormat: channel config 3 is stereo and 2 is mono;
     * encoding 2 is 16-bit PCM and 3 is 8-bit PCM. Returns the sample buffer on success and null
     * if the track cannot be created.
     */
    public static Object createAudioTrack(int i, boolean z, boolean z2, int i2) {
        int i3 = 3;
        int i4;
        if (z2) {
            i4 = 3;
        } else {
            i4 = 2;
        }
        if (z) {
            i3 = 2;
        }
        // Bytes per frame: 16-bit stereo gives 2 * 2 = 4, while 8-bit mono gives 1.
        int i5 = (z ? 2 : 1) * (z2 ? 2 : 1);
        if (z) {
            // Sized in samples rather than bytes, so 1024 stereo frames give 2048 entries. The
            // buffer is allocated and kept even when track creation fails below.
            audioBuffer = new short[((!z2 ? 1 : 2) * i2)];
        } else {
            audioBuffer = new byte[((!z2 ? 1 : 2) * i2)];
        }
        // Converts the platform minimum buffer size from bytes to frames, rounding up: a 7000-byte
        // minimum with 4 bytes per frame gives (7000 + 3) / 4 = 1750 frames, and the larger of
        // that and i2 is used.
        i2 = Math.max(i2, ((AudioTrack.getMinBufferSize(i, i4, i3) + i5) - 1) / i5);
        try {
            // Stream type 3 is STREAM_MUSIC and mode 1 is MODE_STREAM; the buffer size argument is
            // in bytes, so frames are multiplied by bytes per frame.
            audioTrack = new AudioTrack(3, i, i4, i3, i2 * i5, 1);
            // State 0 is AudioTrack.STATE_UNINITIALIZED; in that case no audio thread is started.
            if (audioTrack.getState() == 0) {
                Logger.error("CyberPlayerCore", "AudioTrack uninitialized,sampleRate : " + i + ",audioFormat : " + i3 + ",channelConfig : " + i4);
                return null;
            }
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
            return null;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
        startAudioThread();
        return audioBuffer;
    }

    static native void nativeDetachVpTargetBuf();

    private native String nativeGetVersion();

    static native void nativeRunAudioThread();

    private static native void nativeSetVpTargetBuf(ByteBuffer byteBuffer);

    /**
     * Applied only in loadNativeLibraries, and only when the size is greater than 0.
     */
    public static void setBufferSize(long j) {
        bufferSize = j;
    }

    public static void setCorePluginDir(String str) {
        corePluginDir = str;
    }

    public static void setHttpHeader(String str) {
        httpHeader = str;
    }

    /**
     * Values outside 0 to 5 are ignored. The level reaches native code only in
     * loadNativeLibraries.
     */
    public static void setLogLevel(int i) {
        if (i >= 0 && i <= 5) {
            logLevel = i;
        }
    }

    public static void setNativeLibPaths(String str, String str2) {
        playerLibPath = str;
        coreLibPath = str2;
    }

    public static void setPluginDir(String str) {
        pluginDir = str;
    }

    /**
     * The referer value is sent only when the key equals key-referer, ignoring case.
     */
    public static void setReferer(String str, String str2) {
        refererKey = str;
        referer = str2;
    }

    public static void setUserAgent(String str) {
        userAgent = str;
    }

    /**
     * Returns seconds; 83,500 ms becomes 83.5. It waits up to one second for the native reply only
     * while playing. When paused it returns the last cached position without waiting, and it
     * returns 0 before PLAYER_PREPARED.
     */
    public double getCurrentPosition() {
        if (state != PlayerState.PLAYER_PREPARED) {
            return 0.0d;
        }
        onNativeMsgSend(32771, 0);
        int i = 0;
        synchronized (positionLock) {
            try {
                if (isPlaying()) {
                    positionLock.wait(1000);
                }
                i = currentPosition;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        double d = ((double) i) / 1000.0d;
        return d;
    }

    /**
     * Same request-and-wait pattern as getCurrentPosition, using the duration lock; the value is
     * clamped to 0 or more in onNativeEvent.
     */
    public double getDuration() {
        if (state != PlayerState.PLAYER_PREPARED) {
            return 0.0d;
        }
        onNativeMsgSend(32772, 0);
        int i = 0;
        synchronized (durationLock) {
            try {
                if (isPlaying()) {
                    durationLock.wait(1000);
                }
                i = duration;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        double d = ((double) i) / 1000.0d;
        return d;
    }

    /**
     * Unlike position and duration, this waits up to one second whether or not playback is
     * running, and then returns whatever reportedHeight holds.
     */
    public int getVideoHeight() {
        if (state != PlayerState.PLAYER_PREPARED) {
            return 0;
        }
        onNativeMsgSend(32773, 0);
        int i = 0;
        synchronized (videoHeightLock) {
            try {
                videoHeightLock.wait(1000);
                i = reportedHeight;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return i;
    }

    public int getVideoWidth() {
        if (state != PlayerState.PLAYER_PREPARED) {
            return 0;
        }
        onNativeMsgSend(32774, 0);
        int i = 0;
        synchronized (videoWidthLock) {
            try {
                videoWidthLock.wait(1000);
                i = reportedWidth;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return i;
    }

    /**
     * Blocks the caller until the player thread ends, then clears the reference so prepareAsync
     * can start a new thread. MessageHandler calls this on completion and error, and release and
     * reset call it as well.
     */
    public void joinPlayerThread() {
        if (this.playerThread != null) {
            try {
                this.playerThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            this.playerThread = null;
        }
    }

    public boolean isPlaying() {
        return state == PlayerState.PLAYER_PREPARED ? playing : false;
    }

    /**
     * Tries sources in this order: explicit library paths when both are set; otherwise both plugin
     * directories, preferring the core library in corePluginDir when that file exists; otherwise
     * pluginDir alone; otherwise the system library path. The core library is always loaded before
     * the player library.
     */
    public void loadNativeLibraries() {
        try {
            if (playerLibPath == null || coreLibPath == null) {
                if (!(corePluginDir == null || pluginDir == null)) {
                    if (FileUtils.fileExists(corePluginDir + File.separator + "libcyberplayer-core.so")) {
                        System.load(corePluginDir + File.separator + "libcyberplayer-core.so");
                        Log.d("CyberPlayerCore", "loading " + corePluginDir + File.separator + "libcyberplayer-core.so");
                    } else {
                        System.load(pluginDir + File.separator + "libcyberplayer-core.so");
                        Log.d("CyberPlayerCore", "loading " + pluginDir + File.separator + "libcyberplayer-core.so");
                    }
                    System.load(pluginDir + "/libcyberplayer.so");
                    Log.d("CyberPlayerCore", "loading " + pluginDir + "/libcyberplayer.so");
                } else if (pluginDir != null) {
                    System.load(pluginDir + File.separator + "libcyberplayer-core.so");
                    System.load(pluginDir + "/libcyberplayer.so");
                    Log.d("CyberPlayerCore", "loading " + pluginDir);
                } else {
                    System.loadLibrary("cyberplayer-core");
                    System.loadLibrary("cyberplayer");
                    Log.d("CyberPlayerCore", "loadLibrary");
                }
            } else {
                System.load(coreLibPath);
                System.load(playerLibPath);
            }
            libLoadFailed = false;
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
            libLoadFailed = true;
        }
        // A new listener thread and handler are created even when loading failed, and every call
        // starts another HandlerThread.
        this.handlerThread = new HandlerThread("player listeners handler thread", 0);
        this.handlerThread.start();
        listenerHandler = new MessageHandler(this, this.handlerThread.getLooper());
        state = PlayerState.PLAYER_IDLE;

        // Native setters are called only when the libraries loaded; calling them after a failed
        // load would raise UnsatisfiedLinkError.
        if (!libLoadFailed) {
            nativeSetLogLevel(logLevel);
            this.playStartTime = -1;
            if (bufferSize > 0) {
                nativeSetBufferSize(bufferSize);
            }
        }
    }

    public native MetaData nativeGetMetaData(String str);

    public void pause() throws IllegalStateException {
        if (state == PlayerState.PLAYER_PREPARED && isPlaying()) {
            // Sends the same message code as start(); the two calls differ only in their
            // playing-state checks.
            onNativeMsgSend(32778, 0);
        }
    }

    public void prepareAsync() throws IllegalStateException {
        Log.i("CyberPlayerCore", "prepare async begin");
        // Clears released, so events from the new session are delivered again.
        synchronized (releaseLock) {
            released = false;
            releaseLock.notify();
        }
        // Does nothing outside PLAYER_IDLE apart from logging; a second call while preparing or
        // prepared is ignored.
        if (state == PlayerState.PLAYER_IDLE) {
            if (this.playerThread != null) {
                throw new IllegalStateException("player status is idle, but the thread is running");
            }
            playParams.put("path", this.dataSource);
            playParams.put("User-Agent", userAgent);
            if (refererKey != null && refererKey.equalsIgnoreCase("key-referer")) {
                playParams.put("Referer", referer);
            }
            if (httpHeader != null) {
                playParams.put("http-header", httpHeader);
            }
            this.playStartTime = -1;
            this.playerThread = new Thread(new PrepareRunnable(playParams), "SDLThread");
            // The state is set before the thread starts, so a stop() issued right away waits for
            // native preparation instead of returning.
            state = PlayerState.PLAYER_PREPARING;
            this.playerThread.start();
            Log.i("CyberPlayerCore", "main thread start" + state);
            networkType = NetworkUtils.getNetworkType(context);
            Log.i("CyberPlayerCore", "Current network type: " + networkType);
        }
        Log.i("CyberPlayerCore", "prepare async end");
    }

    /**
     * In PLAYER_IDLE it only stops a leftover thread, joins it and quits the listener thread.
     * Otherwise it stops playback, sets released so late native events are dropped, joins the
     * player thread, frees the render buffer and clears shared static state, including the static
     * context. After release, loadNativeLibraries must run again before events can be delivered.
     */
    public void release() {
        if (state == PlayerState.PLAYER_IDLE) {
            Log.e("CyberPlayerCore", "player statu idle wait thread quit");
            if (this.playerThread != null) {
                stop();
            }
            joinPlayerThread();
            this.handlerThread.quit();
            libLoadFailed = false;
            return;
        }
        stop();
        synchronized (releaseLock) {
            released = true;
            releaseLock.notify();
        }
        joinPlayerThread();
        if (renderView != null) {
            renderView.releaseBuffer();
        }
        context = null;
        audioBuffer = null;
        audioThread = null;
        audioTrack = null;
        currentPosition = 0;
        duration = 0;
        reportedWidth = 0;
        reportedHeight = 0;
        infoValue = 0;
        playing = false;
        libLoadFailed = false;
        this.dataSource = null;
        userAgent = null;
        httpHeader = null;
        state = PlayerState.PLAYER_IDLE;
        this.handlerThread.quit();
        this.playStartTime = System.currentTimeMillis();
    }

    /**
     * Does the same stop and join as release, but keeps the listener thread, context, render view
     * and request options. released is cleared at the end so the next prepareAsync can deliver
     * events.
     */
    public void reset() {
        if (state == PlayerState.PLAYER_IDLE) {
            joinPlayerThread();
        } else {
            stop();
            synchronized (releaseLock) {
                released = true;
                releaseLock.notify();
            }
            joinPlayerThread();
            audioBuffer = null;
            audioThread = null;
            audioTrack = null;
            currentPosition = 0;
            duration = 0;
            playing = false;
            this.dataSource = null;
            state = PlayerState.PLAYER_IDLE;
            released = false;
            this.playStartTime = System.currentTimeMillis();
        }
    }

    /**
     * Key 0 returns the duration in seconds, key 2 returns the value from native event 19, and
     * every other key returns -1.
     */
    public double getMediaInfo(int i) {
        switch (i) {
            case 0:
                return getDuration();
            case 2:
                return (double) infoValue;
            default:
                return -1.0d;
        }
    }

    private native void nativeInitpath(int i, String str, String str2, String str3, String[] strArr);

    private native void nativeSetLogLevel(int i);

    private native void nativeSetBufferSize(long j);

    private static native void nativeSetGlesVersion(int i);

    /**
     * Seconds are converted to whole milliseconds, so 12.3456 becomes 12345; the call is ignored
     * unless the player is PLAYER_PREPARED.
     */
    public void seekTo(double d) throws IllegalStateException {
        if (state == PlayerState.PLAYER_PREPARED) {
            onNativeMsgSend(32789, (int) (1000.0d * d));
        }
    }

    public void setOnBufferUpdateListener(OnBufferUpdateListener onBufferUpdateListener) {
        this.bufferUpdateListener = onBufferUpdateListener;
    }

    public void setOnBufferingStatusListener(OnBufferingStatusListener onBufferingStatusListener) {
        this.bufferingStatusListener = onBufferingStatusListener;
    }

    public void setOnCompletionListener(OnCompletionListener onCompletionListener) {
        this.completionListener = onCompletionListener;
    }

    public void setOnErrorListener(OnErrorListener onErrorListener) {
        this.errorListener = onErrorListener;
    }

    public void setOnInfoListener(OnInfoListener onInfoListener) {
        this.infoListener = onInfoListener;
    }

    public void setOnNetworkStatusListener(OnNetworkStatusListener onNetworkStatusListener) {
        this.networkStatusListener = onNetworkStatusListener;
    }

    public void setOnPlaybackEndListener(OnPlaybackEndListener onPlaybackEndListener) {
        this.playbackEndListener = onPlaybackEndListener;
    }

    public void setOnPreparedListener(OnPreparedListener onPreparedListener) {
        this.preparedListener = onPreparedListener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener onSeekCompleteListener) {
        this.seekCompleteListener = onSeekCompleteListener;
    }

    public void setOnStatusListener(OnStatusListener onStatusListener) {
        this.statusListener = onStatusListener;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener onVideoSizeChangedListener) {
        this.videoSizeChangedListener = onVideoSizeChangedListener;
    }

    /**
     * The GLES version is passed to native code for any non-null view, but the view is installed
     * only in PLAYER_IDLE. The surface callback is moved from the old holder to the new one so
     * only one holder reports to this player.
     */
    public void setRenderView(RenderView view) {
        if (view != null) {
            boolean useGles2 = view.isGles2;
            if (useGles2) {
                nativeSetGlesVersion(1);
            } else {
                nativeSetGlesVersion(0);
            }
            Log.w("CyberPlayerCore", "glver" + useGles2);
            if (state == PlayerState.PLAYER_IDLE) {
                renderView = view;
                if (renderView != null) {
                    if (this.surfaceHolder != null) {
                        this.surfaceHolder.removeCallback(this.surfaceCallback);
                    }
                    this.surfaceHolder = renderView.getHolder();
                    this.surfaceHolder.addCallback(this.surfaceCallback);
                    renderView.setRenderMode(this.renderMode);
                    return;
                }
                this.surfaceHolder = null;
            }
        }
    }

    public void setDataSource(String url) {
        this.dataSource = url;
    }

    /**
     * The mode is applied to the view at once only when prepared; otherwise PrepareRunnable
     * applies it after initRender.
     */
    public void setRenderMode(int i) {
        if (i == 1 || i == 2) {
            this.renderMode = i;
        } else {
            this.renderMode = 2;
        }
        if (state == PlayerState.PLAYER_PREPARED && renderView != null) {
            renderView.setRenderMode(this.renderMode);
        }
    }

    /**
     * Records the start time used for the play duration reported on completion; the play-start log
     * is sent only when FileUtils accepts the data source path.
     */
    public void start() throws IllegalStateException {
        if (state == PlayerState.PLAYER_PREPARED && !isPlaying()) {
            onNativeMsgSend(32778, 0);
            this.playStartTime = System.currentTimeMillis();
            if (FileUtils.isValidPath(this.dataSource)) {
                CyberLog.getInstance(context).onPlayStart();
            }
        }
    }

    /**
     * In PLAYER_PREPARING it waits with no timeout until state changes, through native event 11 or
     * 5 or an error path, and then sends the stop message. In PLAYER_IDLE it returns without
     * contacting native code.
     */
    public void stop() throws IllegalStateException {
        Log.i("CyberPlayerCore", "enter stop");
        if (state == PlayerState.PLAYER_IDLE) {
            return;
        } else if (state == PlayerState.PLAYER_PREPARING) {
            // wait until the native side has finished preparing
            synchronized (nativePreparedLock) {
                try {
                    while (state == PlayerState.PLAYER_PREPARING) {
                        nativePreparedLock.wait();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            onNativeMsgSend(32779, 1);
        } else if (state == PlayerState.PLAYER_NATIVEPREPARED || state == PlayerState.PLAYER_PREPARED) {
            onNativeMsgSend(32779, 1);
        }
    }

    /**
     * The screen stays on only when both screenOnWhilePlaying and stayAwake are true; without a
     * holder nothing happens.
     */
    private void updateKeepScreenOn() {
        if (this.surfaceHolder != null) {
            this.surfaceHolder.setKeepScreenOn(this.screenOnWhilePlaying && this.stayAwake);
        }
    }

    /**
     * Acquires or releases only as needed, so repeated calls with the same flag do nothing to the
     * lock; stayAwake is updated even when there is no wake lock.
     */
    private void updateWakeLock(boolean z) {
        if (this.wakeLock != null) {
            if (z && !this.wakeLock.isHeld()) {
                this.wakeLock.acquire();
            } else if (!z && this.wakeLock.isHeld()) {
                this.wakeLock.release();
            }
        }
        this.stayAwake = z;
        updateKeepScreenOn();
    }

    /**
     * Calls straight into native code, so it needs the libraries loaded by loadNativeLibraries.
     */
    public String getVersion() {
        return nativeGetVersion();
    }
}
