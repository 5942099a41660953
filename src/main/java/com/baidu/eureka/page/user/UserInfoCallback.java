/*
 * Applies a loaded profile to UserFragment. On success with data it marks the page loaded, shows
 * the content, fills the header, offset and state, and the top bar name. It caches the user status
 * only when celebrityId is 0. On failure it shows the content only if nothing has loaded yet.
 */
package com.baidu.eureka.page.user;

import com.baidu.eureka.network.ErrorCode;
import com.baidu.eureka.network.PersonalV2;

class UserInfoCallback implements UserFragment.PersonalInfoCallback {
    final UserFragment fragment;

    UserInfoCallback(UserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPersonalInfoLoaded(PersonalV2 data, ErrorCode error, boolean isRefresh) {
        if (error == ErrorCode.SUCCESS) {
            if (data != null) {
                fragment.loaded = true;
                fragment.showContentView();
                // isRefresh is passed on as bindInfo's isFriendUser flag.
                fragment.headerView.bindInfo(data, isRefresh);
                fragment.updateOffsetAndState(data.userStatus, data.info.oneself == 1, data.info.celebrityType);
                fragment.mTopbarName.setText(data.info.name);
                if (fragment.celebrityId == 0) {
                    UserStatusCache.getInstance().setStatus(data.userStatus);
                }
            }
        } else {
            if (!fragment.loaded) {
                fragment.showContentView();
            }
        }
    }
}
