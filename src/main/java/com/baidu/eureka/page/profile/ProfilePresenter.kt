/*
 * Starts the profile page's two network requests through requestSafely and routes each outcome to
 * a success or error consumer class, which reports to the view through this presenter's mContract.
 */
package com.baidu.eureka.page.profile

import com.baidu.eureka.base.activity.RxRequestHelper
import com.baidu.eureka.network.HttpHelper

class ProfilePresenter(val mContract: ProfileView): RxRequestHelper() {


    fun loadCardInfo() {
        val source = HttpHelper.api().cardInfoV1()
        requestSafely(source,
            CardInfoSuccessConsumer(this),
            CardInfoErrorConsumer(this)
        )
    }

    fun saveCard(avatar: String, personal: String, expertise: String, achievement: String, lesson: String) {
        val source = HttpHelper.api().createCardV1(avatar, personal, expertise, achievement, lesson)
        requestSafely(source,
            CreateCardSuccessConsumer(this), CreateCardErrorConsumer(this)
        )

    }
}
