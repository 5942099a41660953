/*
 * Record that LoganSquare maps: id and type strings, a reportAddress string, and two ints,
 * sendInterval and sendMaxLength, that default to 0.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class KLog implements Serializable {
    public String _type;
    public String _id;
    public String reportAddress;
    public int sendInterval;
    public int sendMaxLength;
}
