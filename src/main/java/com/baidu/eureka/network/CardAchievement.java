/*
 * Holds two strings, two string lists and two more strings. The lists start empty, so absent keys
 * read as empty lists, but the mapper sets them to null when the JSON value is not an array.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class CardAchievement implements Serializable {

    public String _id;

    public String _type;

    /**
     * Callers should not assume the list is non-null after parsing, since the mapper can replace
     * it with null.
     */
    public List<String> certPics = new ArrayList<>();

    public List<String> certPicUrls = new ArrayList<>();

    public String desc;

    public String reason;
}
