/*
 * Holds one video row: its MediaStore id, file path, duration in milliseconds, and a content URI
 * derived from the id. An id of -1 marks the camera placeholder that the activity inserts at the
 * head of the list.
 */
package com.baidu.eureka.videoclip.local;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.MediaStore;

public class VideoItem {
    private long videoId;
    private String path;
    private Uri uri;
    private long duration;

    private VideoItem() {
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public Uri getUri() {
        return uri;
    }

    public boolean isPlaceholder() {
        // Only the placeholder created by the activity uses -1; real MediaStore ids come from the
        // query.
        return videoId == -1;
    }

    /**
     * 视频文件信息
     *
     * @param videoId  视频标识
     * @param path     视频路径
     * @param duration 视频时长
     */
    public VideoItem(long videoId, String path, long duration) {
        this.videoId = videoId;
        this.path = path;
        this.duration = duration;
        // The URI is built by appending the id to the external video content URI, so the
        // placeholder also gets a URI ending in -1.
        this.uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoId);
    }


    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * This replaces the URI derived from the id; videoId is left unchanged.
     */
    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
