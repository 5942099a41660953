/*
 * Process-wide holder of one MuxerBridge.ListenerStub reference; a set replaces any earlier
 * listener, null clears it, and nothing synchronizes access across threads.
 */
package com.baidu.ugc;

import com.baidu.ugc.post.remoteproccess.MuxerBridge;

/**
 * Holds the listener of a running mux, if any.
 */
public class UgcSdkHolder {
    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static final UgcSdkHolder INSTANCE = new UgcSdkHolder();
    private MuxerBridge.ListenerStub muxerListener;

    public static UgcSdkHolder getInstance() {
        return INSTANCE;
    }

    public MuxerBridge.ListenerStub getMuxerListener() {
        return muxerListener;
    }

    public void setMuxerListener(MuxerBridge.ListenerStub listener) {
        muxerListener = listener;
    }
}
