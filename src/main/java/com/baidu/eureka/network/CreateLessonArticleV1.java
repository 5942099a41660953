/*
 * Holds the int result and the toast message returned after creating a lesson article.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class CreateLessonArticleV1 implements Serializable {
    public int result;
    public String toast;
}
