/*
 * Forwards a loaded card-info response to the presenter's view, paired with SUCCESS, as the
 * success path of loadCardInfo.
 */
package com.baidu.eureka.page.profile

import com.baidu.eureka.network.CardInfoV1
import com.baidu.eureka.network.ErrorCode
import io.reactivex.functions.Consumer

class CardInfoSuccessConsumer(private val presenter: ProfilePresenter) : Consumer<CardInfoV1> {

    override fun accept(v: CardInfoV1) {
        presenter.mContract.onCardInfoResult(v, ErrorCode.SUCCESS)
    }
}
