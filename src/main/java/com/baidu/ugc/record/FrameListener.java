package com.baidu.ugc.record;

/**
 * Per-frame report: an int state plus a FrameInfo holding timestamp and key-frame flag.
 */
public interface FrameListener {

    void onFrameInfo(int state, FrameInfo frameInfo);

    class FrameInfo {

        public long timestamp;

        public boolean keyFrame;

        public FrameInfo(long timestamp) {
            this.timestamp = timestamp;
        }

    }
}
