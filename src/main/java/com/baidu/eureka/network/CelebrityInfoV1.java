/*
 * Response holder pairing a celebrity's detail with two int counters, filled and written by
 * CelebrityInfoV1$$JsonObjectMapper.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class CelebrityInfoV1 implements Serializable {
    public CelebrityDetail celebrity;
    public int msgUnreadNum;
    public int userStatus;
}
