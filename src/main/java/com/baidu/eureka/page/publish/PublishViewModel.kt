/*
 * Backs a publish screen by holding the chosen publish type, the input text and a tag list for the
 * view to read and set. The presenter is built with this object as its contract, so the submit
 * outcome returns through submitResult, which ends the loading state and either toasts an error or
 * announces success and closes the page. Private helpers turn picked images and tags into JSON
 * array strings, and checkDescription sorts a description's display width into a result code.
 */
package com.baidu.eureka.page.publish

import android.app.Application

import com.baidu.eureka.R
import com.baidu.eureka.framework.binding.command.BindingAction
import com.baidu.eureka.framework.binding.command.BindingCommand
import com.baidu.eureka.event.SingleLiveEvent
import com.baidu.eureka.framework.base.ToolbarViewModel
import com.baidu.eureka.framework.base.BaseModel
import com.baidu.eureka.network.ErrorCode
import com.baidu.eureka.page.authentication.ImagePickAdapter
import com.baidu.eureka.page.authentication.ImagePickInfo
import com.baidu.eureka.page.citiao.special.SpecialTipView
import com.baidu.eureka.page.common.SuccessToast
import com.baidu.eureka.rxbus.RxBus
import com.baidu.eureka.tools.utils.StringHelper

import org.json.JSONArray
import org.json.JSONObject

import kotlin.math.ceil

class PublishViewModel(application: Application) : ToolbarViewModel<BaseModel>(application),
        PublishPresenter.PublishContract {

    lateinit var imagePickAdapter: ImagePickAdapter
    private var type = PublishFragment.PublishType.ARTICLE    // 正文类型
    private var inputText: String? = null

    /**
     * Receives this ViewModel as its contract, so the presenter reports back by calling
     * submitResult.
     */
    private val presenter: PublishPresenter =
            PublishPresenter(this)

    //标签
    private val tagList: ArrayList<String> = ArrayList()

    /**
     * Returns the backing list itself, so callers that add or remove tags change this ViewModel's
     * state directly.
     */
    fun getTagList(): ArrayList<String> {
        return tagList
    }

    fun initToolbar() {
        this.setTitleText("发布")
    }

    var uc = UIChangeObservable()

    inner class UIChangeObservable {
        val event: SingleLiveEvent<Any> = SingleLiveEvent()
    }

    fun setPublishType(type: PublishFragment.PublishType) {
        this.type = type;
    }

    fun setInputText(inputText: String?) {
        this.inputText = inputText
    }

    fun getInputText(): String? {
        return inputText
    }

    /**
     * Loading is dismissed first on every path. Any non-success code shows the generic failure
     * text whatever publishSuccess says, and only a success code with publishSuccess true posts
     * the bus event and finishes.
     */
    override fun submitResult(code: ErrorCode?, publishSuccess: Boolean, errMessage: String?) {
        dismissLoading()
        if (code != ErrorCode.SUCCESS) {
            this.showToast(R.string.album_submit_failed)
            return
        }

        if (publishSuccess) {
            SuccessToast.showSuccessToast(application, "发布成功")
            RxBus.getDefault().post(6000, SpecialTipView.TipType.PUBLISH_IMG)
            this.finish()
        } else {
            if (errMessage != null) {
                this.showToast(errMessage)
            } else {
                this.showToast(R.string.album_submit_failed)
            }
        }
    }

    /**
     * Images whose uploadPic or picSrc is null are skipped, so the result holds only uploaded
     * sources, such as [{"src":"x"}]. An empty list yields "[]".
     */
    private fun getImgUrlsJsonStr(imgs: ArrayList<ImagePickInfo>): String {
        val jsonArr = JSONArray()
        for (info in imgs) {
            val pic = info.uploadPic
            if (pic != null) {
                val picSrc = pic.picSrc
                if (picSrc != null) {
                    val obj = JSONObject()
                    obj.put("src", picSrc)
                    jsonArr.put(obj)
                }
            }
        }
        return jsonArr.toString()
    }

    /**
     * Null tags give an empty string rather than "[]". Blank entries are dropped, but kept entries
     * are not trimmed, so [" a ", " "] gives [" a "].
     */
    private fun getTagsJsonStr(tags: Array<out String>?): String {
        tags?.let {
            val jsonArr = JSONArray()
            for (value in tags) {
                if (value.trim().isNotEmpty()) {
                    jsonArr.put(value)
                }
            }
            return jsonArr.toString()
        }
        return ""
    }

    /**
     * Halves the display width and rounds up. Width 0 gives 0, so the code is 1. Width 280 gives
     * 140, so the code is 0. Width 281 gives 141, so the code is 2.
     */
    fun checkDescription(description: String?): Int {
        val lines = ceil(StringHelper.getDisplayWidth(description) / 2f)
        return when {
            lines < 1 -> {
                1
            }
            lines > 140 -> {
                2
            }
            else -> {
                0
            }
        }
    }

    //点击
    val tabLayoutClicked = BindingCommand<Any>(BindingAction { })

    val submitClicked = BindingCommand<Any>(BindingAction {

    })
}
