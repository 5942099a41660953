/*
 * Two int values filled and written by AuthCallbackV1$$JsonObjectMapper. Each one is 0 when its
 * key is missing.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class AuthCallbackV1 implements Serializable {
    public int checkTrueName;
    public int result;
}
