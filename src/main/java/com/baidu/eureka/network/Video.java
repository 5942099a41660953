/*
 * Data object for a video entry with string identifiers and URLs, int counters and status fields,
 * and a nested celebrity. Each field maps to the JSON key of its own name.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class Video implements Serializable {
    public String _id;
    public String _type;
    /**
     * Starts as a fresh instance rather than null, so a Video built with new serializes a
     * celebrity object. A parsed celebrity key overwrites it.
     */
    public CelebrityBaseInfo celebrity = new CelebrityBaseInfo();
    public int commentCnt;
    public String cover;
    public int isSelf;
    public int playCnt;
    public String playUrl;
    public String rejectReason;
    public int shareCnt;
    public String smallCover;
    public int thumbsUpCnt;
    public String title;
    public int videoId;
    public int videoStatus;
}
