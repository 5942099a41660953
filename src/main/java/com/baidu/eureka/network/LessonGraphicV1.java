/*
 * Data holder whose non-private fields LoganSquare maps to JSON keys of the same name; it can also
 * go through Java serialization.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class LessonGraphicV1 extends LessonBaseV1 implements Serializable {
    public String _id;
    public String _type;
    public String description;
    /**
     * Missing key: this stays an empty list. An explicit non-array value sets it to null.
     */
    public List<ImageV1> graphics = new ArrayList<ImageV1>();
    public int isThumb;
    public int isTop;
    public String lessonId;
    public int status;
    public List<String> tags = new ArrayList<String>();
    public int thumbCount;
    public String time;
    public String typeString;
}
