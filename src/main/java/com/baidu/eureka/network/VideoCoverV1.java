/*
 * Plain serializable holder for six cover strings. The annotation maps each non-private field
 * under its own name, and a key missing from the JSON leaves its field null.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class VideoCoverV1 implements Serializable {
    public String horizontalSrc;
    public String horizontalUrl;
    public String squareSrc;
    public String squareUrl;
    public String verticalSrc;
    public String verticalUrl;

}
