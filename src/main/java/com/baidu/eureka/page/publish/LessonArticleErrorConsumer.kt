/*
 * Turns a failed lesson-article request into a submitResult call on the presenter's view, with
 * COMMON_ERR, a false flag and the exception's message.
 */
package com.baidu.eureka.page.publish

import com.baidu.eureka.network.ApiException
import com.baidu.eureka.network.ErrorCode
import io.reactivex.functions.Consumer

class LessonArticleErrorConsumer<T>(private val presenter: CommonPublishPresenter) : Consumer<ApiException> {
    override fun accept(e: ApiException) {
        presenter.view.submitResult(ErrorCode.COMMON_ERR, false, e.errorMessage)
    }
}
