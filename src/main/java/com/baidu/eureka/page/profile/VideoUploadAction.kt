/*
 * Uploads whatever video path the view model's avatarVideo field currently holds.
 */
package com.baidu.eureka.page.profile

import com.baidu.eureka.framework.binding.command.BindingAction

class VideoUploadAction(private val viewModel: AvatarViewModel) : BindingAction {
    override fun call() {
        viewModel.videoUpload(viewModel.avatarVideo.get())
    }
}
