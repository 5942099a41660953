/*
 * Reports a lesson graphic response as success, with the flag true when result is 0, and shows the
 * server's toast text.
 */
package com.baidu.eureka.page.publish

import com.baidu.eureka.network.CreateLessonGraphicV1
import com.baidu.eureka.network.ErrorCode
import io.reactivex.functions.Consumer

class LessonGraphicSuccessConsumer(private val presenter: CommonPublishPresenter) : Consumer<CreateLessonGraphicV1> {
    override fun accept(v: CreateLessonGraphicV1) {
        presenter.view.submitResult(ErrorCode.SUCCESS, v.result == 0, v.toast)
    }
}
