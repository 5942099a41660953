/*
 * Data object for one tag exchanged as JSON. Each public field is read and written by the mapper
 * under a key equal to its name.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class Tag implements Serializable {
    public String _id;
    public String _type;
    public String cover;
    public String description;
    public int iconType;
    public int isDefault;
    public String tag;
    public int tagId;
    public int tagType;
    public int weight;
}
