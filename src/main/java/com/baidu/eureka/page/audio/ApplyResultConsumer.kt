/*
 * Passes a successful apply response to the presenter, with the file path captured at
 * construction, always tagged SUCCESS so the upload can start.
 */
package com.baidu.eureka.page.audio

import com.baidu.eureka.network.AudioApplyV1
import com.baidu.eureka.network.ErrorCode
import io.reactivex.functions.Consumer

/**
 * 申请结果回调
 */
internal class ApplyResultConsumer(
    val owner: AudioUploadPresenter,
    val filePath: String
) : Consumer<AudioApplyV1> {
    override fun accept(result: AudioApplyV1) {
        owner.handleResult(filePath, result, ErrorCode.SUCCESS)
    }
}
