/*
 * Drives a VideoMediaPlayer for preview through a small state machine. It keeps the state actually
 * reached apart from the state last requested, so requests made before preparation take effect
 * later. Setting a data path or list, or changing speed, runs prepare(). That call resets the
 * player, sets the source, and starts asynchronous preparation once a surface exists. The relay
 * classes registered in the constructor then update this object's package-private fields and fan
 * player events out to the callbacks list. Seek positions given before the player is ready wait in
 * pendingSeekPosition until preparation finishes.
 */
package com.baidu.ugc.preview;

import android.graphics.SurfaceTexture;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.baidu.ugc.editvideo.player.VideoMediaPlayer;
import com.baidu.ugc.editvideo.player.VideoPlayData;
import com.baidu.ugc.capture.callback.EffectProgressCallback;
import com.baidu.ugc.utils.ErrorLogger;
import com.baidu.ugc.utils.ListUtils;
import com.baidu.ugc.utils.TextFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class SlideshowPlayer implements EffectProgressCallback, SlideshowController.PlayerControl {

    /**
     * The relay classes compare and assign these states as bare numbers (2, 3, 5), so those
     * numbers must stay in step with these constants.
     */
    private static final int STATE_IDLE = 0;

    private static final int STATE_INITIALIZED = 1;

    private static final int STATE_PREPARED = 2;

    private static final int STATE_STARTED = 3;

    private static final int STATE_PAUSED = 4;

    private static final int STATE_COMPLETED = 5;

    private static final int STATE_STOPPED = 6;

    private List<VideoPlayData> dataList;

    VideoMediaPlayer player;

    /**
     * Notified in insertion order by the relays, and by prepare() when it fails; a listener added
     * twice is notified twice.
     */
    List<PreviewContract.PlayerEventListener> callbacks;

    private String dataPath;

    /**
     * state is what the player has reached; targetState is what was last requested, and
     * PreparedRelay reads it to decide whether to start playback after preparation.
     */
    volatile int state = STATE_IDLE;
    int videoWidth;
    volatile int targetState = STATE_IDLE;
    Surface surface;
    /**
     * A speed factor; both prepare() and PreparedRelay set the player rate to its inverse.
     */
    float speed = 1;
    PlaybackControl playbackControl;
    /**
     * Set once an error has been relayed and cleared by start(); it suppresses duplicate error
     * callbacks.
     */
    boolean errorReported = false;
    int videoHeight;
    /**
     * Zero means no pending position.
     */
    long pendingSeekPosition;

    public SlideshowPlayer(VideoMediaPlayer videoMediaPlayer) {
        player = videoMediaPlayer;
        callbacks = new ArrayList<>();
        registerListeners();
    }

    private void registerListeners() {
        player.setOnPreparedListener(new PreparedRelay(this));
        player.setOnVideoSizeChangedListener(new VideoSizeRelay(this));
        player.setOnCompletionListener(new CompletionRelay(this));
        player.setOnBufferingUpdateListener(new BufferingRelay(this));
        player.setOnInfoListener(new InfoRelay(this));
        player.setOnErrorListener(new ErrorRelay(this));
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    @Override
    public void onDestroy() {
        release();
    }

    @Override
    public long getCurrentPosition() {
        // Returns 0 before preparation and after a stop or reset.
        return isReady() ? player.getCurrentPosition() : 0;
    }

    @Override
    public void onResume() {

    }

    @Override
    public long getDuration() {
        return null == player ? 0 : player.getDuration();
    }

    @Override
    public boolean isReady() {
        // Ready covers the prepared, started, paused and completed states; idle, initialized and
        // stopped are not ready.
        return null != player && state != STATE_IDLE && state != STATE_INITIALIZED
               && state != STATE_STOPPED;
    }

    @Override
    public boolean isOriginalMedia() {
        // With no player, or no current play data, the media counts as original.
        if (null != player) {
            VideoPlayData videoPlayData = player.getCurrentPlayData();
            if (null != videoPlayData) {
                return videoPlayData.isOriginal;
            }
            return true;
        }
        return true;
    }

    @Override
    public boolean isPlaying() {
        return isReady() && player.isPlaying();
    }

    @Override
    public void onPause() {
        // The player is kept, but its output surface is released and detached; a later surface
        // setter attaches a new one and prepares again.
        pause();
        if (null != surface) {
            surface.release();
            surface = null;
        }
        if (null != player) {
            player.setSurface(null);
        }
    }

    @Override
    public void pause() {
        if (isReady()) {
            player.pause();
            state = STATE_PAUSED;
        }
        // Recorded even when not ready, so PreparedRelay does not start playback automatically.
        targetState = STATE_PAUSED;
        if (null != playbackControl) {
            playbackControl.pause();
        }
    }

    @Override
    public void release() {
        if (null != surface) {
            surface.release();
            surface = null;
        }
        if (null != player) {
            // pause and stop run while the player still exists, so the playback control is paused
            // and the state is updated before the player is released.
            pause();
            stop();
            player.release();
            player = null;
        }
        state = STATE_IDLE;
        targetState = STATE_IDLE;
    }

    @Override
    public void reset() {
        // Skipped when already idle. The player itself is reset only when it is non-null.
        if (state != STATE_IDLE || targetState != STATE_IDLE) {
            if (null != player) {
                player.reset();
            }
            state = STATE_IDLE;
            targetState = STATE_IDLE;
        }
    }

    @Override
    public void seekTo(long millis) {
        if (isReady()) {
            player.seekTo(millis);
            // A ready player seeks at once, and any pending position is dropped.
            pendingSeekPosition = 0;
        } else {
            // PreparedRelay applies this through setStartPosition once the player is prepared.
            pendingSeekPosition = millis;
        }
    }

    @Override
    public void setLooping(boolean looping) {
        if (null != player) {
            player.setLooping(looping);
        }
    }

    @Override
    public void setVolume(float left, float right) {
        if (null != player) {
            player.setVolume(left, right);
        }
    }

    @Override
    public void start() {
        if (isReady()) {
            player.start();
            state = STATE_STARTED;
        }
        // Recorded even when not ready, so PreparedRelay starts playback once the player is
        // prepared.
        targetState = STATE_STARTED;
        if (null != playbackControl) {
            playbackControl.play();
        }
        // Lets the next error after a restart reach the callbacks again.
        errorReported = false;
    }

    @Override
    public void stop() {
        if (isReady()) {
            player.stop();
            state = STATE_STOPPED;
        }
        targetState = STATE_STOPPED;
    }

    @Override
    public boolean canPause() {
        return null != player && player.canPause();
    }

    @Override
    public boolean canSeekForward() {
        return null != player && player.canSeekForward();
    }

    @Override
    public String getDataPath() {
        return dataPath;
    }

    @Override
    public List<VideoPlayData> getDataList() {
        return dataList;
    }

    final void prepare(boolean isProgress) {
        // Nothing is done when neither source is set.
        if (TextFormatUtils.isBlank(dataPath) && ListUtils.isListEmpty(dataList)) {
            return;
        }
        // pause and stop touch the player only when it is ready; reset then returns the player and
        // both states to idle before the new source is set.
        pause();
        stop();
        reset();
        try {
            // The path takes precedence over the list, and from a list only the first item's
            // videoPath is used.
            if (!TextUtils.isEmpty(dataPath)) {
                player.setDataSource(dataPath);
            } else {
                player.setDataSource(dataList.get(0).videoPath);
            }
            player.setPlaybackRate(1 / speed);
            // Without a surface, preparation waits for setSurfaceTexture or setSurfaceHolder;
            // progress-driven calls prepare anyway.
            if (isProgress || null != surface) {
                player.setSurface(surface);
                player.prepareAsync();
            }
            state = STATE_INITIALIZED;
        } catch (Exception e) {
            ErrorLogger.log(e);
            player = null;
            dataPath = null;
            dataList = null;
            state = STATE_IDLE;
            targetState = STATE_IDLE;
            for (int i = 0; i < callbacks.size(); i++) {
                callbacks.get(i).onError(null, -1, -1, e);
            }
        }
    }

    @Override
    public void addPlayerCallback(PreviewContract.PlayerEventListener onPlayerEventListener) {
        callbacks.add(onPlayerEventListener);
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    @Override
    public void setDataPath(String path) {
        this.dataPath = path;
        this.dataList = null;
        prepare(false);
    }

    @Override
    public boolean isAtSpeed(float speed) {
        if (!isReady()) {
            return false;
        }
        float playSpeed = player.getPlaybackRate();
        // True when the rate is not positive, or when 1/rate is within 0.05 of speed: rate 0.5 and
        // speed 2 give a difference of 0.
        return !(playSpeed > 0) || !(Math.abs(1 / playSpeed - speed) > 0.05f);
    }

    @Override
    public void setDataList(List<VideoPlayData> videoPlayDataList) {
        this.dataList = videoPlayDataList;
        dataPath = null;
        prepare(false);
    }

    @Override
    public void setStartPosition(long startPosition) {
        if (isReady()) {
            player.setStartPosition(startPosition);
            pendingSeekPosition = 0L;
        } else {
            pendingSeekPosition = startPosition;
        }
    }

    @Override
    public void setSurfaceTexture(SurfaceTexture surfaceTexture) {
        if (null == surfaceTexture) {
            return;
        }
        // Each call wraps the texture in a new Surface, whereas the holder variant uses the
        // holder's own surface.
        surface = new Surface(surfaceTexture);
        if (null != player) {
            player.setSurface(surface);
            // Starts preparation here when prepare() put it off because there was no surface.
            player.prepareAsync();
            player.onSurfaceReady();
        }
    }

    @Override
    public void setSurfaceHolder(SurfaceHolder surfaceHolder) {
        if (null == surfaceHolder) {
            return;
        }
        surface = surfaceHolder.getSurface();
        if (null != player) {
            player.setSurface(surface);
            player.prepareAsync();
            player.onSurfaceReady();
        }
    }

    @Override
    public boolean canSeekBackward() {
        return null != player && player.canSeekBackward();
    }


    @Override
    public void onProgress(float speed) {
        this.speed = speed;
        // A player that is not ready also counts as off speed, so prepare runs in that case too.
        if (!isAtSpeed(speed)) {
            prepare(true);
        }
    }

    public void setPlaybackControl(PlaybackControl playbackControl) {
        this.playbackControl = playbackControl;
    }

    public interface PlaybackControl {

        void play();

        void pause();

    }
}
