/*
 * Image record that LoganSquare maps: id and type strings, a url, and integer height and width
 * that default to 0.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class ImageV1 implements Serializable {
    public String _type;
    public String _id;
    public int height;
    public String url;
    public int width;
}
