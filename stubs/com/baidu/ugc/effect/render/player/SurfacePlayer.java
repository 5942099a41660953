// Stand-in for the capture SDK's surface video player (plays a follow video into a GL texture,
// which can't run in this host): only the control interface the capture screen names.
package com.baidu.ugc.effect.render.player;

import android.graphics.SurfaceTexture;

public class SurfacePlayer {
    public interface PlayerControl {
        boolean isReady();

        boolean isAtSpeed(float speed);

        void onProgress(float speed);

        void setSurfaceTexture(SurfaceTexture surfaceTexture);

        void setStartPosition(long position);

        long getCurrentPosition();

        void seekTo(long position);

        void start();

        void pause();

        void onResume();

        void onPause();

        void onDestroy();
    }
}
