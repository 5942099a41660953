/*
 * Holds a profile record of text and integer fields plus a tag list; the annotation maps every
 * non-private field to a JSON key of the same name.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class PersonalInfoV1 implements Serializable {
    public String _id;

    public String _type;

    public String avatar;

    public String brief;

    public int celebrityType;

    public int contribution;

    public String lemmaPage;

    public String name;

    public int oneself;

    /**
     * Starts empty, so JSON without this key keeps an empty list; only an explicit non-array value
     * sets it to null.
     */
    public List<Tag> personalTags = new ArrayList<>();

    public int playCount;

    public int thumbCount;

}
