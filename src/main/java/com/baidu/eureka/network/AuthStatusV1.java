/*
 * Plain holder of four nullable strings that LoganSquare maps to JSON keys of the same names;
 * being Serializable, it can also pass through Java serialization.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class AuthStatusV1 implements Serializable {

    public String desc;

    public String reason;

    public String result;

    public String resultDesc;
}
