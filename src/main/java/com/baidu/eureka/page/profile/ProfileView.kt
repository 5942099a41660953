/*
 * Callbacks the presenter's consumers use to report request outcomes: a null payload comes with
 * COMMON_ERR and a present one with SUCCESS.
 */
package com.baidu.eureka.page.profile

import com.baidu.eureka.base.activity.ActivityCallback
import com.baidu.eureka.network.CardInfoV1
import com.baidu.eureka.network.CreateCardV1
import com.baidu.eureka.network.ErrorCode

interface ProfileView : ActivityCallback {
    fun onCardInfoResult(cardInfo: CardInfoV1?, errorState: ErrorCode)

    fun onCreateCardResult(card: CreateCardV1?, errorCode: ErrorCode)
}
