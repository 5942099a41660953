/*
 * Reports any failed publish call to the presenter's view as COMMON_ERR with flag false and the
 * exception's own message.
 */
package com.baidu.eureka.page.publish

import com.baidu.eureka.network.ApiException
import com.baidu.eureka.network.ErrorCode
import io.reactivex.functions.Consumer

internal class PublishErrorConsumer<T : ApiException>(private val presenter: CommonPublishPresenter) : Consumer<T> {
    override fun accept(e: T) {
        presenter.view.submitResult(ErrorCode.COMMON_ERR, false, e.errorMessage)
    }
}
