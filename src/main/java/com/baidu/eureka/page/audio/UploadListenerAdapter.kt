/*
 * Relays BosUploader events to the presenter's contract unchanged, passing along the uploader's
 * own UploadInfo. Errors and cancellation both map to onUploadFailure, so a cancelled upload
 * reaches the screen the same way as a failed one.
 */
package com.baidu.eureka.page.audio

import com.baidu.eureka.bos.BosUploader
import com.baidu.eureka.bos.UploadInfo

/**
 * 上传回调
 */
class UploadListenerAdapter(
    val owner: AudioUploadPresenter
) : BosUploader.UploadListener {
    override fun onProgress(uploadInfo: UploadInfo, progress: Int) {
        owner.mContract.onUploadProgress(uploadInfo, progress)
    }

    override fun onError(uploadInfo: UploadInfo) {
        owner.mContract.onUploadFailure(uploadInfo)
    }

    override fun onSuccess(uploadInfo: UploadInfo) {
        owner.mContract.onUploadSuccess(uploadInfo)
    }

    override fun onCancelled(uploadInfo: UploadInfo) {
        owner.mContract.onUploadFailure(uploadInfo)
    }
}
