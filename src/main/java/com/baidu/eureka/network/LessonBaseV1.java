/*
 * Base lesson model; LoganSquare maps each non-private field under its name. tags starts as an
 * empty list, which stays when the key is absent.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class LessonBaseV1 implements Serializable {
    public int thumbCount;
    public String time;
    public List<String> tags = new ArrayList<>();
    public String typeString;
    public int isThumb;
    public int status;
    public String _type;
    public String lessonId;
    public int isTop;
    public String _id;
}
