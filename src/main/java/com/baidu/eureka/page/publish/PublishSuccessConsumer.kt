/*
 * Passes a publish response to the presenter's view as a SUCCESS result with a fixed message.
 */
package com.baidu.eureka.page.publish

import com.baidu.eureka.network.CreateLessonAudioV1
import com.baidu.eureka.network.ErrorCode
import io.reactivex.functions.Consumer

/**
 * 发布成功 consumer
 */
internal class PublishSuccessConsumer<T : CreateLessonAudioV1>(private val presenter: CommonPublishPresenter) : Consumer<T> {
    override fun accept(v: T) {
        // The flag is true only when publishRet is 1; a value such as 0 still reports SUCCESS but
        // with false.
        presenter.view.submitResult(ErrorCode.SUCCESS,
                v.publishRet == 1, "上传成功")
    }
}
