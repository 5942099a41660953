/*
 * Keeps a KsVideoView's player attached to a TextureView surface when the texture is recreated. If
 * the view already has a player and its earlier SurfaceTexture and Surface are still usable, that
 * earlier texture is put back on the view. Otherwise the old surface is destroyed, and a new
 * Surface wrapping the new texture is given to the player. onSurfaceTextureDestroyed stores the
 * texture and returns false, which tells TextureView not to release it, so it can be reused.
 */
package com.baidu.eureka.library.videoview;

import android.graphics.SurfaceTexture;
import android.os.Build;
import android.view.Surface;
import android.view.TextureView;

class VideoSurfaceListener implements TextureView.SurfaceTextureListener {

    final KsVideoView videoView;

    VideoSurfaceListener(KsVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width,
                                          int height) {

        // With no player there is nothing to attach, and the new texture is not stored.
        if (videoView.mPlayer != null) {
            // not null when create again
            if (videoView.mSurface != null && videoView.mSurfaceTexture != null && videoView.mSurface.isValid() && (Build.VERSION.SDK_INT < Build.VERSION_CODES.O  || !videoView.mSurfaceTexture.isReleased())) {
                // SurfaceTexture.isReleased exists only from API 26; below that, a valid Surface
                // is enough to reuse the texture.
                videoView.setSurfaceTexture(videoView.mSurfaceTexture);
            } else {
                videoView.destroySurface();
                videoView.mSurfaceTexture = surfaceTexture;
                videoView.mSurface = new Surface(videoView.mSurfaceTexture);
                videoView.mPlayer.setSurface(videoView.mSurface);
            }
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width,
                                            int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        videoView.mSurfaceTexture = surface;

        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
