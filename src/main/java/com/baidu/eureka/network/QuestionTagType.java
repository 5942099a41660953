/*
 * Plain holder whose non-private fields are all mapped under the NONPRIVATE_FIELDS policy, with
 * type defaulting to 0.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class QuestionTagType implements Serializable {

    public String _id;
    public String _type;

    public String desc;

    public int type;
}
