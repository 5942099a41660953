/*
 * Audio lesson model mapped by LoganSquare through its non-private fields. Most fields repeat
 * names from LessonBaseV1 and hide them. tags and pics start as empty lists, which are kept when
 * the JSON lacks those keys.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class LessonAudioV1 extends LessonBaseV1 implements Serializable {
    public String title;
    public int audioDuration;
    public String _type;
    public String url;
    public String _id;
    public int isThumb;
    public int isTop;
    public String lessonId;
    public int status;
    public int thumbCount;
    public String time;
    public String typeString;
    public List<String> tags = new ArrayList<>();
    public List<ImageV1> pics = new ArrayList<>();
}
