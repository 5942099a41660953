/*
 * Holds the values Audit$$JsonObjectMapper reads and writes. reason starts as an empty list, so it
 * is null only when the JSON gives a non-array value for it.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class Audit implements Serializable {
    public String _id;
    public String _type;
    public int authStatus;
    public String comment;
    public String desc;
    public List<Reason> reason = new ArrayList<>();
    public String title;
    public int userArea;
}
