// Stand-in for the capture SDK's hardware encoder/muxer piece (MediaCodec encoders fed from a GL
// surface, which can't run in this host): accepts the calls, encodes nothing.
package com.baidu.ugc.videoencode;

import java.io.IOException;

class MovieMuxer {
    private final String path;

    MovieMuxer(String path) throws IOException {
        this.path = path;
    }

    boolean isStarted() {
        return false;
    }
}
