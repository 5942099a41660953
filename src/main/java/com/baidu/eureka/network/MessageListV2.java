/*
 * Holds a page of messages with a hasMore int, a base string and an unread count; its mapper reads
 * and writes it as JSON.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class MessageListV2 implements Serializable {
    public int          hasMore;
    public String       base;
    public int          msgUnreadNum;
    public List<Message> list;
}
