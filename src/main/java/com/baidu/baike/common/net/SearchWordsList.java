/*
 * Holds the list that SearchWordsList$$JsonObjectMapper fills. Each SearchWordsModel carries name
 * from JSON, while type stays outside the JSON mapping.
 */
package com.baidu.baike.common.net;

import com.baidu.eureka.common.data.annotation.ModelField;
import com.bluelinelabs.logansquare.annotation.JsonIgnore;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class SearchWordsList implements Serializable {

    public List<SearchWordsModel> list;

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static class SearchWordsModel implements Serializable {
        public String name;
        @JsonIgnore
        @ModelField
        public int type;
    }
}
