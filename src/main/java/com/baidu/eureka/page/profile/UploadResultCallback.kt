/*
 * Applies an image upload result to the avatar. On success it stores the returned source and URL
 * in the avatar, shows the new image, rechecks image visibility and sets the upload status to
 * idle. A null result only sets the error status.
 */
package com.baidu.eureka.page.profile

import com.baidu.eureka.network.UploadPicV1
import com.baidu.eureka.page.authentication.AuthAccountManager

class UploadResultCallback(private val viewModel: AvatarViewModel) : AuthAccountManager.AuthResultCallback {
    override fun onResult(obj: Any?) {
        if (obj != null) {
            // A non-null result that is not an UploadPicV1 fails this cast.
            val uploadPicV1: UploadPicV1 = obj as UploadPicV1
            viewModel.cardAvatar.get()?.src = uploadPicV1.picSrc
            viewModel.cardAvatar.get()?.srcUrl = uploadPicV1.picUrl
            viewModel.setAvatarImg(uploadPicV1.picUrl)
            viewModel.checkAvatarImgShow()
            viewModel.notifyImgUploadStatus(AvatarViewModel.STATUS_IDLE)
        } else {
            viewModel.notifyImgUploadStatus(AvatarViewModel.STATUS_ERROR)
        }
    }
}
