/*
 * Pairs a LemmaTop with its question items. lemma and questions start non-null and stay set unless
 * the JSON gives null or a non-matching value for them.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class LemmaQuestionV1 implements Serializable {
    public String _id;
    public String _type;
    public LemmaTop lemma = new LemmaTop();
    public List<LemmaQuestionItemV1> questions = new ArrayList<>();
}
