package com.baidu.eureka.library.ksplayer.utils;

/**
 * Checks on the controller's playing state: 1 preparing, 2 loading, 3 playing, 4 paused,
 * 5 leaving pause, 6 stopped playing mode, 7 completed, 8 stopped, 9 hidden.
 */
public class PlayStateUtils {

    /**
     * Loading, playing or paused: a stopped player may be started again.
     */
    public static boolean canResume(int state) {
        return state >= 2 && state <= 5;
    }

    public static boolean isResumable(int state) {
        return canResume(state);
    }

    public static boolean isSeekable(int state) {
        return state >= 2 && state <= 5;
    }

    public static boolean canShowControls(int state) {
        return state >= 3 && state <= 5;
    }
}
