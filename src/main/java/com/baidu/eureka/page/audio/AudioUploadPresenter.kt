/*
 * Drives an audio upload in two stages: an apply request through requestSafely, then a BosUploader
 * transfer that uses the credentials the request returns. A successful response reaches
 * handleResult through ApplyResultConsumer, request errors reach notifyFailure through
 * ApplyErrorConsumer, and uploader events are relayed by UploadListenerAdapter straight to
 * mContract.
 */
package com.baidu.eureka.page.audio

import com.baidu.eureka.base.activity.RxRequestHelper
import com.baidu.eureka.bos.BosUploader
import com.baidu.eureka.bos.UploadInfo
import com.baidu.eureka.network.AudioApplyV1
import com.baidu.eureka.network.ErrorCode
import com.baidu.eureka.network.HttpHelper

/**
 * 上传控制器
 */
class AudioUploadPresenter(internal val mContract: AudioUploadContract, private val retryEnabled: Boolean) : RxRequestHelper() {

    /**
     * Shared record filled only for request failures; upload callbacks carry the separate
     * UploadInfo built in startUploadTask.
     */
    val uploadInfo = UploadInfo()

    fun upload(mFilePath: String) {
        requestApply(mFilePath)
    }

    private fun requestApply(filePath: String) {
        requestSafely(HttpHelper.api().audioApplyV1(), ApplyResultConsumer(this, filePath), ApplyErrorConsumer(this))
    }

    /**
     * Starts the upload only when the code is SUCCESS and a result exists; otherwise it reports
     * the code's string form with no message.
     */
    internal fun handleResult(filePath: String, result: AudioApplyV1?, errorCode: ErrorCode) {
        if (errorCode == ErrorCode.SUCCESS && result != null) {
            startUploadTask(filePath, result)
        } else {
            notifyFailure(errorCode.toString(), null)
        }
    }

    internal fun notifyFailure(errorCode: String, errorMessage: String?) {
        uploadInfo.errorCode = errorCode
        uploadInfo.errorMessage = errorMessage
        mContract.onUploadFailure(uploadInfo)
    }

    private fun startUploadTask(path: String, result: AudioApplyV1) {
        assert(result != null)

        val uploadInfo = UploadInfo()
        uploadInfo.filePath = path
        uploadInfo.mediaId = result.mediaId
        uploadInfo.bucketName = result.bucket
        uploadInfo.objectKey = result.key
        uploadInfo.uploadId = result.uploadId

        val session = result.session
        uploadInfo.accessKeyId = session.accessKeyId
        uploadInfo.secretAccessKey = session.secretAccessKey
        uploadInfo.sessionToken = session.sessionToken

        val uploader = BosUploader(uploadInfo, retryEnabled)
        uploader.setListener(UploadListenerAdapter(this))
        uploader.start()
    }
}
