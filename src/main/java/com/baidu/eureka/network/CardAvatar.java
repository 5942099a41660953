/*
 * Serializable data class of twelve nullable strings and one int, mapped by LoganSquare to JSON
 * keys of the same names.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class CardAvatar implements Serializable {

    public String _id;

    public String _type;

    public String coverReason;

    public String horizontalSrc;

    public String mediaId;

    public String mp4PlayUrl;

    public String squareSrc;

    public String src;

    public String srcUrl;

    public String verticalSrc;

    /**
     * Defaults to 0 when absent, which cannot be told apart from an explicit 0.
     */
    public int videoId;

    public String videoReason;

    public String videoSrcUrl;
}
