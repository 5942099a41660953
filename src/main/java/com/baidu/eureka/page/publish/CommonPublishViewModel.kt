/*
 * Validates and submits a publish form for several content types, turning UI state into presenter
 * calls. submit() checks the description length, any pending image uploads for ARTICLE, GRAPHIC
 * and AUDIO, and the tag list. It then serialises the tags and uploaded image URLs to JSON and
 * dispatches on mType to a CommonPublishPresenter method. For AUDIO it first uploads the audio
 * through AudioUploadPresenter, keeping the JSON in fields until onUploadSuccess publishes it.
 * Results are handled in submitResult, which clears the submitting flag and dialog, shows feedback
 * and, on success, posts a bus event and finishes.
 */
package com.baidu.eureka.page.publish

import android.app.Application
import android.support.annotation.NonNull
import android.text.TextUtils
import com.baidu.eureka.R
import com.baidu.eureka.bos.UploadInfo
import com.baidu.eureka.framework.base.BaseModel
import com.baidu.eureka.framework.base.BaseViewModel
import com.baidu.eureka.framework.binding.command.BindingCommand
import com.baidu.eureka.event.SingleLiveEvent
import com.baidu.eureka.network.ErrorCode
import com.baidu.eureka.network.LessonContentTag
import com.baidu.eureka.page.authentication.ImagePickAdapter
import com.baidu.eureka.page.authentication.ImagePickInfo
import com.baidu.eureka.page.citiao.special.SpecialTipView
import com.baidu.eureka.page.common.SuccessToast
import com.baidu.eureka.page.publish.CommonPublishFragment.PublishType
import com.baidu.eureka.page.audio.AudioUploadPresenter
import com.baidu.eureka.page.audio.AudioUploadContract
import com.baidu.eureka.rxbus.RxBus
import com.baidu.eureka.tools.utils.StringHelper
import org.json.JSONArray
import org.json.JSONObject
import kotlin.math.ceil

