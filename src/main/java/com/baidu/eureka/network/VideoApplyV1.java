/*
 * Data object with bucket, key, mediaId and uploadId strings and a nested Session. All are null
 * until set, and each maps to the JSON key of its name.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class VideoApplyV1 implements Serializable {
    public String bucket;
    public String key;
    public String mediaId;
    public Session session;
    public String uploadId;
}
