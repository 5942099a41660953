/*
 * A section wrapper that HomeModel builds from its "seconds" array. The list constructor also sets
 * the inherited type field to 1011.
 */
package com.baidu.baike.common.net;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class HomeSelectionModel extends HomeBaseModel {

    public List<SectionItem> seconds;

    public HomeSelectionModel() {
    }

    public HomeSelectionModel(List<SectionItem> s) {
        seconds = s;
        type = 1011;
    }
}
