/*
 * Holds the string data and the integer expire that the mapper reads from and writes to JSON.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class DeviceRegV1 implements Serializable {
    public String data;
    public int expire;
}
