/*
 * Holds the integer publishRet, and the mapper binds every non-private field.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class CreateLessonVideoV1 implements Serializable {

    public int publishRet;
}
