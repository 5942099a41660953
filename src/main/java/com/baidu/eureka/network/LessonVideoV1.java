/*
 * Data holder for one video lesson; each public field is read and written by LoganSquare under the
 * JSON key of the same name.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class LessonVideoV1 extends LessonBaseV1 implements Serializable {
    public String _id;
    public String _type;
    public int copyright;
    public int isThumb;
    public int isTop;
    public String lessonId;
    public int status;
    public List<String> tags = new ArrayList<>();
    public int thumbCount;
    public String time;
    public String typeString;
    /**
     * Starts as an empty ImageV1, so it is serialized even when the input had no videoCover key; a
     * JSON null replaces it with null.
     */
    public ImageV1 videoCover = new ImageV1();
    public String videoDesc;
    public int videoDuration;
    public String videoId;
    public String videoPlayUrl;
    public String videoTitle;
}