class CommonPublishViewModel(@NonNull application: Application) : BaseViewModel<BaseModel>(application), CommonPublishPresenter.CommonPublishContract,
    AudioUploadContract {

    /**
     * Given this view model as its contract implementation, so publish outcomes are handled in
     * submitResult.
     */
    private val presenter = CommonPublishPresenter(this)

    /**
     * Selected tags. submit refuses an empty list and sends their names as a JSON array.
     */
    val tagList = ArrayList<LessonContentTag>()

    /**
     * Inclusive bounds on the counted length checked by checkDescription. Both start at 0 and must
     * be set before submit.
     */
    var minTextSize = 0

    var maxTextSize = 0

    /**
     * Must be assigned before submit, which always reads the image list from it and checks for
     * pending uploads for image-bearing types.
     */
    lateinit var imagePickAdapter: ImagePickAdapter

    var mType = CommonPublishFragment.PublishType.ARTICLE

    /**
     * Guards against double submission. It is set just before the request and cleared in
     * submitResult or the upload failure callbacks.
     */
    var submitting = false

    var inputText: String? = null

    /**
     * Passed as text to the audio upload for AUDIO submissions.
     */
    var title: String? = null

    var duration = 0

    /**
     * Document location sent for DOC_PDF and DOC_URL submissions.
     */
    var uri: String? = null

    inner class UIChangeObservable {
        val backEvent: SingleLiveEvent<Any> = SingleLiveEvent()
        var refreshEvent: SingleLiveEvent<Any> = SingleLiveEvent()
    }

    var uc = UIChangeObservable()

    /**
     * A back press is reported to the UI as a refresh event, not a back event.
     */
    override fun onBackPressed() {
        uc.refreshEvent.sendNull()
    }

    val tabLayoutClicked: BindingCommand<Any> = BindingCommand(CommonPublishCallback(this))

    /**
     * Returns 1 when the counted length is below minTextSize, 2 when it is above maxTextSize, and
     * 0 otherwise. The display width is halved and rounded up, so a width of 7 gives ceil(3.5) =
     * 4.
     */
    private fun checkDescription(des: String?): Int {
        //半角算0.5，两个半角才算一个
        val num = ceil(StringHelper.getDisplayWidth(des) / 2.0f)
        if (num < minTextSize) {
            return 1
        }
        if (num > maxTextSize) {
            return 2
        }
        return 0
    }

    fun submit() {
        if (submitting) {
            return
        }
        // 检查描述
        val checkDesResult = checkDescription(inputText)
        if (checkDesResult == 1) {
            showToast(getString(R.string.album_submit_description_less).replace("\$\$", minTextSize.toString()))
            return
        }
        if (checkDesResult == 2) {
            showToast(getString(R.string.album_submit_description_more).replace("\$\$", maxTextSize.toString()))
            return
        }
        // Only these types carry images, so only they must wait until every picked image has
        // finished uploading.
        if (mType == CommonPublishFragment.PublishType.ARTICLE || mType == CommonPublishFragment.PublishType.GRAPHIC || mType == CommonPublishFragment.PublishType.AUDIO) {
            if (imagePickAdapter.hasUploading()) {
                showToast(R.string.album_submit_img_uploading)
                return
            }
            if (imagePickAdapter.hasNeedUpload()) {
                showToast(R.string.album_submit_img_need_upload)
                return
            }
        }
        // 检查Tags
        if (tagList.isEmpty()) {
            showToast(R.string.common_publish_tag_less)
            return
        }
        // Tag names are turned into a JSON array string, with blank names dropped.
        val tempTagList = ArrayList<String>()
        tagList.forEach {
            tempTagList.add(it.name)
        }
        val tagStrArray = tempTagList.toTypedArray()
        val tagsJsonStr = getTagsJsonStr(tagStrArray)
        val imgs = imagePickAdapter.getImageList()
        var imgUrlsJsonStr: String? = null
        if (mType == CommonPublishFragment.PublishType.ARTICLE || mType == CommonPublishFragment.PublishType.GRAPHIC || mType == CommonPublishFragment.PublishType.AUDIO) {
            // 传递已经获取到的url
            imgUrlsJsonStr = getImgUrlsJsonStr(imgs)
        }
        // The flag is set only after all checks pass, so a rejected submit can be retried.
        showDialog()
        submitting = true
        when (mType) {
            // ARTICLE and GRAPHIC take the same route, attaching images only when at least one was
            // picked.
            PublishType.ARTICLE -> {
                if (imgs.size > 0) {
                    presenter.publishTextWithImages(tagsJsonStr, inputText!!, imgUrlsJsonStr)
                } else {
                    presenter.publishText(tagsJsonStr, inputText!!)
                }
            }
            PublishType.GRAPHIC -> {
                if (imgs.size > 0) {
                    presenter.publishTextWithImages(tagsJsonStr, inputText!!, imgUrlsJsonStr)
                } else {
                    presenter.publishText(tagsJsonStr, inputText!!)
                }
            }
            PublishType.DOC_PDF -> {
                presenter.publishDoc(uri.toString(), tagsJsonStr, inputText!!)
            }
            PublishType.DOC_URL -> {
                presenter.publishUrl(tagsJsonStr, inputText!!, uri.toString())
            }
            PublishType.AUDIO -> {
                // The tag and image JSON are kept in fields because the audio publish happens
                // later, in onUploadSuccess.
                tempTagsJson = tagsJsonStr
                tempImgsJson = imgUrlsJsonStr
                AudioUploadPresenter(this, true).upload(title.toString())
            }
        }
    }

    /**
     * Any error code other than SUCCESS shows the generic failure toast. With SUCCESS but success
     * false, the supplied message is preferred when present.
     */
    override fun submitResult(errorCode: ErrorCode?, success: Boolean, errMessage: String?) {
        dismissDialog()
        submitting = false
        if (errorCode == ErrorCode.SUCCESS) {
            if (success) {
                // 提交成功
                SuccessToast.showSuccessToast(getApplication<Application>(), "上传成功")
                // The posted tip type depends on whether audio or another type was published, and
                // the screen closes afterwards.
                when(mType) {
                    PublishType.AUDIO -> {
                        RxBus.getDefault().post(6000, SpecialTipView.TipType.PUBLISH_AUDIO)
                    }
                    else -> {
                        RxBus.getDefault().post(6000, SpecialTipView.TipType.PUBLISH_IMG)
                    }
                }

                finish()
            } else {
                if (errMessage != null) {
                    showToast(errMessage)
                } else {
                    showToast(R.string.album_submit_failed)
                }
            }
        } else {
            showToast(R.string.album_submit_failed)
        }
    }

    /**
     * Returns "" for null or empty input, otherwise a JSON array of the non-blank tags. For
     * example, ["a", " "] becomes ["a"], and all-blank input gives [].
     */
    private fun getTagsJsonStr(tags: Array<String>?): String {
        var tagsJsonStr = ""
        if (tags != null && tags.isNotEmpty()) {
            val tagJsonArray = JSONArray()
            for (tag in tags) {
                if (tag.trim().isNotEmpty()) {
                    tagJsonArray.put(tag)
                }
            }
            tagsJsonStr = tagJsonArray.toString()
        }
        return tagsJsonStr
    }

    /**
     * Builds [{"src": url}, ...] from images whose upload result has a picSrc, skipping the
     * others. Returns "" for a null or empty list.
     */
    private fun getImgUrlsJsonStr(imgs: List<ImagePickInfo>?): String {
        var imgUrlsJsonStr = ""
        if (imgs != null && imgs.size > 0) {
            val tagJsonArray = JSONArray()
            for (img in imgs) {
                img.uploadPic?.let {
                    val url = it.picSrc
                    if (url != null) {
                        val jsonObject = JSONObject()
                        jsonObject.put("src", url)
                        tagJsonArray.put(jsonObject)
                    }
                }
            }
            imgUrlsJsonStr = tagJsonArray.toString()
        }
        return imgUrlsJsonStr
    }

    /**
     * Hold the tag and image JSON between submit and the asynchronous audio upload callback.
     */
    var tempImgsJson: String? = ""
    var tempTagsJson: String? =""

    override fun onUploadSuccess(uploadInfo: UploadInfo) {
        // A missing media id counts as a failed upload and ends through submitResult.
        if (!TextUtils.isEmpty(uploadInfo.mediaId)) {
            presenter.publishAudio(tempTagsJson!!, uploadInfo.mediaId, tempImgsJson, inputText!!)
        } else {
            submitResult(ErrorCode.COMMON_ERR, false, "上传失败")
            submitting = false
        }
    }

    override fun onUploadProgress(uploadInfo: UploadInfo, progressValue: Int) {
    }

    override fun onUploadFailure(uploadInfo: UploadInfo) {
        submitResult(ErrorCode.COMMON_ERR, false, "上传失败")
        submitting = false
    }

    override fun onUploadStart(uploadInfo: UploadInfo) {
    }
}
