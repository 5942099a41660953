package com.baidu.ugc.record;

/**
 * Per-frame report: an int pts plus a FrameInfo2 holding timestamp and key-frame flag.
 */
public interface FrameListener {

    void onFrameInfo(int pts, FrameInfo2 frameInfo);

    class FrameInfo2 {

        public long timestamp;

        public boolean keyFrame;

        public FrameInfo2(long timestamp) {
            this.timestamp = timestamp;
        }

    }
}
