/*
 * Single int result, filled and written by AuthEditProtocolV1$$JsonObjectMapper. It is 0 when
 * absent.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class AuthEditProtocolV1 implements Serializable {
    public int result;
}
