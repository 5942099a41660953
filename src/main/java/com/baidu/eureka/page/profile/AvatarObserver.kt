/*
 * Each emitted avatar, which may be null, opens the avatar editor under the owner's avatar request
 * code.
 */
package com.baidu.eureka.page.profile

import android.arch.lifecycle.Observer
import com.baidu.eureka.network.CardAvatar

class AvatarObserver(private val owner: ProfileFragment) : Observer<CardAvatar> {

    override fun onChanged(avatar: CardAvatar?) {
        AvatarEditorFragment.start(owner, ProfileFragment.REQUEST_CODE_AVATAR, avatar)
    }
}
