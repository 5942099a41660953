/*
 * JSON data object with one int field, ret, read and written under that key.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class ThumbAddV1 implements Serializable {
    public int ret;
}
