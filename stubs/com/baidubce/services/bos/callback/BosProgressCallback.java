// Stand-in for the Baidu Cloud BOS Android SDK (bce-android-sdk, not served): progress of one request
// (bytes sent so far, total bytes).
package com.baidubce.services.bos.callback;

public class BosProgressCallback<T> {
    public void onProgress(T request, long currentSize, long totalSize) {
    }
}
