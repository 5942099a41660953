/*
 * Data holder for a celebrity's base profile, filled and written by
 * CelebrityBaseInfo$$JsonObjectMapper and extended by CelebrityDetail.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class CelebrityBaseInfo implements Serializable {
    public String _id;
    public String _type;

    public String avator;
    public int celebrityId;
    public String cover;
    public String name;
    public String resume;
}
