/*
 * Data holder for a celebrity's full detail, extending CelebrityBaseInfo with bindLemmaId and
 * type; CelebrityDetail$$JsonObjectMapper converts it.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class CelebrityDetail extends CelebrityBaseInfo implements Serializable {
    /**
     * These declarations hide the same-named fields inherited from CelebrityBaseInfo, and the JSON
     * mapper reads and writes these copies.
     */
    public String _id;
    public String _type;
    public String avator;
    public int bindLemmaId;
    public int celebrityId;
    public String cover;
    public String name;
    public String resume;
    public int type;
}
