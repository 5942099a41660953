/*
 * Backs a screen where the user submits a changed identity made of text and picked images. Tapping
 * the toolbar's right text starts submission, which stops if hasSubmit is false or if mAdapter
 * still has images uploading or needing upload. Otherwise it copies each image's upload result
 * into a list, serializes that list to JSON, and passes it with inputText to
 * AuthAccountManager.changeIdentity. onSubmitSuccess closes the page.
 */
package com.baidu.eureka.page.authentication.identify

import android.app.Application

import com.baidu.eureka.R
import com.baidu.eureka.framework.base.BaseModel
import com.baidu.eureka.framework.base.ToolbarViewModel
import com.baidu.eureka.network.Identity
import com.baidu.eureka.page.authentication.AuthAccountManager
import com.baidu.eureka.page.authentication.AuthSubmitData
import com.baidu.eureka.page.authentication.ImagePickAdapter
import com.baidu.eureka.toast.ToastUtils
import com.bluelinelabs.logansquare.LoganSquare

class AuthIdentityChangeViewModel(application: Application) :
    ToolbarViewModel<BaseModel>(application) {

    /**
     * Must be assigned before rightTextOnClick runs, or this lateinit access throws.
     */
    lateinit var mAdapter: ImagePickAdapter

    var identity: Identity? = null
    var hasSubmit = false
    var inputText: String? = ""

    var inputMaxCount = 50

    /** 初始化 */
    fun initToolbar() {
        setRightText("提交")
        setRightTextVisible(0)
        setTitleText("更新身份")
        leftIconRes.set(R.drawable.ic_titilebar_close)
    }

    override fun rightTextOnClick() {
        // Only a complete form (hasSubmit, set by checkFinish) is submitted.
        if (!hasSubmit) return
        // The uploading check comes first, so an image still in flight shows the uploading message
        // rather than the failure one.
        if (mAdapter.hasUploading()) {
            ToastUtils.showShort(getContext(), getString(R.string.auth_uploading_pic))
            return
        }
        if (mAdapter.hasNeedUpload()) {
            ToastUtils.showShort(getContext(), getString(R.string.auth_upload_pic_fail))
            return
        }
        val authPicsList = ArrayList<AuthSubmitData.AuthPics>()
        mAdapter.imageList.forEach { data ->
            authPicsList.add(AuthSubmitData.AuthPics().apply {
                // Each entry's uploadPic is asserted non-null, so an entry without one throws
                // here.
                height = data.uploadPic!!.originHeight
                width = data.uploadPic!!.originWidth
                picSrc = data.uploadPic!!.picSrc
                picId = data.uploadPic!!.picId
            })
        }
        val json = LoganSquare.serialize(authPicsList)
        AuthAccountManager.getInstance().changeIdentity(inputText, json, AuthSubmitCallback(this))
    }

    /** 提交成功后关闭页面 */
    fun onSubmitSuccess() {
        finish()
    }
}
