package com.baidu.ugc.post.remoteproccess;

/**
 * What the muxer reports back through the plugin's onMuxerStatus action.
 */
public class MuxerBridge {
    public interface ListenerStub {
        void onStart();

        void onProgress(int progress);

        void onSuccess(String path);

        void onError(String errorInfo);
    }
}
