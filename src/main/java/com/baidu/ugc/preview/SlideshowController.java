/*
 * Declares the controls for slideshow preview playback. There is a base controller that accepts an
 * output surface, and a session that works over a media list with start and end ratios and frame
 * rendering. There is also a full player control, which joins the surface setters with data
 * source, state, seeking, speed and callback methods. SlideshowPlayer implements that control. In
 * SlideshowPlayer, a new surface or data source can trigger preparation, and seeks or start
 * requests made before the player is ready are kept and applied once it is prepared.
 */
package com.baidu.ugc.preview;

import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;

import com.baidu.ugc.editvideo.data.MultiMediaData;
import com.baidu.ugc.editvideo.faceunity.gles.GLFrame;
import com.baidu.ugc.editvideo.player.VideoPlayData;
import com.baidu.ugc.capture.render.EffectPlayer;
import com.baidu.ugc.preview.animation.DurationSource;
import com.baidu.ugc.preview.animation.FrameSeekListener;
import com.baidu.ugc.preview.animation.PlaybackEndListener;

import java.util.ArrayList;
import java.util.List;

public interface SlideshowController extends EffectPlayer {

    void setSurfaceHolder(SurfaceHolder holder);

    void setSurfaceTexture(SurfaceTexture surfaceTexture);

    interface SlideshowSession extends EffectPlayer {
        void setStartRatio(float startRatio);

        void setEndRatio(float endRatio);

        MultiMediaData getPreviousMedia();

        MultiMediaData getCurrentMedia();

        void prepare();

        void setOnFrameAvailableListener(SurfaceTexture.OnFrameAvailableListener listener);

        void renderFrame(GLFrame glFrame, boolean newFrameAvailable);

        long getDuration();

        List<MultiMediaData> getMediaList();

        int getCurrentIndex();

        void addPlayerStateListener(PlaybackEndListener listener);

        void addSeekListener(FrameSeekListener listener);

        void addTimelineListener(DurationSource listener);

        void setMirrored(boolean isFront);

        void setMediaList(ArrayList<MultiMediaData> mediaList);
    }

    /**
     * In SlideshowPlayer, setDataPath and setDataList each clear the other source and prepare
     * again. isReady is true only after preparation and before a stop or reset.
     */
    interface PlayerControl extends EffectPlayer, SlideshowController {
        void reset();

        void stop();

        String getDataPath();

        List<VideoPlayData> getDataList();

        void setDataList(List<VideoPlayData> dataList);

        /**
         * SlideshowPlayer stores the value as a speed factor and prepares again unless isAtSpeed
         * reports that the player's current rate already matches it.
         */
        void onProgress(float speed);

        boolean isAtSpeed(float speed);

        boolean isOriginalMedia();

        void setDataPath(String path);

        boolean isReady();

        void addPlayerCallback(PreviewContract.PlayerEventListener onPlayerEventListener);

        void setStartPosition(long startPosition);

        boolean canSeekBackward();

        boolean canPause();

        boolean canSeekForward();

        long getCurrentPosition();

        long getDuration();

        boolean isPlaying();

        void pause();

        void release();

        void seekTo(long millis);

        void setLooping(boolean looping);

        void setVolume(float left, float right);

        void start();
    }

}
