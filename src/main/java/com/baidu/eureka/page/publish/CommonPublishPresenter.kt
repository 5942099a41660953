/*
 * Each publish method builds one API request and hands it, with a success consumer and an error
 * consumer, to subscribe, which passes all three to the inherited requestSafely. The consumers
 * then report the outcome to view through submitResult. Text, text-with-images and URL requests
 * each have their own consumer pair, and audio uses PublishSuccessConsumer and
 * PublishErrorConsumer. A document takes another path: its path is mapped to a file by
 * PathToFileMapper and passed to LessonFileUploader, and the subscription is kept with
 * addDisposable.
 */
package com.baidu.eureka.page.publish

import com.baidu.eureka.base.activity.RxRequestHelper
import com.baidu.eureka.network.BaseModel
import com.baidu.eureka.network.ErrorCode
import com.baidu.eureka.network.HttpHelper
import io.reactivex.Observable
import io.reactivex.functions.Consumer

/**
 * Sends the common publish requests; each outcome reaches [view] through the consumer classes.
 */
class CommonPublishPresenter(val view: CommonPublishContract) : RxRequestHelper() {

    interface CommonPublishContract {
        fun submitResult(errorCode: ErrorCode?, success: Boolean, errMessage: String?)
    }

    fun publishText(tags: String, content: String) {
        subscribe(HttpHelper.api().createLessonArticleV1(tags, content), LessonArticleSuccessConsumer<Any>(this), LessonArticleErrorConsumer<Any>(this))
    }

    fun publishTextWithImages(tags: String, content: String, images: String?) {
        subscribe(HttpHelper.api().createLessonGraphicV1(tags, content, images), LessonGraphicSuccessConsumer(this), LessonGraphicErrorConsumer(this))
    }

    fun publishUrl(tags: String, title: String, url: String) {
        subscribe(HttpHelper.api().createLessonFileUrlV1(tags, title, url), LessonFileUrlSuccessConsumer(this), LessonFileUrlErrorConsumer(this))
    }

    fun publishAudio(tags: String, mediaId: String, pics: String?, title: String) {
        subscribe(HttpHelper.api().createLessonAudioV1(tags, mediaId, pics, title), PublishSuccessConsumer(this), PublishErrorConsumer(this))
    }

    fun publishDoc(path: String, tags: String, content: String) {
        // Empty strings fill LessonFileUploader's two leading string arguments, and the tags and
        // content follow them.
        addDisposable(Observable.just(path).flatMap(PathToFileMapper).subscribe(LessonFileUploader(this, "", "", tags, content)))
    }

    /**
     * Generic over the response payload T, so one helper serves every request type; the error side
     * always receives an ApiException.
     */
    fun <T> subscribe(call: Observable<BaseModel<T>>, success: Consumer<T>, error: Consumer<com.baidu.eureka.network.ApiException>) {
        requestSafely(call, success, error)
    }
}
