/*
 * Data holder pairing a PersonalInfoV2 with an integer userStatus, read and written by its
 * JsonMapper.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class PersonalV2 implements Serializable {
    public PersonalInfoV2 info;
    public int userStatus;
}
