/*
 * Holds the link, image, title and description used by a share action, plus an optional isShare
 * value. The JSON keys in ShareEvent$$JsonObjectMapper match these non-private field names.
 */
package com.baidu.eureka.common.share;

import android.support.annotation.z;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class ShareEvent {
    /** 分享链接 */
    public String url = "http://wap.portal.example";
    /** 分享图片 */
    public String imageUrl = "";
    /** 分享标题 */
    public String title = "  ";
    /** 分享描述 */
    public String desc = "  ";

    /**
     * Has no initializer, so it stays null unless it is set or parsed, and a null value is left
     * out of serialized JSON.
     */
    public Integer isShare;

    public ShareEvent() {
    }

    /**
     * Leaves isShare null. A null imageUrl passed here makes serialize drop that key.
     */
    public ShareEvent(@z String url,@z String title,@z String desc,String imageUrl) {
        this.url = url;
        this.title = title;
        this.desc = desc;
        this.imageUrl = imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }
}
