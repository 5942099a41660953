package com.baidu.eureka.videoclip.local;

import com.baidu.eureka.base.activity.ActivityCallback;
import com.baidu.eureka.network.ErrorCode;

import java.util.List;

/**
 * <p>
 * 本地视频的显示接口
 */
public interface LocalVideoView extends ActivityCallback {
    /**
     * 视频已经加载完成
     *
     * @param videos 视频列表
     * @param code   错误码
     */
    void onVideosLoaded(List<VideoItem> videos, ErrorCode code);
}
