/*
 * Adds video file size, duration and dimensions, all as strings, to the upload info filled by
 * VideoMetadataLoader.
 */
package com.baidu.eureka.videoclip.upload;

import android.content.Context;

public class VideoUploadInfo extends UploadInfo {

    public String fileSize;
    public String duration;
    public String width;
    public String height;

    public VideoUploadInfo(Context context) {
        super(context);
    }
}
