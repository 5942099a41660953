/*
 * Prepares the audio for a video export on an AsyncTask background thread and muxes it into a new
 * copy of the video. Which audio it uses depends on the original-sound volume and the music
 * track's volume: the music alone, a volume-adjusted copy, or a mix of the music and the video's
 * own sound. The output path is written to the owning MusicMuxer before any work, so onCancelled
 * can delete a partial file. The outcome is packed into a MuxResult, and on the main thread it
 * becomes a single listener call: finish with the file, or fail with an EncodeError.
 */
package com.baidu.ugc.editvideo.editvideo.muxer;

import android.os.AsyncTask;

import com.baidu.ugc.AppHolder;
import com.baidu.ugc.audioclip.helper.AudioClipHelper;
import com.baidu.ugc.editvideo.data.VideoMuxerData;
import com.baidu.ugc.error.EncodeError;
import com.baidu.ugc.utils.FileUtils2;
import com.baidu.ugc.utils.HashUtils;
import com.baidu.ugc.utils.Mp4Utils;
import com.baidu.ugc.utils.TextFormatUtils;
import com.baidu.ugc.utils.MediaMuxUtils;

import java.io.File;

class MusicMuxTask extends AsyncTask<Void, Void, MusicMuxer.MuxResult> {
    final MusicMuxer owner;
    final String videoPath;
    final String musicPath;
    final long durationMs;
    final VideoMuxerData muxerData;

    MusicMuxTask(MusicMuxer mixer, String videoPath, String musicPath,
                 long durationMs, VideoMuxerData data) {
        this.owner = mixer;
        this.videoPath = videoPath;
        this.musicPath = musicPath;
        this.durationMs = durationMs;
        this.muxerData = data;
    }

