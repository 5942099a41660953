/*
 * Holds the single validateRet string from a validation response. It stays null when the key is
 * missing.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class CelebrityValidateV1 implements Serializable {
    public String validateRet;
}
