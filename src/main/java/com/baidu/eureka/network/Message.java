/*
 * Holds one message entry, which its mapper reads and writes as JSON and which can also be
 * Java-serialized.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class Message implements Serializable {
    public String _id;
    public String _type;
    public long   entityId;
    public long   messageId;
    public int    messageType;
    public int    status;
    public int    createTime;
    public String title;
    public String icon;
    public String desc;
    public String content;
    /**
     * Starts as an empty MessageExtV2, so ext is non-null when the JSON has no "ext" key.
     */
    public MessageExtV2 ext = new MessageExtV2();
}
