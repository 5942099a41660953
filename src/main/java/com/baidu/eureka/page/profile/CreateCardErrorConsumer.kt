/*
 * Reports a failed card-creation request to the presenter's view as a null card with COMMON_ERR,
 * whatever ApiException arrived.
 */
package com.baidu.eureka.page.profile

import com.baidu.eureka.network.ApiException
import com.baidu.eureka.network.ErrorCode
import io.reactivex.functions.Consumer

class CreateCardErrorConsumer(private val presenter: ProfilePresenter) : Consumer<ApiException> {

    override fun accept(e: ApiException) {
        presenter.mContract.onCreateCardResult(null, ErrorCode.COMMON_ERR)
    }
}
