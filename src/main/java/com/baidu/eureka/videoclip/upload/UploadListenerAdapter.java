package com.baidu.eureka.videoclip.upload;

/**
 * A finished task reaches the callback as onUploadSuccess, which starts cover uploads; a stopped
 * task reaches it as onUploadFailed.
 */
class UploadListenerAdapter implements UploadTask.UploadListener {
    final VideoApiClient client;

    UploadListenerAdapter(VideoApiClient client) {
        this.client = client;
    }

    @Override
    public void onProgress(UploadInfo info, int percent) {
        client.callback.onUploadProgress(info, percent);
    }

    @Override
    public void onSuccess(UploadInfo info) {
        client.callback.onUploadSuccess(info);
    }

    @Override
    public void onStopped(UploadInfo info) {
        client.callback.onUploadFailed(info);
    }

    @Override
    public void onFailure(UploadInfo info) {
        client.callback.onUploadFailed(info);
    }
}
