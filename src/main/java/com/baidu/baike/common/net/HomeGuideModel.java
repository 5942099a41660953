/*
 * Holds home-page guide data: a list of channel entries, each with an id, two icon strings and a
 * title, on top of the fields inherited from HomeBaseModel.
 */
package com.baidu.baike.common.net;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

/**
 * 首页引导
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class HomeGuideModel extends HomeBaseModel {

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static class GuideModel implements Serializable{
        public long channelId;
        public String icon;
        public String iconClick;
        public String title;
    }


    public List<GuideModel> channels;

    public HomeGuideModel(){}

    public HomeGuideModel(List<GuideModel> data){
        this.channels = data;
        // Only this constructor sets the inherited type to 1014; the no-argument constructor used
        // by the parser does not.
        type = 1014;
    }


}
