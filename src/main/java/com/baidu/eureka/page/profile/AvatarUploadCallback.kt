/*
 * Applies the result of a video draft upload to the avatar card held by the view model, then
 * reports the upload status through the view model. On success, each non-empty draft field
 * overwrites one card field, so empty fields keep the card's earlier values. On failure, only the
 * error status is sent.
 */
package com.baidu.eureka.page.profile

import android.text.TextUtils
import com.baidu.eureka.videoclip.draft.Draft
import com.baidu.eureka.videoclip.upload.VideoDraftManager

class AvatarUploadCallback(
    private val viewModel: AvatarViewModel,
    private val mp4Url: String?
): VideoDraftManager.DraftListener {

    override fun onSuccess(draft: Draft) {
        // Throws if cardAvatar holds null. Unlike the draft fields below, mp4PlayUrl is replaced
        // even when mp4Url is null.
        viewModel.cardAvatar.get()!!.run {
            mp4PlayUrl = mp4Url
            if (!TextUtils.isEmpty(draft.cachePath)) {
                mediaId = draft.cachePath
            }
            if (!TextUtils.isEmpty(draft.vid)) {
                verticalSrc = draft.vid
            }
            if (!TextUtils.isEmpty(draft.extra)) {
                horizontalSrc = draft.extra
            }
            if (!TextUtils.isEmpty(draft.resultUrl)) {
                squareSrc = draft.resultUrl
            }
            if (!TextUtils.isEmpty(draft.tagName)) {
                videoSrcUrl = draft.tagName
            }
        }
        // 0 reports a finished upload
        viewModel.notifyVideoUploadStatus(AvatarViewModel.STATUS_IDLE)
    }

    override fun onFailure(draft: Draft) {
        // -1 reports a failed upload
        viewModel.notifyVideoUploadStatus(AvatarViewModel.STATUS_ERROR)
    }
}
