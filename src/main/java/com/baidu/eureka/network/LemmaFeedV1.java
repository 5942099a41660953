/*
 * Holds one feed page filled from JSON: two lists of QuestionItemV1, a base string and an int
 * hasMore, all null or 0 until set.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class LemmaFeedV1 implements Serializable {
    public List<QuestionItemV1> activityList;
    public String base;
    public int hasMore;
    public List<QuestionItemV1> list;
}
