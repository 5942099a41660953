/*
 * Holds a page of featured items with its paging and timing fields. Items extend SectionItem, and
 * each class here maps to JSON through its non-private fields.
 */
package com.baidu.baike.common.net;

import com.baidu.eureka.common.model.annotation.ItemType;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class FeaturedList implements Serializable {
    public long currentTime;
    public boolean hasMore;
    /**
     * Null when the key is absent or its value is not an array.
     */
    public List<FeaturedItem> list;
    public long nextTime;

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static class FeaturedItem extends SectionItem implements Serializable {
        public int headerPosition;
        public String time;
        /**
         * Carries the ItemType annotation, but the JSON mapper reads and writes it as a plain int.
         */
        @ItemType
        public int type;
    }
}
