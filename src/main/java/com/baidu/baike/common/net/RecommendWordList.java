/*
 * Holds the list that RecommendWordList$$JsonObjectMapper fills. NONPRIVATE_FIELDS makes
 * LoganSquare map every public field, and RecommendWordModel compares equal on lemmaId alone.
 */
package com.baidu.baike.common.net;

import com.baidu.eureka.common.data.annotation.ModelField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class RecommendWordList implements Serializable {

    public List<RecommendWordModel> list;

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static class RecommendWordModel implements Serializable {
        @ModelField
        public long lemmaId;
        public String lemmaDesc;
        public String lemmaTitle;

        /**
         * Two models with lemmaId 7 but different titles are equal. Against any other type,
         * equality falls back to Object.equals, which is identity.
         */
        @Override
        public boolean equals(Object object) {
            if (object instanceof RecommendWordModel) {
                return lemmaId == ((RecommendWordModel) object).lemmaId;
            } else {
                return super.equals(object);
            }
        }
    }
}
