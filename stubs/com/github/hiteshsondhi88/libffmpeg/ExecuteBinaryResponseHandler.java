// Stand-in for FFmpegAndroid's com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler (see FFmpeg):
// the empty callbacks of execute, for the app to override.
package com.github.hiteshsondhi88.libffmpeg;

public class ExecuteBinaryResponseHandler {
    public void onSuccess(String message) {
    }

    public void onProgress(String message) {
    }

    public void onFailure(String message) {
    }

    public void onStart() {
    }

    public void onFinish() {
    }
}
