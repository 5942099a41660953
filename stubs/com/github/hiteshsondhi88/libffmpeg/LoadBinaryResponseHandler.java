// Stand-in for FFmpegAndroid's com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler (see FFmpeg):
// the empty callbacks of loadBinary, for the app to override.
package com.github.hiteshsondhi88.libffmpeg;

public class LoadBinaryResponseHandler {
    public void onFailure() {
    }

    public void onSuccess() {
    }

    public void onStart() {
    }

    public void onFinish() {
    }
}
