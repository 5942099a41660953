/*
 * Static entry points called from KsVideoPlayerAdapter's bindHooks and runAction; runOnPlayer does
 * not invoke the runnable.
 */
package com.baidu.eureka.library.videoview;

/**
 * 播放器 Hook 入口，当前为空实现
 */
public final class PlayerHooks {

    public static void attachPlayer(VideoPlayer player) {


    }

    public static void runOnPlayer(VideoPlayer player, String fromWho, Runnable runnable) {

    }



}
