/*
 * Describes one lesson: ids and type, media and image source strings, title and description text,
 * content tags, and numeric ids.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 课程
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class CardLesson implements Serializable {

    public String _id;
    public String _type;

    /**
     * Starts empty, but becomes null when the JSON value here is not an array.
     */
    public List<CardLessonTag> contentTags = new ArrayList<>(); // 内容标签
    public int copyright;
    public String createTime;
    public int entityId;
    public String entityType;
    public String horizontalSrc;
    public String lemmaList;
    public int lessonId;
    public String mediaId;
    public String mp4PlayUrl; // 播放地址
    public String playTime; // 播放时长
    public String reason;
    public String squareSrc;
    public String srcUrl;
    public String title;
    public String verticalSrc;
    public String videoDesc;    // 课程简介
    /**
     * The only long field, read with getValueAsLong so large ids are kept.
     */
    public long videoId;
}
