/*
 * Forwards an apply-request ApiException to the presenter as a failure, turning its numeric error
 * code into a string.
 */
package com.baidu.eureka.page.audio

import com.baidu.eureka.network.ApiException
import io.reactivex.functions.Consumer

/**
 * 申请出错回调
 */
internal class ApplyErrorConsumer(
    val owner: AudioUploadPresenter
) : Consumer<ApiException> {
    override fun accept(throwable: ApiException) {
        owner.notifyFailure(throwable.errorCode.toString(), throwable.errorMessage)
    }
}
