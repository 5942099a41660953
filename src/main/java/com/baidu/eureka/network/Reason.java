/*
 * Data holder whose four strings may be null after parsing when absent, while tag falls back to 0.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

/**
 * 上报原因
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class Reason implements Serializable {

    public String _id;
    public String _type;

    public String desc;

    public String frontDesc;

    public int tag;
}
