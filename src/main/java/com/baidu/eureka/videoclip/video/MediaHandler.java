/*
 * Runs MediaManager's queued player work on the looper it is given, which MediaManager takes from
 * its own HandlerThread. Each message code maps to one manager call, so requests run one at a time
 * in the order they were sent.
 */
package com.baidu.eureka.videoclip.video;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;

class MediaHandler extends Handler {
    MediaHandler(MediaManager manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }

    final MediaManager manager;

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MediaManager.MSG_PREPARE:
                int type = (int) msg.obj;
                manager.prepare(type);
                break;

            case MediaManager.MSG_SURFACE:
                Surface surface = (Surface) msg.obj;
                manager.setSurface(surface);
                break;

            case MediaManager.MSG_SEEK:
                // The payload must be a boxed Long, as requestSeek sends; an Integer here would
                // fail the cast.
                long time = (long) msg.obj;
                manager.seekTo(time);
                break;
            case MediaManager.MSG_RELEASE:
                manager.releasePlayer();
                break;
        }
    }
}
