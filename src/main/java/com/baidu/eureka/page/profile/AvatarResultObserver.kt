/*
 * Forwards each avatar result event to the fragment, which returns the avatar to its caller and
 * closes the screen.
 */
package com.baidu.eureka.page.profile

import android.arch.lifecycle.Observer
import com.baidu.eureka.network.CardAvatar

class AvatarResultObserver(private val fragment: AvatarEditorFragment) : Observer<CardAvatar> {
    override fun onChanged(t: CardAvatar?) {
        fragment.sendResult(t)
    }
}
