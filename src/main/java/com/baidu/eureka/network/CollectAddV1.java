/*
 * Carries the int ret code from an add-to-collection response. It defaults to 0 when absent.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class CollectAddV1 implements Serializable {
    public int ret;
}
