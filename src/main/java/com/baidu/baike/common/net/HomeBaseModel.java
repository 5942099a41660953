/*
 * Base model carrying an int type marked with ItemType, mapped to JSON through its non-private
 * fields.
 */
package com.baidu.baike.common.net;

import com.baidu.eureka.common.model.annotation.ItemType;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class HomeBaseModel {
    @ItemType
    public int type;
}
