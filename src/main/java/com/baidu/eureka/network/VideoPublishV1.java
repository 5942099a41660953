/*
 * Carries one integer result under the key publishRet, which stays 0 until it is set or parsed.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class VideoPublishV1 implements Serializable {
    public int publishRet;
}
