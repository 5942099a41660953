/*
 * Holds base, contentTagList, hasMore and the lesson list as LoganSquare maps them; list and
 * contentTagList stay null when their keys are absent.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class LessonListV1 implements Serializable {

    public String base;
    public ContentTagListV1 contentTagList;
    public int hasMore;
    public List<LessonV1> list;
}
