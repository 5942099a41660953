/*
 * Reports a failed lesson file upload to the presenter's view with the common error code, a false
 * flag and the exception message.
 */
package com.baidu.eureka.page.publish

import com.baidu.eureka.network.ApiException
import com.baidu.eureka.network.ErrorCode
import io.reactivex.functions.Consumer

/**
 * 上传失败回调
 */
class LessonFileUploadErrorConsumer(private val uploader: LessonFileUploader) :
    Consumer<ApiException> {

    override fun accept(e: ApiException) {
        uploader.presenter.view.submitResult(ErrorCode.COMMON_ERR, false, e.errorMessage)
    }
}
