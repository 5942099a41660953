/*
 * Callback handing over the encoder and the SurfaceTexture once the surface is ready.
 */
package com.baidu.ugc.capture.render;

import android.graphics.SurfaceTexture;

import com.baidu.ugc.videoencode.TextureMovieEncoder;

public interface SurfaceCallback {
    void onSurfaceReady(TextureMovieEncoder mEncoder, SurfaceTexture surfaceTexture);
}
