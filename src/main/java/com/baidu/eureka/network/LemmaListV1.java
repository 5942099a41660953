/*
 * Wraps the single list of LemmaDetail entries; it stays null when the JSON has no list.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class LemmaListV1 implements Serializable {
    public List<LemmaDetail> list;
}
