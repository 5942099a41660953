/*
 * Holds one expertise entry with four string fields, filled from JSON and written back by its JSON
 * mapper.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

/**
 * 卡片-擅长
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class CardExpertise implements Serializable {

    public String _id;
    public String _type;
    public String name;
    public String reason;
}
