/*
 * Data holder for one question list item: an id, a _subType, a _type and three nested payload
 * objects, read and written by its JsonMapper. The three constants have the same text as the
 * payload keys that mapper uses.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class QuestionItemV1 implements Serializable {
    public static final String SUBTYPE_TPLLEMMAQUESTIONV1 = "tplLemmaQuestionV1";
    public static final String SUBTYPE_TPLFANQUESTIONV1 = "tplFanQuestionV1";
    public static final String SUBTYPE_TPLACTIVITYV1 = "tplActivityV1";

    public String _id;

    /**
     * _subType is read and written as a plain string; nothing in the mapper links it to the
     * payload fields.
     */
    @ItemViewType
    public String _subType;

    public String _type;


    /**
     * Each payload field stays null unless the JSON object contains its key with an object value.
     */
    public LemmaQuestionV1 tplLemmaQuestionV1;

    public FanQuestionV1 tplFanQuestionV1;
    public ActivityV1 tplActivityV1;
}
