/*
 * Holds the integer result and the optional string toast that the mapper reads from JSON.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class CreateLessonGraphicV1 implements Serializable {
    public int result;
    public String toast;
}
