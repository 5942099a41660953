/*
 * Holds one lesson card's data as non-private fields that LoganSquare maps to JSON keys of the
 * same names.
 */
package com.baidu.eureka.page.profile.lesson;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class CardLessonBean implements Serializable {

    /**
     * Both lists start empty, so a parsed card lacking these keys keeps an empty list.
     */
    public List<String> contentTags = new ArrayList<>();
    public int copyright;
    public String desc;
    public String horizontalSrc;
    public List<LemmaBean> lemmaList = new ArrayList<>();
    public int lessonId;
    public String mediaId;
    public String squareSrc;
    public String title;
    public String verticalSrc;
    public long videoId;
}
