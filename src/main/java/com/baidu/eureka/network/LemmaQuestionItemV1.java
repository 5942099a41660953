/*
 * Holds one question entry as read from JSON. tailLine starts as an empty list, so it is non-null
 * unless the JSON gives it a non-array value.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class LemmaQuestionItemV1 extends QuestionBaseV1 implements Serializable {
    public String _id;
    public String _type;

    public String cover;
    public String headLine;
    public String icon;
    public int isFavor;

    public String question;
    public int questionId;

    public int questionStatus;
    public String schema;
    public List<String> tailLine = new ArrayList<>();
}
