/*
 * Holds one entry with an id, a type, a numeric lemmaId, a title and a URL, all filled field by
 * field from JSON.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class Lemma implements Serializable {
    public String _id;
    public String _type;
    public int lemmaId;
    public String lemmaTitle;
    public String lemmaUrl;
}
