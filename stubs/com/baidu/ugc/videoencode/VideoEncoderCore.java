// Stand-in for the capture SDK's hardware encoder/muxer piece (MediaCodec encoders fed from a GL
// surface, which can't run in this host): accepts the calls, encodes nothing.
package com.baidu.ugc.videoencode;

import android.view.Surface;

import java.io.IOException;

class VideoEncoderCore {
    VideoEncoderCore(int width, int height, int frameRate, MovieMuxer muxer) throws IOException {
    }

    Surface getInputSurface() {
        return null;
    }

    void drain(boolean endOfStream) {
    }

    void signalEndOfStream() {
    }

    void release() {
    }
}
