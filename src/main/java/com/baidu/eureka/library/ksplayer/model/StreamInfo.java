package com.baidu.eureka.library.ksplayer.model;

/**
 * Description: 音视频流信息描述
 */
public class StreamInfo {

    /**
     * 编码名
     */
    public String codecName;

    /**
     * 编码描述（字符串）
     */
    public String mimeType;

    /**
     * 码率
     */
    public int bitrate;

    /**
     * Label缩略描述（字符串类型）
     * 仅用于界面显示
     */
    public String label;

    /**
     * Media stream URL
     */
    public String streamUrl;

    /**
     * 视频帧高度
     */
    public int height;

    /**
     * 视频帧宽度
     */
    public int width;
}
