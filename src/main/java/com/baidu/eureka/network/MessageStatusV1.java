/*
 * Holds a single integer result, ret, which its mapper reads from and writes to JSON.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class MessageStatusV1 implements Serializable
{
    public int ret;
}
