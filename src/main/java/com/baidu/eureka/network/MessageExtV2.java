/*
 * Holds the extension payload of a message: an id, a type, a subtype string and two optional
 * template objects.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class MessageExtV2 implements Serializable {
    /**
     * These constant values are the same as the JSON keys of the two template fields below.
     */
    public static final String SUBTYPE_TPLMESSAGEEXTCARDV2 = "tplMessageExtCardV2";
    public static final String SUBTYPE_TPLMESSAGEEXTDEFAULT = "tplMessageExtDefault";
    public String _id;

    @ItemViewType
    public String _subType;
    public String _type;
    public MessageExtCardV2 tplMessageExtCardV2;
    public MessageExtDefault tplMessageExtDefault;
}
