/*
 * Data class extending Tag, with five strings and six ints, which LoganSquare maps by field name;
 * its mapper forwards keys it does not know to Tag's mapper.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class Card extends Tag implements Serializable {

    public String _id;

    public String _type;

    public String cover;

    public String description;

    public int iconType;

    public int isDefault;

    public int isShot;

    public String tag;

    public int tagId;

    public int tagType;

    public int weight;
}
