/*
 * Reports a finished lesson file URL request as success, with the flag true only when publishRet
 * equals 1 and a fixed message.
 */
package com.baidu.eureka.page.publish

import com.baidu.eureka.network.CreateLessonFileUrlV1
import com.baidu.eureka.network.ErrorCode
import io.reactivex.functions.Consumer

class LessonFileUrlSuccessConsumer(private val presenter: CommonPublishPresenter) :
    Consumer<CreateLessonFileUrlV1> {
    override fun accept(v: CreateLessonFileUrlV1) {
        presenter.view.submitResult(ErrorCode.SUCCESS, v.publishRet == 1, "上传成功")
    }
}
