/*
 * Opens a single-image preview of the current avatar image. Nothing happens while no image is set.
 */
package com.baidu.eureka.page.profile

import com.baidu.eureka.framework.binding.command.BindingAction
import com.baidu.eureka.page.album.preview.PreviewFragment

class PreviewImageAction(private val viewModel: AvatarViewModel) : BindingAction {
    override fun call() {
        viewModel.avatarImg.get()?.let {
            PreviewFragment.startSingleImagePreview(viewModel.context, it)
        }
    }
}
