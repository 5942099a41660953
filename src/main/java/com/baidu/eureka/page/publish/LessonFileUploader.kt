/*
 * Turns a picked file into a multipart form with the stored tags and content, and sends it through
 * createLessonFileV1 with the lesson and page ids. The presenter subscribes to the call with a
 * success consumer and an error consumer, and both report back to the presenter's view.
 */
package com.baidu.eureka.page.publish

import com.baidu.eureka.network.ErrorCode
import com.baidu.eureka.network.HttpHelper
import io.reactivex.functions.Consumer
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

// 上传文件的辅助类
class LessonFileUploader(
    val presenter: CommonPublishPresenter,
    private val lessonId: String,
    private val pageId: String,
    private val tags: String = "",
    private val content: String = ""
) :
    Consumer<File> {

    override fun accept(file: File?) {
        // A null or missing file stops here with an error result, so no request is built or sent.
        if (file == null || !file.exists()) {
            presenter.view.submitResult(ErrorCode.COMMON_ERR, false, "提交失败，文件不存在")
            return
        }
        // 构造请求参数
        val requestFile = RequestBody.create(MediaType.parse("application/pdf"), file)
        val builder = MultipartBody.Builder()
        builder.addFormDataPart("file", file.name, requestFile)
        builder.addFormDataPart("tags", tags)
        builder.addFormDataPart("content", content)
        // FORM makes the body multipart/form-data, not OkHttp's default mixed type.
        builder.setType(MultipartBody.FORM)
        val call = HttpHelper.api().createLessonFileV1(builder.build(), lessonId, pageId)
        presenter.subscribe(
            call,
            LessonFileUploadSuccessConsumer(this),
            LessonFileUploadErrorConsumer(this)
        )
    }
}
