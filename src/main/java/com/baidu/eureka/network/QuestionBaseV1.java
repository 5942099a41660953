/*
 * Data holder for a question's base fields: two underscore-prefixed strings, three display
 * strings, an integer isFavor and a tailLine string list, handled by its JsonMapper.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class QuestionBaseV1 implements Serializable {
    public String _id;
    public String _type;

    public String cover;
    public String headLine;
    public String icon;
    public int isFavor;
    /**
     * Starts as an empty list, so a new instance or one parsed without this key writes
     * "tailLine":[] instead of omitting it.
     */
    public List<String> tailLine = new ArrayList<>();
}
