/*
 * Entry point for adding music to a video. startMux checks its inputs and reports bad ones to the
 * listener at once. Otherwise it starts a MusicMuxTask, which works in the background and reports
 * back through the same listener. The task reads and writes this object's listener and outputPath
 * fields directly, so the listener in place when the task finishes is the one notified.
 */
package com.baidu.ugc.editvideo.editvideo.muxer;

import android.os.AsyncTask;
import android.util.Pair;

import com.baidu.ugc.editvideo.data.VideoMuxerData;
import com.baidu.ugc.error.EncodeError;
import com.baidu.ugc.utils.FileUtils2;

import java.util.LinkedList;

/**
 * 音乐混音对不同音频轨道进行混音，返回不同混音结果文件地址
 */
public class MusicMuxer {
    /**
     * Each startMux call with non-null data appends a type entry; nothing here clears the list.
     */
    LinkedList<Pair<String, Object>> logParams;
    MuxerListener listener;
    /**
     * Path of the current output video, set by the task when it starts; null before the first run.
     */
    String outputPath;
    private AsyncTask muxTask;

    public MusicMuxer() {
        logParams = new LinkedList<Pair<String, Object>>();
    }

    public void startMux(VideoMuxerData muxerData,
                         final String videoPath, final String musicPath, long durationMs) {
        // Failures here are reported on the caller's thread before any task exists, so the
        // listener must already be set to hear them.
        if (muxerData == null) {
            if (listener != null) {
                EncodeError error = new EncodeError();
                error.fatal = true;
                error.code = 24;
                error.tag = "error_mixtrue";
                error.message = "VideoMuxerData为空合成失败";
                listener.onMuxerMusicFail(error);
            }

            return;
        }

        logParams.add(new Pair<String, Object>("type", muxerData.getLogType()));

        if (!FileUtils2.fileExists(videoPath)) {
            if (listener != null) {
                EncodeError error = new EncodeError();
                error.fatal = true;
                error.code = 24;
                error.tag = "error_mixtrue";
                error.message = "musicPath"
                        + musicPath + "outputVideoPath"
                        + outputPath + "videoPath: " + videoPath + "muxResult:false 合成音乐视频路径丢失";
                listener.onMuxerMusicFail(error);
            }

            return;
        }

        // AsyncTask.execute runs the work on a background thread and delivers the result on the
        // main thread.
        muxTask = new MusicMuxTask(this, videoPath, musicPath, durationMs, muxerData).execute();
    }

    public void setListener(MuxerListener listener) {
        this.listener = listener;
    }

    public void cancel() {
        if (muxTask != null) {
            // Passing true allows the running background thread to be interrupted; onCancelled
            // then deletes the output.
            muxTask.cancel(true);
        }
    }

    public interface MuxerListener {
        void onMuxerMusicFinish(String videoPath);

        void onMuxerMusicFail(EncodeError e);

        void onMuxerCancel();
    }

    /**
     * Carries either outputPath on success or error on failure from the background thread to
     * deliverResult.
     */
    static class MuxResult {
        String outputPath;
        EncodeError error;
    }

}
