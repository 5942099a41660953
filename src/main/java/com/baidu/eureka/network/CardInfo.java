/*
 * Holds one user's card: identity strings, lists of expertise, achievements and lessons, avatar
 * and personal details, a title and two int codes.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户的卡片内容
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class CardInfo implements Serializable {

    public String _id;
    public String _type;

    /**
     * Starts empty, but the mapper sets this to null when the JSON value here is not an array.
     */
    public List<CardExpertise> expertise = new ArrayList<>(); // 擅长
    public List<CardAchievement> achievement = new ArrayList<>(); // 成就

    public CardAvatar avatar;   // 头像
    public CardPersonal personal; // 个人信息

    public List<CardLesson> lesson = new ArrayList<>();     // 课程

    public String lemmaTitle;  // 所属百科title

    public int status;      // 状态
    public int userType;    // 用户类型
}
