/*
 * Holds the card template of a message extension: an id and a type string, a long maxAuditId and
 * an int status.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class MessageExtCardV2 implements Serializable {
    public String _id;
    public String _type;
    public long   maxAuditId;
    public int    status;
}
