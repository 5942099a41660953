/*
 * Holds a page of Video entries plus base text and an integer hasMore, each mapped to JSON under
 * its field name.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class VideoFeedV1 implements Serializable {
    public String base;

    public int hasMore;

    public List<Video> list;


}
