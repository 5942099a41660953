/*
 * Puts the platform MediaMetadataRetriever and FFmpegMediaMetadataRetriever behind one set of
 * methods, and the useFFmpeg flag picks the retriever for each call. Each retriever is created on
 * first use and then kept, so after a switch both can exist, each with its own data source.
 * setDataSource must run on the selected retriever before any extract or frame call. Metadata
 * comes back as the retriever's raw string, which can be null.
 */
package com.baidu.eureka.videoclip;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import wseemann.media.FFmpegMediaMetadataRetriever;

public class MediaMetadataHelper {
    private MediaMetadataRetriever platformRetriever;
    private FFmpegMediaMetadataRetriever ffmpegRetriever;
    /**
     * Starts false, so calls go to the platform retriever until setUseFFmpeg(true).
     */
    private boolean useFFmpeg = false;

    /**
     * Created lazily, so a helper that never switches never builds an FFmpeg retriever.
     */
    private FFmpegMediaMetadataRetriever getFFmpegRetriever() {
        if (ffmpegRetriever == null) {
            ffmpegRetriever = new FFmpegMediaMetadataRetriever();
        }
        return ffmpegRetriever;
    }

    private MediaMetadataRetriever getPlatformRetriever() {
        if (platformRetriever == null) {
            platformRetriever = new MediaMetadataRetriever();
        }
        return platformRetriever;
    }

    /**
     * Affects only later calls; setDataSource must run again after switching.
     */
    public void setUseFFmpeg(boolean useFFmpeg) {
        this.useFFmpeg = useFFmpeg;
    }

    //时长
    public String extractDuration() {
        if(useFFmpeg) {
            return getFFmpegRetriever().extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_DURATION);
        } else {
            return getPlatformRetriever().extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        }
    }
    //视频高度
    public String extractVideoHeight() {
        if(useFFmpeg) {
            return getFFmpegRetriever().extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        } else {
            return getPlatformRetriever().extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        }
    }
    //视频宽度
    public String extractVideoWidth() {
        if(useFFmpeg) {
            return getFFmpegRetriever().extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        } else {
            return getPlatformRetriever().extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        }
    }

    public void setDataSource(String filePath) {
        if(useFFmpeg) {
            getFFmpegRetriever().setDataSource(filePath);
        } else {
            getPlatformRetriever().setDataSource(filePath);
        }
    }

    /**
     * The branches read different keys: FFmpeg gives an audio codec name, the platform a has-audio
     * flag. Callers that only test for null treat both alike.
     */
    public String extractAudioCodec(){
        if(useFFmpeg) {
            return getFFmpegRetriever().extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_AUDIO_CODEC);
        } else {
            return getPlatformRetriever().extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO);
        }
    }

    /**
     * FFmpeg 抽取最近帧失败时，退回到前一个关键帧
     * @param timeUs
     * @return
     */
    public Bitmap getFrameAtTime(long timeUs) {
        if (useFFmpeg) {
            Bitmap frameAtTime = getFFmpegRetriever().getFrameAtTime(timeUs, FFmpegMediaMetadataRetriever.OPTION_CLOSEST);
            if (frameAtTime == null) {
                frameAtTime = getFFmpegRetriever().getFrameAtTime(timeUs, FFmpegMediaMetadataRetriever.OPTION_PREVIOUS_SYNC);
            }
            return frameAtTime;
        } else {
            return getPlatformRetriever().getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        }
    }
}
