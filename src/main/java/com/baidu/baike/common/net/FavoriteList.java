/*
 * Holds one page of favorite entries with its paging fields. Both classes map to JSON through
 * their non-private fields and can be Java-serialized.
 */
package com.baidu.baike.common.net;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class FavoriteList implements Serializable {
    public boolean hasMore;
    /**
     * Null when the key is absent or its value is not a JSON array.
     */
    public List<CollectModel> list;
    public long pn;
    public String total;

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static class CollectModel implements Serializable {
        public String date;
        public String id;
        public String imgUrl;
        public String title;
    }
}
