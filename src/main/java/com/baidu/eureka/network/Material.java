/*
 * Data holder whose public fields LoganSquare maps to JSON keys of the same name; strings default
 * to null and ints to 0.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class Material implements Serializable {
    public String _id;
    public String _type;
    public int height;
    public String picId;
    public String picSrc;
    public String url;
    public int width;
}
