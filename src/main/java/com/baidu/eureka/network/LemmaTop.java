/*
 * LoganSquare maps every non-private field under its own name as a JSON key. tailLine starts as an
 * empty list, which survives parsing when the key is absent.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class LemmaTop extends Lemma implements Serializable {
    public String lemmaTitle;
    public String _type;
    public List<String> tailLine = new ArrayList<>();
    public String _id;

    public int isFavor;
    public String lemmaUrl;
    public String headLine;
    public int lemmaId;
}
