/*
 * CaptureListener is the callback set for a capture task: start, progress, success with a path,
 * error, cancel and finish.
 */
package com.baidu.ugc.api;

public class CaptureListeners {

    public interface CaptureListener {
        void onProgress(int progress);

        void onSuccess(String path);

        void onError(String errorMsg);

        void onCancel();

        void onStart();

        void onFinish();
    }
}
