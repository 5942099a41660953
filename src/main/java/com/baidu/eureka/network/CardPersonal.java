/*
 * Plain data holder for one personal card; CardPersonal$$JsonObjectMapper reads and writes its
 * public fields.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class CardPersonal implements Serializable {
    public String _id;
    public String _type;
    /**
     * Starts empty, so a response without the key gives an empty list rather than null; parseField
     * sets it to null when the value is not an array.
     */
    public List<String> certPics = new ArrayList<>();
    public List<String> certPicUrls = new ArrayList<>();
    public String reason;
    public String title;
}
