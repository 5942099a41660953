// Stand-in for ijkplayer's tv.danmaku.ijk.media.player.AbstractMediaPlayer (not served): keeps the
// listeners and hands every call on to android.media.MediaPlayer.
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;

import java.io.IOException;
import java.util.Map;

public abstract class AbstractMediaPlayer implements IMediaPlayer {
    protected final MediaPlayer mp = new MediaPlayer();
    private OnPreparedListener preparedListener;
    private OnCompletionListener completionListener;
    private OnBufferingUpdateListener bufferingListener;
    private OnSeekCompleteListener seekListener;
    private OnVideoSizeChangedListener sizeListener;
    private OnErrorListener errorListener;
    private OnInfoListener infoListener;

    protected AbstractMediaPlayer() {
        mp.setOnPreparedListener(m -> { if (preparedListener != null) preparedListener.onPrepared(this); });
        mp.setOnCompletionListener(m -> { if (completionListener != null) completionListener.onCompletion(this); });
        mp.setOnBufferingUpdateListener((m, p) -> { if (bufferingListener != null) bufferingListener.onBufferingUpdate(this, p); });
        mp.setOnSeekCompleteListener(m -> { if (seekListener != null) seekListener.onSeekComplete(this); });
        // The sample aspect ratio is always passed as 1:1, as ijkplayer's AndroidMediaPlayer does,
        // whereas ijkplayer's native player reports the stream's own ratio.
        mp.setOnVideoSizeChangedListener((m, w, h) -> { if (sizeListener != null) sizeListener.onVideoSizeChanged(this, w, h, 1, 1); });
        mp.setOnErrorListener((m, w, e) -> errorListener != null && errorListener.onError(this, w, e));
        mp.setOnInfoListener((m, w, e) -> infoListener != null && infoListener.onInfo(this, w, e));
    }

    @Override public void setDataSource(String path) throws IOException { mp.setDataSource(path); }
    @Override public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException {
        mp.setDataSource(context, uri, headers);
    }
    @Override public void prepareAsync() { mp.prepareAsync(); }
    @Override public void start() { mp.start(); }
    @Override public void stop() { mp.stop(); }
    @Override public void pause() { mp.pause(); }
    /**
     * The listeners stay set after release here, whereas ijkplayer's players clear them when
     * released.
     */
    @Override public void release() { mp.release(); }
    @Override public void reset() { mp.reset(); }
    @Override public boolean isPlaying() { return mp.isPlaying(); }
    @Override public long getDuration() { return mp.getDuration(); }
    @Override public long getCurrentPosition() { return mp.getCurrentPosition(); }
    @Override public int getVideoWidth() { return mp.getVideoWidth(); }
    @Override public int getVideoHeight() { return mp.getVideoHeight(); }
    @Override public void seekTo(long msec) { mp.seekTo((int) msec); }
    @Override public void setSurface(Surface surface) { mp.setSurface(surface); }
    @Override public void setLooping(boolean looping) { mp.setLooping(looping); }
    @Override public void setVolume(float left, float right) { mp.setVolume(left, right); }
    @Override public void setAudioStreamType(int streamType) { mp.setAudioStreamType(streamType); }
    @Override public void setScreenOnWhilePlaying(boolean screenOn) { mp.setScreenOnWhilePlaying(screenOn); }
    @Override public void setOnPreparedListener(OnPreparedListener l) { preparedListener = l; }
    @Override public void setOnCompletionListener(OnCompletionListener l) { completionListener = l; }
    @Override public void setOnBufferingUpdateListener(OnBufferingUpdateListener l) { bufferingListener = l; }
    @Override public void setOnSeekCompleteListener(OnSeekCompleteListener l) { seekListener = l; }
    @Override public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l) { sizeListener = l; }
    @Override public void setOnErrorListener(OnErrorListener l) { errorListener = l; }
    @Override public void setOnInfoListener(OnInfoListener l) { infoListener = l; }
}
