/*
 * Carries a single play count, defaulting to 0, that is written under the key playCnt.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class VideoPlayV1 implements Serializable{
    public int playCnt;
}
