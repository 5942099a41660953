/*
 * Holds the data read by the LemmaDetail mapper; each field has the same name as one in Lemma and
 * hides it, so an instance carries two copies of each.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class LemmaDetail extends Lemma implements Serializable {
    public String _id;
    public String _type;
    public String lemmaDesc;
    public int lemmaId;
    public String lemmaTitle;
    public String lemmaUrl;
}
