/*
 * Holds one integer that LoganSquare maps to the "result" key; 0 covers both an absent key and an
 * explicit zero.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class AuthUserProtocolV1 implements Serializable {

    public int result;
}
