/*
 * Holds one lesson content tag: an id, a type and a display name, all strings.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

/**
 * 课程标签
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class CardLessonTag implements Serializable {

    public String _id;
    public String _type;
    public String name;
}
