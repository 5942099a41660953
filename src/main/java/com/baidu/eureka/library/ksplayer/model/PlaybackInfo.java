/*
 * A plain data holder for one playable resource: its identity and name, play links for several
 * qualities, stream, subtitle and segment details, and progress state. isInvalid is the only
 * validity check and looks at just the id and name. settings starts out as an empty model, so it
 * is non-null until it is reassigned.
 */
package com.baidu.eureka.library.ksplayer.model;

import android.text.TextUtils;
import android.util.ArrayMap;

/**
 * Description: 播放资源信息
 */
public class PlaybackInfo {

    /**
     * Only id and name are set here; every other field keeps its Java default.
     */
    public PlaybackInfo(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Invalid when info is null, the id is -1, or the name is null or empty. Other ids, including
     * 0, count as valid.
     */
    public static boolean isInvalid(PlaybackInfo info) {
        return info == null || info.id == -1 || TextUtils.isEmpty(info.name);
    }

    /**
     * 播放资源主键
     */
    public int id;

    /**
     * 资源名称
     */
    public String name;

    /**
     * 资源封面
     */
    public String coverUrl;

    /**
     * 资源播放链接
     */
    public String url;

    public String token;

    /**
     * 资源播放链接hd
     */
    public String playUrlHd;

    /**
     * 资源播放链接sd
     */
    public String playUrlSd;

    /**
     * 资源播放链接fhd
     */
    public String playUrlFhd;

    /**
     * 额外参数
     */
    public String extraParam;

    /**
     * Cdn host名
     */
    public String cdnHost;

    /**
     * 来源标识
     */
    public String referer;

    public String source;

    /**
     * 播放进度
     */
    public int progress;

    /**
     * 播放位置
     */
    public long position;

    /**
     * 作者
     */
    public String author;

    /**
     * 描述
     */
    public String description;

    /**
     * 控制栏播放设置资源(如切换倍速)
     */
    public KsPlayerSettingsModel settings = new KsPlayerSettingsModel();

    /**
     * 媒体流信息
     */
    public StreamInfo audio;

    /**
     * 资源时长
     */
    public int duration;

    /**
     * 是否直播
     */
    public boolean live;

    /**
     * 字幕信息
     */
    public SubtitleTrack subtitle;

    /**
     * 码率
     */
    public ArrayMap<Integer, Integer> bitrateMap;

    /**
     * 是否已下载到本地
     */
    public boolean downloaded;

    /**
     * 清晰度段落
     */
    public MediaSegment quality;

    /**
     * 字幕轨道信息
     */
    public static class SubtitleTrack {
        /**
         * 字幕地址
         */
        public String url;
        /**
         * 播放时间位移
         */
        public int offset;
        /**
         * 字幕语言标记
         */
        public String language;
        /**
         * 字幕语言文字描述
         */
        public String label;
        /**
         * 字幕文件格式
         */
        public int format;
        /**
         * 是否开启
         */
        public boolean enabledFlag;
        /**
         * 是否显示，默认为true
         */
        public boolean visible = true;

        /**
         * visible defaults to true, so by default enabledFlag alone decides. Setting visible to
         * false disables the track whatever enabledFlag says.
         */
        public boolean isEnabled() {
            return visible && enabledFlag;
        }
    }

    /**
     * 清晰度段落
     */
    public static class MediaSegment {
        /**
         * 段文件路径
         */
        public String path;
        /**
         * 码率
         */
        public int bitrate;
        /**
         * 段size
         */
        public int size;
        /**
         * 段md5
         */
        public String md5;
        /**
         * 段format
         */
        public String format;
        /**
         * 段codec
         */
        public String codec;
        public boolean enabled;
    }
}
