/*
 * Holds one integer status from JSON. It stays 0 when the field is missing or cannot be read as a
 * number.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class QuestionStatusV1 implements Serializable {

    public int questionStatus;

}
