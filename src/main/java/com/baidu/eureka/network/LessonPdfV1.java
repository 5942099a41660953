/*
 * Data holder whose non-private fields LoganSquare maps to JSON keys with the same names; it is
 * also Serializable for Java serialization.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class LessonPdfV1 extends LessonBaseV1 implements Serializable {

    public String _id;
    public String _type;
    /**
     * Starts as a new ImageV1, so input that lacks a cover key still leaves cover non-null.
     */
    public ImageV1 cover = new ImageV1();
    public int isThumb;
    public int isTop;
    public String lessonId;
    public int status;
    public List<String> tags = new ArrayList<String>();
    public int thumbCount;
    public String time;
    public String title;
    public String typeString;
    public String url;
}
