/*
 * Data object with two int size fields, five string fields that may be null and an int sensitive
 * field, each bound to the JSON key of its name.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class UploadPicV1 implements Serializable {
    public int originHeight;
    public int originWidth;
    public String picId;
    public String picSrc;
    public String picUrl;
    public String previewUrl;
    public String requestSign;
    public int sensitive;
}
