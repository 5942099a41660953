/*
 * Holds a list of home-page history entries, each made of desc, title, url and year strings; both
 * classes are Serializable and their public fields are what the JSON mappers read and write.
 */
package com.baidu.baike.common.net;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class HomeHistoryList implements Serializable {


    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static class HomeHistoryModel implements Serializable {
        public String desc;
        public String title;
        public String url;
        public String year;
    }
    public List<HomeHistoryModel> list;
}