    /**
     * Helper files are named next to the music or video file with a timestamp. temptimeDuration is
     * the offset at which the audio is placed in the video: durationMs for the raw music, 0 once a
     * processed file has replaced it.
     */
    protected MusicMuxer.MuxResult mixMusic(Void... params) {
        String tempmusicpath = musicPath;
        long temptimeDuration = durationMs;
        StringBuilder errorMessage = new StringBuilder();
        //获取项目目录
        owner.outputPath = new File(AppHolder.getInstance().getTempDir(), "muxvideo" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
        long videoLength = Mp4Utils.getDurationMs(videoPath);
        // When both sources are silent, no audio is muxed, and the returned result has neither
        // outputPath nor error set.
        if (muxerData.getOriginMusicVolume() == 0 && (muxerData.getMusicData() == null || muxerData.getMusicData().volume == 0)) {
            //不需要合成
            MusicMuxer.MuxResult muxResult = new MusicMuxer.MuxResult();
            AudioClipHelper.appendMuxInfo(videoPath, owner.outputPath, errorMessage);

            return muxResult;
        } else {
            // Music at volume 1 with silent original sound matches none of the branches below and
            // is muxed unchanged at offset durationMs.
            if (muxerData.getMusicData() != null && muxerData.getMusicData().volume != 1 && muxerData.getOriginMusicVolume() == 0) {
                //只有音乐的情况，且音量是调过的
                tempmusicpath = (new File(musicPath)).getParent() + "/modifyvolume" + System.currentTimeMillis() + ".aac";
                // changeVolume gets the range durationMs to videoLength + durationMs + 1000; on
                // success the offset drops to 0.
                if (AudioClipHelper.changeVolume(tempmusicpath, musicPath, durationMs, videoLength + durationMs + 1000, muxerData.getMusicData().volume)) {
                    //调音量成功
                    temptimeDuration = 0;
                } else {
                    // On failure the untouched music is used with its original offset.
                    tempmusicpath = musicPath;
                    temptimeDuration = durationMs;
                }

            } else if (muxerData.getMusicData() != null && muxerData.getMusicData().volume != 0 && muxerData.getOriginMusicVolume() != 0) {
                //音乐和原声都有，且音量都不为0
                String tempPath = (new File(videoPath)).getParent() + "/originaudio" + HashUtils.getStringDigest(videoPath);
                MediaMuxUtils.copyFile(videoPath, tempPath);

                File dir = new File(musicPath);
                String tempmixMusicpath = dir.getParent() + "/muxaudio" + System.currentTimeMillis() + ".aac";
                // The arrays are indexed in parallel. Index 0 is the music at its volume, from
                // durationMs to durationMs + videoLength. Index 1 is the original sound at its
                // volume, from 0 with end -1.
                float[] volLevel = {muxerData.getMusicData().volume, muxerData.getOriginMusicVolume()};

                //已经加上音乐延迟时间
                long[] timestart = {durationMs, 0};
                long[] timeend = {durationMs + videoLength, -1};
                String[] mixSource = {musicPath, tempPath};
                boolean b2 = AudioClipHelper.mixTracks(tempmixMusicpath, volLevel, timestart, timeend, mixSource, null);

                if (b2) {
                    //合成成功
                    tempmusicpath = tempmixMusicpath;
                    temptimeDuration = 0;

                } else {
                    //合成音配音和原声失败
                    tempmusicpath = musicPath;
                    temptimeDuration = durationMs;


                }
            } else if ((muxerData.getMusicData() == null || muxerData.getMusicData().volume == 0) && muxerData.getOriginMusicVolume() != 0) {
                //只有原声且音量是调过的
                String tempPath = (new File(videoPath)).getParent() + "/originaudio" + System.currentTimeMillis();
                MediaMuxUtils.copyFile(videoPath, tempPath);

                String tempmixMusicpath = (new File(videoPath)).getParent() + "/modifyvolume" + System.currentTimeMillis() + ".aac";

                // If the volume change fails, tempmusicpath and the offset keep their starting
                // values, musicPath and durationMs.
                if (AudioClipHelper.changeVolume(tempmixMusicpath, tempPath, 0, -1, muxerData.getOriginMusicVolume())) {
                    //调音量成功
                    tempmusicpath = tempmixMusicpath;
                    temptimeDuration = 0;
                }
            }

            //复用
            boolean muxResult = MediaMuxUtils.muxAudio(errorMessage, tempmusicpath, videoPath, owner.outputPath, temptimeDuration, -1);
            MusicMuxer.MuxResult result = new MusicMuxer.MuxResult();
            if (muxResult) {
                result.outputPath = owner.outputPath;
                // Any text in errorMessage turns a reported success into a failure: the error is
                // attached and outputPath is cleared, so deliverResult does not report the file.
                if (errorMessage.length() > 0) {
                    EncodeError error = new EncodeError();
                    error.fatal = true;
                    error.code = 24;
                    error.tag = "error_mixtrue";
                    error.message = "预处理音乐合成失败 musicPath"
                            + musicPath + "outputVideoPath"
                            + owner.outputPath + "muxResult:"
                            + muxResult + errorMessage.toString();
                    result.error = error;
                    result.outputPath = null;
                }
            } else {
                EncodeError error = new EncodeError();
                error.fatal = true;
                error.code = 24;
                error.tag = "error_mixtrue";
                error.message = "预处理音乐合成失败 musicPath"
                        + musicPath + "outputVideoPath"
                        + owner.outputPath + "muxResult:"
                        + muxResult + errorMessage.toString();
                result.error = error;
            }
            return result;
        }

    }

    @Override
    protected MusicMuxer.MuxResult doInBackground(Void... params) {
        return mixMusic(params);
    }

    @Override
    protected void onCancelled() {
        // Runs on the main thread in place of onPostExecute, so no result is delivered and the
        // listener hears only the cancellation.
        if (owner.listener != null)
            owner.listener.onMuxerCancel();

        // Deletes whatever output was written; any exception, including one from a path not yet
        // set, is ignored.
        try {
            File outfile = new File(owner.outputPath);
            if (outfile.exists()) {
                outfile.delete();
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void onPostExecute(MusicMuxer.MuxResult result) {
        deliverResult(result);
    }

    protected void deliverResult(MusicMuxer.MuxResult result) {
        // Calls AsyncTask's base onPostExecute, which does nothing, before notifying the listener.
        super.onPostExecute(result);
        if (owner.listener != null) {
            if (result != null) {
                // Success needs both a non-blank path and an existing file. Otherwise the result's
                // error, which may be null, is passed on.
                if (!TextFormatUtils.isBlank(result.outputPath) && FileUtils2.fileExists(result.outputPath)) {
                    owner.listener.onMuxerMusicFinish(result.outputPath);
                } else {
                    owner.listener.onMuxerMusicFail(result.error);
                }
            } else {
                // A null result gets its own error, with the same code 24 and tag as the other mux
                // failures.
                EncodeError error = new EncodeError();
                error.fatal = true;
                error.code = 24;
                error.tag = "error_mixtrue";
                error.message = "合成音乐失败 MuxerMusicResult is null";
                owner.listener.onMuxerMusicFail(error);
            }
        }
    }
}
