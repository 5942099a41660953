/*
 * Stores a fetched status in the cache and tells the waiting listener. A non-null result sets
 * userStatus, marks the cache loaded and calls onStatus. A null result calls onFail and leaves the
 * cache as it was. The error code is not read, and a null listener is allowed.
 */
package com.baidu.eureka.page.user;

import com.baidu.eureka.network.ErrorCode;
import com.baidu.eureka.network.PersonalV1;

class UserStatusCallback implements UserStatusCache.StatusResultCallback {
    final UserStatusCache cache;

    UserStatusCallback(UserStatusCache cache) {
        this.cache = cache;
    }

    @Override
    public void onStatusResult(PersonalV1 result, ErrorCode errorCode, UserStatusCache.UserStatusListener listener) {
        if (result != null) {
            cache.userStatus = result.userStatus;
            cache.loaded = true;
            if (listener != null) {
                listener.onStatus(cache.userStatus);
            }
        } else {
            if (listener != null) {
                listener.onFail();
            }
        }
    }
}
