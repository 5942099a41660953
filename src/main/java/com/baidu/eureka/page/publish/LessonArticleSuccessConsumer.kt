/*
 * Passes a lesson-article response to the presenter's view as SUCCESS.
 */
package com.baidu.eureka.page.publish

import com.baidu.eureka.network.CreateLessonArticleV1
import com.baidu.eureka.network.ErrorCode
import io.reactivex.functions.Consumer

class LessonArticleSuccessConsumer<T>(private val presenter: CommonPublishPresenter) : Consumer<CreateLessonArticleV1> {
    override fun accept(response: CreateLessonArticleV1) {
        // The flag is true only when result equals 0, so result 1 still reports SUCCESS but with
        // false and the response's toast.
        presenter.view.submitResult(ErrorCode.SUCCESS, response.result == 0, response.toast)
    }
}
