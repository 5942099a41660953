/*
 * Reports a failed lesson file URL request to the presenter's view with the common error code and
 * the exception message.
 */
package com.baidu.eureka.page.publish

import com.baidu.eureka.network.ApiException
import com.baidu.eureka.network.ErrorCode
import io.reactivex.functions.Consumer

class LessonFileUrlErrorConsumer(private val presenter: CommonPublishPresenter) : Consumer<ApiException> {
    override fun accept(e: ApiException) {
        presenter.view.submitResult(ErrorCode.COMMON_ERR, false, e.errorMessage)
    }
}
