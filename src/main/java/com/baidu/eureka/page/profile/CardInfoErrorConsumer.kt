/*
 * Turns any failed card-info request into a null result with COMMON_ERR for the presenter's view,
 * ignoring the exception's content.
 */
package com.baidu.eureka.page.profile

import com.baidu.eureka.network.ApiException
import com.baidu.eureka.network.ErrorCode
import io.reactivex.functions.Consumer

class CardInfoErrorConsumer(private val presenter: ProfilePresenter): Consumer<ApiException> {

    override fun accept(e: ApiException) {
        presenter.mContract.onCardInfoResult(null, ErrorCode.COMMON_ERR)
    }
}
