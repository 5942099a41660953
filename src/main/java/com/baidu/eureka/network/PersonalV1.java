/*
 * Data holder for the personal response: a nested PersonalInfoV1 and an integer status, filled and
 * written by its JsonMapper.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class PersonalV1 implements Serializable {
    public PersonalInfoV1 info;
    public int userStatus;
}
