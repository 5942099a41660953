/*
 * Profile record whose non-private fields, including lemmaViewCount, become JSON keys of the same
 * names for the paired mapper.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class PersonalInfoV2 implements Serializable {
    public String _id;

    public String _type;

    public String avatar;

    public String brief;

    public int celebrityType;

    public int contribution;

    public String lemmaPage;

    /**
     * Absent from JSON means 0, and it is always written on output.
     */
    public int lemmaViewCount;

    public String name;

    public int oneself;

    /**
     * Defaults to an empty list, so a missing key serializes as []; an explicit null or other
     * non-array value sets it to null.
     */
    public List<Tag> personalTags = new ArrayList<>();

    public int playCount;

    public int thumbCount;

}
