/*
 * Response holder for a celebrity index: the celebrity's detail plus lists of area tags, cards,
 * daily cards and question tag types, converted by CelebrityIndexV1$$JsonObjectMapper.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class CelebrityIndexV1 implements Serializable {
    /**
     * None of the lists has an initializer, so a list missing from the JSON stays null.
     */
    public List<Tag> areaTagList;
    public List<Card> cardList;
    public CelebrityDetail celebrity;
    public List<Card> dailyList;
    public List<QuestionTagType> questionTagList;
}
