/*
 * Data holder for a video list response: a base string, an integer hasMore and a list of Video,
 * filled and written by its JsonMapper.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class PersonalVideoListV1 implements Serializable {
    public String base;
    public int hasMore;
    public List<Video> videoList;
}
