/*
 * Holds one page of favorite items, with base and a hasMore flag; non-private fields map to JSON
 * keys.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class PersonalFavorListV1 implements Serializable{
    public String base;
    public List<FavorItemV1> favorList;
    public int hasMore;

}
