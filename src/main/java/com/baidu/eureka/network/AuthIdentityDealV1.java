/*
 * Holds three strings and a Material list read and written by
 * AuthIdentityDealV1$$JsonObjectMapper. materials stays null when its key is missing.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class AuthIdentityDealV1 implements Serializable {
    public String description;
    public List<Material> materials;
    public String result;
    public String resultDesc;
}
