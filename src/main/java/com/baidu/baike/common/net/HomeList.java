/*
 * Plain holders that LoganSquare fills from JSON. HomeList holds a hasMore flag and a list of
 * HomeModel entries. Each HomeModel carries strings, numeric fields and its own history list.
 * Under NONPRIVATE_FIELDS, each non-private field becomes a JSON key named after the field.
 */
package com.baidu.baike.common.net;

import com.baidu.eureka.common.annotation.def.ItemType;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class HomeList implements Serializable {

    public boolean hasMore;
    public List<HomeModel> list;

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static class HomeModel implements Serializable {
        public String title;
        public String desc;
        public String id;
        public String lemmaTitle;
        public String imgUrl;
        public String imgSrc;
        public String url;
        public long playUrl;
        public long rank;
        public long playTime;
        @ItemType
        public int type;
        public long itemId;
        public String typeStr;
        public List<HomeHistoryList.HomeHistoryModel> historyList;
    }

}
