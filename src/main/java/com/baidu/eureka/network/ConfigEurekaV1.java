/*
 * Holds a config response with an int expire and a nested KLog object. klog stays null when the
 * key is absent.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class ConfigEurekaV1 implements Serializable {
    public int expire;
    public KLog klog;
}
