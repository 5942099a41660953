/*
 * Carries the int ret code from a delete-from-collection response. It is 0 when the key is
 * missing.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class CollectDelV1 implements Serializable {
    public int ret;
}
