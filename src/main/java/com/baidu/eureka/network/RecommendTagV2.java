/*
 * Two lists of lesson tags, each null when the JSON value was missing or not an array.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class RecommendTagV2 implements Serializable {

    /**
     * 推荐使用的tag
     */
    public List<LessonContentTag> recommend;

    /**
     * 最近使用的tag
     */
    public List<LessonContentTag> used;

}
