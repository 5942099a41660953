/*
 * Five string fields mapped the same way as Session, each null unless present in the parsed JSON.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class SessionAudio implements Serializable {
    public String _id;
    public String _type;
    public String accessKeyId;
    public String secretAccessKey;
    public String sessionToken;
}
