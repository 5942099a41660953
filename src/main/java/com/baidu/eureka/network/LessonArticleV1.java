/*
 * Article lesson model mapped by LoganSquare through its non-private fields. Fields such as _id
 * and tags share names with LessonBaseV1's and hide them; the generated mapper works on these
 * subclass copies.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class LessonArticleV1 extends LessonBaseV1 implements Serializable {
    public String articleContent;
    public String _type;
    public String _id;
    public int isThumb;
    public int isTop;
    public String lessonId;
    public int status;
    public int thumbCount;
    public String time;
    public String typeString;
    public List<String> tags = new ArrayList<>();
}
