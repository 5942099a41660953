/*
 * JSON data object holding an int result and an optional toast string, each mapped by field name.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class TagEditV1 implements Serializable {
    public int result;
    public String toast;
}
