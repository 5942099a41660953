/*
 * Reports a finished lesson file upload to the presenter's view as success, with the flag true
 * only when publishRet equals 1.
 */
package com.baidu.eureka.page.publish

import com.baidu.eureka.network.CreateLessonFileV1
import com.baidu.eureka.network.ErrorCode
import io.reactivex.functions.Consumer

/**
 * 上传成功回调
 */
class LessonFileUploadSuccessConsumer(private val uploader: LessonFileUploader) : Consumer<CreateLessonFileV1> {
    override fun accept(v: CreateLessonFileV1) {
        uploader.presenter.view.submitResult(ErrorCode.SUCCESS, v.publishRet == 1, "上传成功")
    }
}
