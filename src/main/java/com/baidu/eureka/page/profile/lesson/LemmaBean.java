/*
 * Holds one lemma's id and title as strings; either may be null, and serialization then omits it.
 */
package com.baidu.eureka.page.profile.lesson;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class LemmaBean implements Serializable {

    public String lemmaId;
    public String lemmaTitle;
}
