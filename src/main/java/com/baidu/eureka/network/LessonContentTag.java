/*
 * Tag model mapped by LoganSquare through its non-private fields. type holds boxed Integers so
 * that entries can be null, and it starts empty.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class LessonContentTag implements Serializable {
    public String desc;
    public String name;
    public String _type;
    public String _id;
    public List<Integer> type = new ArrayList<>();
}
