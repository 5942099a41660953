/*
 * Holds one page of messages together with a hasMore int, a base string and an unread count, all
 * mapped to JSON by its mapper.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class MessageListV1 implements Serializable {
    public int          hasMore;
    public String       base;
    public int          msgUnreadNum;
    public List<Message> list;
}
