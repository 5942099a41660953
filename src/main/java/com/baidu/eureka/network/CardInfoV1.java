/*
 * Pairs two CardInfo values, auditInfo and cardInfo. Either is null when its JSON value is missing
 * or is not an object.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

/**
 * 用户的卡片内容
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class CardInfoV1 implements Serializable {

    public CardInfo auditInfo;
    public CardInfo cardInfo;
}
