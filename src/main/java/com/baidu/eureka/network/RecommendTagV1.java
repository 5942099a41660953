/*
 * Two lists of tag strings, each null when the JSON value was missing or not an array.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class RecommendTagV1 implements Serializable {

    /**
     * 推荐使用的tag
     */
    public List<String> recommend;

    /**
     * 最近使用的tag
     */
    public List<String> used;

}
