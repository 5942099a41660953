/*
 * Describes one content tag: id and type strings, a count, and its display name.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class ContentTagV1 implements Serializable {
    public String _id;
    public String _type;
    public int count;
    //标签名称
    public String name;
}
