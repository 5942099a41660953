/*
 * Passes the created card from a successful saveCard request to the presenter's view together with
 * SUCCESS.
 */
package com.baidu.eureka.page.profile

import com.baidu.eureka.network.CreateCardV1
import com.baidu.eureka.network.ErrorCode
import io.reactivex.functions.Consumer

class CreateCardSuccessConsumer(private val presenter: ProfilePresenter) : Consumer<CreateCardV1> {

    override fun accept(v: CreateCardV1) {
        presenter.mContract.onCreateCardResult(v, ErrorCode.SUCCESS)
    }
}
