/*
 * Holds two tag lists, others and selected. Either may be null when the JSON gave no array for it.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class TagListV1 implements Serializable {
    public List<Tag> others;
    public List<Tag> selected;
}
