/*
 * Holds the default template of a message extension, which carries only an id and a type.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class MessageExtDefault implements Serializable {
    public String _id;
    public String _type;
}
