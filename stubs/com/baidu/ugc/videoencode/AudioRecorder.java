// Stand-in for the capture SDK's hardware encoder/muxer piece (MediaCodec encoders fed from a GL
// surface, which can't run in this host): accepts the calls, encodes nothing.
package com.baidu.ugc.videoencode;

import android.media.AudioRecord;

import java.nio.ByteBuffer;

class AudioRecorder {
    static final int BUFFER_SIZE = 2048;

    /**
     * Null: no microphone here.
     */
    AudioRecord createRecord() {
        return null;
    }

    void prepare() {
    }

    void start() {
    }

    int getState() {
        return AudioRecord.RECORDSTATE_STOPPED;
    }

    int read(ByteBuffer buffer, int size) {
        return 0;
    }

    void stop() {
    }

    void release() {
    }
}
