/*
 * Receives player events as plain values, without a player reference. KsVideoPlayerAdapter calls
 * nine of these methods to relay its view's events, including onRenderingStart, onBufferingStart
 * and onBufferingEnd, which it derives from info codes. It never calls onSeekStart or onPaused.
 */
package com.baidu.eureka.library.videoview;

public interface PlayerCallback {

        /***
         * 加载完毕
         */
        void onPrepared();

        /***
         * 播放完毕
         */
        void onCompletion();
        /***
         * 播放出现异常，会回调相关信息
         */
        void onError(int what);

        /***
         * 视频尺寸变化
         */
        void onVideoSizeChanged(int width,int height);

        /***
         * 第一帧
         */
        void onRenderingStart();
        /***
         * 缓冲开始
         */
        void onBufferingStart();

        /***
         * 缓冲进度
         */
        void onBufferingUpdate(int percent);

        /***
         * 缓冲结束
         */
        void onBufferingEnd();

        /***
         * seek 开始
         */
        void onSeekStart();

        /***
         * seek完成
         */
        void onSeekComplete();
        /***
         * 暂停
         */
        void onPaused();



    }
