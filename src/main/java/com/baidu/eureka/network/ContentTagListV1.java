/*
 * Holds a tag list response: id and type strings, the selected tag name and the tags.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class ContentTagListV1 implements Serializable {
    public String _id;
    public String _type;
    public String selectedTagName;
    public List<ContentTagV1> tagList;

    public ContentTagListV1() {
        super();
        // Starting with an empty list means a response without a tagList key still yields a
        // usable, non-null list.
        tagList = new ArrayList<>();
    }
}
