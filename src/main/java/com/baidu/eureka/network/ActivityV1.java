package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

/**
 * A topic ("activity") card of the question feed, subtype tplActivityV1.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class ActivityV1 extends QuestionBaseV1 implements Serializable {
    public String question;
    public int questionStatus;
    public int topicId;
    public String schema;
}
