/*
 * Uploads the image bytes held by the view model; when none are held, nothing is sent.
 */
package com.baidu.eureka.page.profile

import com.baidu.eureka.framework.binding.command.BindingAction

class UploadBytesAction(private val viewModel: AvatarViewModel) : BindingAction {
    override fun call() {
        viewModel.mByte?.let { viewModel.imgUpload(it) }
    }
}
