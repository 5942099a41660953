/*
 * Data holder for a video list response: a base string, an integer hasMore and a Video list, read
 * and written by its JsonMapper.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class PersonalVideoListV2 implements Serializable {
    public String base;
    public int hasMore;
    public List<Video> videoList;
}
