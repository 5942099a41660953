/*
 * Holds the follow recording's audio type, video and audio paths, follow type and follow vid,
 * filled one at a time through setters, and writes them out together as a single JSON object
 * through the static toJson. The two static checks sort a follow type string into left-right or
 * big-small.
 */
package com.baidu.ugc.editvideo.record.transition;

import org.json.JSONObject;

/**
 * The video a follow recording plays beside the camera, kept in a draft's follow_data.
 */
public class VideoFollowData {
    private int audioType;
    private String followRecordVideoPath;
    private String followRecordAudioPath;
    private String followType;
    private String followVid;

    public void setAudioType(int audioType) {
        this.audioType = audioType;
    }

    public void setFollowRecordVideoPath(String path) {
        followRecordVideoPath = path;
    }

    public void setFollowRecordAudioPath(String path) {
        followRecordAudioPath = path;
    }

    public void setFollowType(String followType) {
        this.followType = followType;
    }

    public void setFollowVid(String followVid) {
        this.followVid = followVid;
    }

    /**
     * Follow types: "1" left-right, "2" big-small.
     */
    public static boolean isLeftRightFollowType(String type) {
        // Comparing from the literal side means a null type simply gives false instead of
        // throwing.
        return "1".equals(type);
    }

    public static boolean isBigSmallFollowType(String type) {
        return "2".equals(type);
    }

    /**
     * Each field maps to one snake_case key; if a put throws, the trace is printed and the object
     * built up to that point is still returned as a string.
     */
    public static String toJson(VideoFollowData data) {
        JSONObject json = new JSONObject();
        try {
            json.put("audio_type", data.audioType);
            json.put("video_path", data.followRecordVideoPath);
            json.put("audio_path", data.followRecordAudioPath);
            json.put("follow_type", data.followType);
            json.put("follow_vid", data.followVid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
