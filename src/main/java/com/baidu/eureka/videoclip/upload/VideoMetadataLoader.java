/*
 * Fills a VideoUploadInfo with duration, file size and display dimensions read from the local
 * file, then runs the base upload task. The metadata is filled before super.run.
 */
package com.baidu.eureka.videoclip.upload;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import java.io.File;

public class VideoMetadataLoader extends UploadTask {

    public VideoUploadInfo videoInfo;

    public VideoMetadataLoader(Context context, VideoUploadInfo info, boolean isMainThread) {
        super(context, info, isMainThread);

        videoInfo = info;
    }

    /**
     * Fills duration, size and dimensions of videoInfo. A missing path or file leaves them untouched,
     * and extraction failures are caught, so run still continues.
     */
    public void loadMetadata(String videoPath) {
        if (TextUtils.isEmpty(videoPath)) {
            return;
        }

        File video = new File(videoPath);
        if (!video.exists()) {
            return;
        }

        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(videoPath);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            // The rotation value is only compared with "90" and "270" below, and any other value,
            // null included, leaves the dimensions as they are.
            String rotation = retriever.extractMetadata(24);

            String fileSize = String.valueOf(video.length());
            // A null or non-numeric duration throws here, before anything is assigned, so every
            // field stays unset; the catch below absorbs it.
            int dur = Integer.parseInt(duration);
            // Milliseconds become whole seconds by truncation: for example, 12,999 ms gives "12".
            videoInfo.duration = String.valueOf(dur / 1000);
            videoInfo.fileSize = fileSize;
            // For a quarter or three-quarter turn, the stored dimensions are swapped to match how
            // the video displays: 1920x1080 at 90 becomes width 1080, height 1920.
            if (TextUtils.equals("90", rotation) || TextUtils.equals("270", rotation)) {
                videoInfo.width = height;
                videoInfo.height = width;
            } else {
                videoInfo.width = width;
                videoInfo.height = height;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void run() {
        loadMetadata(info.localFilePath);

        super.run();
    }
}
