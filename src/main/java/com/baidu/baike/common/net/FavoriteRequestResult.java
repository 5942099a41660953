/*
 * Carries the outcome of a favorite request, with ret as a flag and isFavorite as an int status,
 * both read from JSON by non-private field.
 */
package com.baidu.baike.common.net;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class FavoriteRequestResult implements Serializable {
    /** 收藏状态 */
    public int isFavorite;
    public boolean ret;
}
