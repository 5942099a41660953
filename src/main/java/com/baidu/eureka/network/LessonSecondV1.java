/*
 * Plain data holder for one lesson item; LoganSquare's mapper reads and writes each public field
 * under the JSON key of the same name.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class LessonSecondV1 extends LessonBaseV1 implements Serializable {
    public String _id;
    public String _type;
    public int isThumb;
    public int isTop;
    public String lessonId;
    public String secondId;
    public int status;
    /**
     * Starts as an empty list, but parsing a non-array value for "tags" replaces it with null.
     */
    public List<String> tags = new ArrayList<>();
    public int thumbCount;
    public String time;
    public String typeString;
    public ImageV1 videoCover = new ImageV1();
    public int videoDuration;
    public String videoPlayUrl;
    public String videoTitle;
}
