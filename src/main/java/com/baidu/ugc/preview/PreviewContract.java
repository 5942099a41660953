package com.baidu.ugc.preview;

import android.app.Activity;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;

import com.baidu.ugc.editvideo.player.VideoMediaPlayer;

/**
 * Shared contracts for the preview layer: camera host, player event listener and GL renderer.
 */
public interface PreviewContract {

    /**
     * Preview modes as plain ints. No values other than these two are defined here.
     */
    int MODE_PRIMARY = 0;
    int MODE_SECONDARY = 1;

    interface CameraHost {
        /**
         * Facing constants: front is 1 and back is 0.
         */
        int FACING_FRONT = 1;
        int FACING_BACK = 0;


        Activity getActivity();

        /**
         * Sets primary camera facing or secondary camera facing.
         *
         * @param cameraId A constant indicates current camera facing.
         */
        void setCameraId(int cameraId);

        /**
         * Sets preferred preview size.
         *
         * @param width  preview width
         * @param height preview height
         */
        void setPreviewSize(int width, int height);

        /**
         * @return the previewCallback
         */
        Camera.PreviewCallback getPreviewCallback();
    }

    /**
     * SlideshowPlayer forwards each player event to every registered listener in order. onError
     * may get a null player with what and extra both -1 when setting the data source fails.
     */
    interface PlayerEventListener {

        void onVideoSizeChanged(final int width, final int height);

        void onCompletion(VideoMediaPlayer videoMediaPlayer);

        void onBufferingUpdate(VideoMediaPlayer videoMediaPlayer, int percent);

        void onInfo(VideoMediaPlayer videoMediaPlayer, int what, int extra);

        void onError(VideoMediaPlayer videoMediaPlayer, int what, int extra, Exception exception);

        void onPrepared(VideoMediaPlayer videoMediaPlayer);
    }

    /**
     * Adds pause and destroy lifecycle hooks to a plain GLSurfaceView renderer.
     */
    interface PreviewRenderer extends GLSurfaceView.Renderer {
        void onPause();

        void onDestroy();
    }
}
