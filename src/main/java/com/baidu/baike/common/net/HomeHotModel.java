/*
 * Holds home-page hot-topic data: a list of topics, each with a count, an id, a name and a list of
 * SectionItem entries, on top of HomeBaseModel's fields.
 */
package com.baidu.baike.common.net;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class HomeHotModel extends HomeBaseModel {

    public List<HotModel> topics;

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static class HotModel implements Serializable{
        public long secondCnt;
        public List<SectionItem> secondList;
        public long topicId;
        public String topicName;
    }

    public HomeHotModel(){}

    public HomeHotModel(List<HotModel> data){
        this.topics = data;
        // Only this constructor sets the inherited type to 1012; the no-argument constructor used
        // by the parser leaves it as it is.
        type = 1012;
    }
}
