/*
 * Adapts the PlayerEventListener interface to a GLMediaPreviewView and to optional single
 * listeners of the video player's own listener types. Size events go to the view. On prepare, the
 * view takes the player's video size before the prepared listener runs. Every other event goes
 * only to its listener, and only when one is set. Each slot holds one listener, so setting it
 * again replaces the earlier one; release() empties most slots.
 */
package com.baidu.ugc.preview;

import com.baidu.ugc.editvideo.player.VideoMediaPlayer;
import com.baidu.ugc.editvideo.record.preview.GLMediaPreviewView;

public class PreviewEventRelay implements PreviewContract.PlayerEventListener {

    /**
     * May be null; in that case every call on the view is skipped.
     */
    private GLMediaPreviewView previewView;
    private VideoMediaPlayer.OnPreparedListener preparedListener;
    private VideoMediaPlayer.OnBufferingUpdateListener bufferingListener;
    private VideoMediaPlayer.OnCompletionListener completionListener;
    private VideoMediaPlayer.OnInfoListener infoListener;
    private VideoMediaPlayer.OnErrorListener errorListener;

    public PreviewEventRelay(GLMediaPreviewView view) {
        previewView = view;
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        if (null != previewView) {
            previewView.onVideoSizeChanged(width, height);
        }
    }

    @Override
    public void onPrepared(VideoMediaPlayer videoMediaPlayer) {
        // The view is sized from the prepared player before the listener runs, so the listener
        // sees a view that already matches the video.
        if (null != previewView) {
            previewView.setVideoSize(
                    videoMediaPlayer.getVideoWidth(),
                    videoMediaPlayer.getVideoHeight()
            );
        }
        if (null != preparedListener) {
            preparedListener.onPrepared(videoMediaPlayer);
        }
    }

    @Override
    public void onBufferingUpdate(VideoMediaPlayer videoMediaPlayer, int percent) {
        if (null != bufferingListener) {
            bufferingListener.onBufferingUpdate(videoMediaPlayer, percent);
        }
    }

    /**
     * The error listener and the view stay set, so errors still reach a set error listener after
     * release().
     */
    private void clearListeners() {
        preparedListener = null;
        completionListener = null;
        bufferingListener = null;
        infoListener = null;
    }

    @Override
    public void onCompletion(VideoMediaPlayer videoMediaPlayer) {
        if (null != completionListener) {
            completionListener.onCompletion(videoMediaPlayer);
        }
    }

    @Override
    public void onInfo(VideoMediaPlayer videoMediaPlayer, int arg1, int extra) {
        if (null != infoListener) {
            infoListener.onInfo(videoMediaPlayer, arg1, extra);
        }
    }

    @Override
    public void onError(VideoMediaPlayer videoMediaPlayer, int what, int extra,
                        Exception exception) {
        if (null != errorListener) {
            errorListener.onError(videoMediaPlayer, what, extra, exception);
        }
    }

    /**
     * Replaces any earlier error listener; passing null stops error forwarding.
     */
    public void setErrorListener(final VideoMediaPlayer.OnErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setCompletionListener(final VideoMediaPlayer.OnCompletionListener onCompletionListener) {
        completionListener = onCompletionListener;
    }

    public void setInfoListener(final VideoMediaPlayer.OnInfoListener onInfoListener) {
        infoListener = onInfoListener;
    }

    public void setBufferingListener(final VideoMediaPlayer.OnBufferingUpdateListener bufferingListener) {
        this.bufferingListener = bufferingListener;
    }

    public void setPreparedListener(final VideoMediaPlayer.OnPreparedListener preparedListener) {
        this.preparedListener = preparedListener;
    }

    public void release() {
        clearListeners();
    }

}
