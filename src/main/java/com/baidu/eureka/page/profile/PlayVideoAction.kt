/*
 * Opens the video detail screen for the current avatar, passing its mp4 play URL and its source
 * URL. Both are null when no avatar is set.
 */
package com.baidu.eureka.page.profile

import com.baidu.eureka.framework.binding.command.BindingAction
import com.baidu.eureka.page.detail.VideoDetailFragment

class PlayVideoAction(private val viewModel: AvatarViewModel) : BindingAction {
    override fun call() {
        val url = viewModel.cardAvatar.get()?.mp4PlayUrl
        VideoDetailFragment.startVideo(viewModel.context, url, viewModel.cardAvatar.get()?.videoSrcUrl)
    }
}
