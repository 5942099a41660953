/*
 * View model for a tag-picking screen. It loads tag lists through a presenter, holds the tag being
 * typed, and emits the confirmed tag to the view. The presenter reports back through onTagsLoaded,
 * which stores the lists and posts a success or error event on uc.eventSubject. The text-change,
 * close, delete and confirm commands drive the observable fields tagText, showList and editStatus.
 * Confirm builds a LessonContentTag, whose kind depends on type, and posts it on uc.tagSubject.
 */
package com.baidu.eureka.page.publish

import android.app.Application
import android.databinding.ObservableField
import android.text.TextUtils
import com.baidu.eureka.framework.base.BaseModel
import com.baidu.eureka.framework.base.ToolbarViewModel
import com.baidu.eureka.framework.binding.command.BindingAction
import com.baidu.eureka.framework.binding.command.BindingCommand
import com.baidu.eureka.framework.binding.command.BindingConsumer
import com.baidu.eureka.event.SingleLiveEvent
import com.baidu.eureka.network.ErrorCode
import com.baidu.eureka.network.LessonContentTag
import com.baidu.eureka.network.RecommendTagV2
import com.baidu.eureka.toast.ToastUtils

private val TOOLBAR_TITLE = "内容分类标签"

class LessonTagViewModel(application: Application) : ToolbarViewModel<BaseModel>(application), RecommendTagView {

    fun initToolbar() {
        setTitleText(TOOLBAR_TITLE)
    }

    fun fetchData() {
        mPresenter.loadRecommendTags()
    }

    override fun onTagsLoaded(v: RecommendTagV2?, errorCode: ErrorCode) {
        // Both SUCCESS and a non-null body are required. Any other result is reported as
        // COMMON_ERR, so the view only ever sees these two codes.
        if (errorCode === ErrorCode.SUCCESS && v != null) {
            putData(v)
            uc.eventSubject.value = LessonTagEvent(ErrorCode.SUCCESS)
        } else {
            uc.eventSubject.value = LessonTagEvent(ErrorCode.COMMON_ERR)
        }
    }

    /**
     * allTagList takes the response's used list and usedTagList its recommend list; null input
     * leaves both unchanged.
     */
    private fun putData(v: RecommendTagV2?) {
        v?.apply {
            allTagList = this.used
            usedTagList = this.recommend
        }
    }


    var allTagList: List<LessonContentTag> = ArrayList()
    var usedTagList: List<LessonContentTag> = ArrayList()//推荐的标签

    var mPresenter: PublishTagPresenter = PublishTagPresenter(this)
    /**
     * A value of 1 makes a confirmed tag "system" and any other value makes it "user"; the
     * handlers in this class only ever set 2.
     */
    var type: Int = 2
    var tagText = ObservableField<String>()
    var editStatus = ObservableField<Boolean>(true)//是否输入编辑状态
    var showList = ObservableField<Boolean>(false)//显示推荐列表

    var uc = UIChangeObservable()

    inner class UIChangeObservable {
        var eventSubject = SingleLiveEvent<LessonTagEvent>()
        var tagSubject = SingleLiveEvent<LessonContentTag>()
    }

    class LessonTagEvent constructor(errorCode: ErrorCode) {
        var errorCode: ErrorCode = errorCode
    }

    /**
     * Compares names only, against usedTagList; when that list is empty the result is false.
     */
    fun tagIsExist(tag: LessonContentTag): Boolean {
        for (mRecommendTag in usedTagList) {
            if (tag.name == mRecommendTag.name) {
                return true
            }
        }
        return false
    }

    /**
     * editStatus follows isShow unless both lists are empty, in which case input is forced hidden.
     */
    fun setTagLayoutShow(isShow: Boolean) {//判断输入是否可见
        if (allTagList.isNotEmpty()) {
            editStatus.set(isShow)
        } else {
            if (usedTagList.isEmpty()) {
                editStatus.set(false)
            } else {
                editStatus.set(isShow)
            }
        }
    }


    var onTextChangedCommand = BindingCommand<String>(object : BindingConsumer<String> {
        override fun call(t: String?) {
            if (TextUtils.isEmpty(t)) {
                showList.set(false)
                type = 2
            } else {
                val nowSize = t?.length ?: 0
                // Input longer than 15 characters is cut to its first 15, so 20 typed characters
                // store 15. The list is hidden, and type is left unchanged.
                if (nowSize > 15) {
                    showList.set(false)
                    tagText.set(t?.subSequence(0, 15).toString())
                } else {
                    showList.set(true)
                    tagText.set(t)
                    type = 2
                }
            }
        }

    })

    var closeClick = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            type = 2
            showList.set(false)
            // Close hides the input area, while delete below keeps it shown.
            setTagLayoutShow(false)
            tagText.set("")
        }
    })

    var deleteClick = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            tagText.set("")
            type = 2
            showList.set(false)
            setTagLayoutShow(true)
        }

    })


    var tagSelectClick = BindingCommand<Any>(object : BindingAction {//确认选取
        override fun call() {
            var tagName = tagText.get()
            // Null and empty text are both rejected with a toast, and no tag is emitted.
            if (tagName.isNullOrEmpty()) {
                ToastUtils.showShort(getApplication<Application>(), "标签名不可以为空")
                return
            }
            var selectTag = LessonContentTag()
            selectTag._id = null
            selectTag.name = tagName
            if (type == 1) {
                selectTag._type = "system"
            } else {
                selectTag._type = "user"
            }
            tagText.set("")
            showList.set(false)
            setTagLayoutShow(false)
            // postValue lets this run from any thread, with delivery on the main thread.
            uc.tagSubject.postValue(selectTag)
        }
    })
}
