/*
 * Data holder for a question list response: two QuestionItemV1 lists, a base string and an integer
 * hasMore, read and written by its JsonMapper.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class QuestionListV1 implements Serializable {

    /**
     * Both lists hold QuestionItemV1 entries and go through the same item mapper; either can be
     * null after parsing.
     */
    public List<QuestionItemV1> activityList;
    public String base;
    public int hasMore;
    public List<QuestionItemV1> list;
}
