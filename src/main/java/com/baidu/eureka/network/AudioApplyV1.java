/*
 * Holds four strings and a nested SessionAudio, all read and written by
 * AudioApplyV1$$JsonObjectMapper under keys equal to the field names.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class AudioApplyV1 implements Serializable {
    public String bucket;
    public String key;
    public String mediaId;
    public SessionAudio session;
    public String uploadId;
}
