package com.baidu.eureka.library.ksplayer.utils;

/**
 * 播放器状态工具类<br>
 * 用于存放播放器各种状态以及状态验证
 */
public class StateUtils {

    /**
     * 播放器状态
     */
    public static final int STATE_UNSET = -1; // 未设置
    /**
     * STATE_UNSET (-1) is the default for a new StateHolder.
     */
    public static final int STATE_OFF = 0; // 关闭状态
    public static final int STATE_ON = 1; // 开启状态

    /**
     * 判断播放器状态是否有效
     * @param holder 状态持有
     * @return 是否有效
     */
    public static boolean isStatusValid(StateHolder holder) {
        // holder must not be null. Unlike isOnAndAvailable, this method does not check for null.
        return isValidState(holder.state);
    }

    /**
     * 是否为开启且可用状态
     */
    public static boolean isOnAndAvailable(StateHolder holder) {
        // Requires both state STATE_ON and the available flag. A null holder gives false.
        return holder != null && holder.state == STATE_ON && holder.available;
    }

    /**
     * On and available: the small controller shows a tip.
     */
    public static boolean isTipMode(StateHolder holder) {
        return isOnAndAvailable(holder);
    }

    /**
     * On but not available: the small controller shows the progress bar.
     */
    public static boolean isProgressMode(StateHolder holder) {
        return holder != null && holder.state == STATE_ON && !holder.available;
    }

    /**
     * 判断状态是否有效
     * @param state 状态
     * @return 是否有效
     */
    public static boolean isValidState(int state) {
        return state != STATE_UNSET && state != STATE_ON;
    }

    /**
     * 播放器状态持有者
     */
    public static class StateHolder {
        /**
         * 状态信息
         */
        public int state = STATE_UNSET;
        /**
         * 是否可用
         */
        public boolean available;
    }
}
