// Stand-in for the capture SDK's hardware encoder/muxer piece (MediaCodec encoders fed from a GL
// surface, which can't run in this host): accepts the calls, encodes nothing.
package com.baidu.ugc.videoencode;

import java.io.IOException;
import java.nio.ByteBuffer;

class AudioEncoderCore {
    AudioEncoderCore(MovieMuxer muxer) throws IOException {
    }

    void encode(ByteBuffer buffer, int offset, int length, long presentationTimeUs) {
    }

    void drain() {
    }

    void signalEndOfStream() {
    }

    void release() {
    }
}
