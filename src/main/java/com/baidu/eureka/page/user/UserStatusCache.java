/*
 * Keeps the current user's status in one shared object, so callers avoid repeat requests.
 * getStatus answers at once from the cached value if it is loaded and not -1. Otherwise it starts
 * a personalV1 request through StatusLoader. StatusLoader passes the outcome to
 * UserStatusCallback, which writes it back into userStatus and loaded and then tells the listener.
 * reset and setStatus change the cached value directly.
 */
package com.baidu.eureka.page.user;

import com.baidu.eureka.base.activity.ActivityCallback;
import com.baidu.eureka.base.activity.RxRequestHelper;
import com.baidu.eureka.network.ErrorCode;
import com.baidu.eureka.network.HttpHelper;
import com.baidu.eureka.network.PersonalV1;

public class UserStatusCache {

    private static UserStatusCache instance;        // 单例对象
    /**
     * It is never changed in this class, so every status request sends 0.
     */
    private static int instanceCount = 0;
    int userStatus = -1;                        // 用户用户类型
    boolean loaded;                             // 是否已经加载过了
    /**
     * This field must come before statusLoader, because the loader's constructor stores it. If the
     * two were swapped, the loader would keep null.
     */
    private StatusResultCallback resultCallback = new UserStatusCallback(this);       // 回调
    private StatusLoader statusLoader = new StatusLoader(resultCallback); // 用户数据加载器

    private UserStatusCache() {
    }





    /**
     * 获取当前用户类型Cache单例
     *
     * @return 全局使用唯一的UserStatusCache
     */
    public static UserStatusCache getInstance() {
        // The instance is created on first use and returned on every later call.
        if (instance == null) {
            synchronized (UserStatusCache.class) {
                instance = new UserStatusCache();
            }
        }

        return instance;
    }


    /**
     * 重置用户状态缓存
     */
    public void reset() {
        loaded = false;
        userStatus = -1;
    }

    private void loadStatus(UserStatusListener statusListener) {
        statusLoader.fetch(statusListener);
    }

    public void getStatus(UserStatusListener statusListener) {
        // Both checks are needed: reset clears loaded, and setStatus(-1) leaves the status at -1.
        // Either way the next call makes a request.
        if (loaded && userStatus != -1) {
            statusListener.onStatus(userStatus);
        } else {
            // Every call made while the cache is empty starts its own request. Each listener is
            // answered by its own reply.
            loadStatus(statusListener);
        }
    }

    /**
     * Lets getStatus answer without a request, unless status is -1.
     */
    public void setStatus(int status) {
        loaded = true;
        userStatus = status;
    }


    interface StatusResultCallback extends ActivityCallback {
        void onStatusResult(PersonalV1 result, ErrorCode errorCode, UserStatusListener statusListener);
    }

    private class StatusLoader extends RxRequestHelper {

        private StatusResultCallback resultCallback;

        public StatusLoader(StatusResultCallback resultCallback) {
            this.resultCallback = resultCallback;
        }

        public void fetch(UserStatusListener statusListener) {
            // Success and error both go through handleResponse, together with the listener that
            // asked.
            requestSafely(HttpHelper.api().personalV1(instanceCount), r -> handleResponse(r, ErrorCode.SUCCESS, statusListener),
                    e -> handleResponse(null, e.getLocalErrorCode(), statusListener));
        }

        /**
         * Any error code other than SUCCESS, or a null result, reaches the callback as COMMON_ERR
         * with a null result. The original error code is not passed on.
         */
        private void handleResponse(PersonalV1 result, ErrorCode errorCode, UserStatusListener statusListener) {
            if (errorCode == ErrorCode.SUCCESS && result != null) {
                resultCallback.onStatusResult(result, ErrorCode.SUCCESS, statusListener);
            } else {
                resultCallback.onStatusResult(null, ErrorCode.COMMON_ERR, statusListener);
            }
        }
    }

    /**
     * 获取当前用户的类型信息
     */
    public interface UserStatusListener {

        /**
         * 获取UserStatuslistener成功
         *
         * @param userStatus 用户类型
         */
        void onStatus(int userStatus);

        /**
         * 获取UserStatuslistener失败
         */
        void onFail();

    }

}
