/*
 * Holds the encodeStr value from the anti-spam reply; it stays empty when the reply omits the
 * field.
 */
package com.baidu.eureka.common.antispam;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class AntiSpamModel {

    @JsonField
    public String encodeStr = "";
}
