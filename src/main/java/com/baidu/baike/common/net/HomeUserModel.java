/*
 * Holds the list of users for one home page section; the LoganSquare mapper reads and writes it
 * through its public fields, including those inherited from HomeBaseModel.
 */
package com.baidu.baike.common.net;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

/**
 * Home页面，视频上传达人信息列表
 *
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class HomeUserModel extends HomeBaseModel{

    /**
     * @param users
     *      视频上传达人流数据
     */
    public HomeUserModel(List<UserModel> users) {
        super();
        this.users = users;
        // Only this constructor sets type to 1013; the no-argument one, which the mapper uses,
        // leaves type as the superclass constructor set it.
        this.type = 1013;
    }

    public HomeUserModel() {
        super();
    }

    /**
     * 视频上传达人流数据
     */
    public List<UserModel> users;

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static class UserModel implements Serializable{
        /** 描述*/
        public String desc;
        /**
         * Set to 0 when the JSON lacks it or holds a value that cannot be read as a number.
         */
        public long secondNum;
        /** 播放量*/
        public long totalPlayNum;
        /** 用户名*/
        public String uName;
        /** 头像*/
        public String uPic;
        /** 用户uk */
        public String uk;
    }
}
