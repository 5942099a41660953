/*
 * Keeps a process-wide list of LoginStateListener objects and calls onLogin or onLogout on each of
 * them when AccountManager reports a change. Listeners are held until removeListener is called.
 */
package com.baidu.eureka.login;

import com.baidu.eureka.tools.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录状态管理
 */
public class LoginStateManager {

    /**
     * 登录状态监听
     */
    public interface LoginStateListener {

        /**
         * 退出登录
         */
        void onLogout();

        /**
         * 登录成功
         */
        void onLogin();
    }

    /**
     * A plain ArrayList: a listener added twice is notified twice, and null entries are accepted
     * and skipped during notify.
     */
    private List<LoginStateListener> listeners = new ArrayList<>();

    /**
     * 管理对象着类
     */
    private static final class LoginStateManagerHolder {

        public static final LoginStateManager INSTANCE = new LoginStateManager();
    }

    /**
     * 单例的对象，线程安全的
     */
    public static LoginStateManager getInstance() {
        return LoginStateManagerHolder.INSTANCE;
    }

    /**
     * 通知登录
     */
    public void notifyLogin() {
        if (ListUtils.isEmpty(listeners)) {
            return;
        }

        // Iterates the live list, so a callback must not add or remove listeners while it runs.
        for (LoginStateListener listener : listeners) {
            if (null != listener) {
                listener.onLogin();
            }
        }
    }

    /**
     * 通知注销
     */
    public void notifyLogout() {
        if (ListUtils.isEmpty(listeners)) {
            return;
        }

        for (LoginStateListener listener : listeners) {
            if (null != listener) {
                listener.onLogout();
            }
        }
    }

    private LoginStateManager() {
    }

    /**
     * 添加状态监听器
     *
     * @param listener 监听器
     */
    public void addListener(LoginStateListener listener) {
        listeners.add(listener);
    }

    /**
     * 移除监听器
     *
     * @param listener 监听器
     */
    public void removeListener(LoginStateListener listener) {
        // Removes only the first matching entry.
        listeners.remove(listener);
    }

}
