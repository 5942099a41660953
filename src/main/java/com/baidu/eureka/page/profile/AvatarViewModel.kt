/*
 * View model for a screen that edits an avatar card made of a cover image and a video. initData
 * loads a CardAvatar into observable fields. The check methods then work out which of the image,
 * video, placeholder and rejection-reason views are visible. Each upload first sets its status to
 * uploading and hands this view model to a callback object. The notify methods store a new status
 * and recompute visibility. The save action sends cardAvatarEvent only when no upload is in
 * progress or failed and an image is shown, and back actions post a confirm dialog through
 * uc.dialogEvent.
 */
package com.baidu.eureka.page.profile

import android.app.Application
import android.databinding.ObservableField
import android.text.TextUtils
import android.view.View
import com.baidu.eureka.R
import com.baidu.eureka.base.activity.BaseActivityManager
import com.baidu.eureka.framework.base.BaseModel
import com.baidu.eureka.framework.base.ToolbarViewModel
import com.baidu.eureka.framework.binding.command.BindingCommand
import com.baidu.eureka.event.SingleLiveEvent
import com.baidu.eureka.network.CardAvatar
import com.baidu.eureka.page.authentication.AuthAccountManager
import com.baidu.eureka.tools.utils.DensityUtils
import com.baidu.eureka.videoclip.VideoClipNewActivity
import com.baidu.eureka.videoclip.draft.Draft
import com.baidu.eureka.videoclip.local.LocalVideoActivity
import com.baidu.eureka.videoclip.upload.VideoDraftManager
import com.baidu.ugc.publish.activity.PublishVideoPreviewActivity
import com.baidu.ugc.ui.activity.UgcVideoCaptureActivity

class AvatarViewModel(application: Application) : ToolbarViewModel<BaseModel>(application) {
    var cardAvatar = ObservableField<CardAvatar>()
    var avatarImg = ObservableField<String>()
    var radius = ObservableField(DensityUtils.dp2px(4))
    var avatarVideo = ObservableField<String>()
    /**
     * These four start as true and are recomputed by initData and by every status change.
     */
    var avatarImgShow = ObservableField(true)
    var avatarImgEmptyShow = ObservableField(true)
    var avatarVideoEmptyShow = ObservableField(true)
    var avatarVideoShow = ObservableField(true)

    //控制辅助文字 重新上传按钮的显隐
    var imgReasonEmpty = ObservableField(true)
    var videoReasonEmpty = ObservableField(true)

    /**
     * Each status holds STATUS_IDLE, STATUS_UPLOADING or STATUS_ERROR.
     */
    var imgUploadStatus = ObservableField(STATUS_IDLE)
    var videoUploadStatus = ObservableField(STATUS_IDLE)

    var uc: UIChangeObservable = UIChangeObservable()
    /**
     * Holds the bytes of the picture picked last, set by picSelectCallback before it uploads them.
     */
    var mByte: ByteArray? = null

    init {
        initToolBar()
    }

    /**
     * The image counts as showable only when the status is idle. For example, idle with a
     * non-empty avatarImg shows the image and hides the placeholder, while uploading or error
     * hides both. A null status fails the == true test and is treated as not idle.
     */
    fun checkAvatarImgShow() {
        if (imgUploadStatus.get()?.equals(STATUS_IDLE) == true) {
            if (!TextUtils.isEmpty(avatarImg.get())) {
                avatarImgShow.set(true)
                avatarImgEmptyShow.set(false)
            } else {
                avatarImgShow.set(false)
                avatarImgEmptyShow.set(true)
            }
        } else {
            avatarImgShow.set(false)
            avatarImgEmptyShow.set(false)
        }
        checkCoverReasonEmpty()
    }

    /**
     * Same rule as checkAvatarImgShow, applied to the video status and path.
     */
    private fun checkAvatarShow() {
        if (videoUploadStatus.get()?.equals(STATUS_IDLE) == true) {
            if (!TextUtils.isEmpty(avatarVideo.get())) {
                avatarVideoShow.set(true)
                avatarVideoEmptyShow.set(false)
            } else {
                avatarVideoShow.set(false)
                avatarVideoEmptyShow.set(true)
            }
        } else {
            avatarVideoShow.set(false)
            avatarVideoEmptyShow.set(false)
        }
        checkVideoReasonEmpty()
    }

    /**
     * The hint counts as empty when there is no card or its coverReason is null or blank.
     */
    private fun checkCoverReasonEmpty() {
        if (cardAvatar.get() != null && !TextUtils.isEmpty(cardAvatar.get()!!.coverReason)) {
            imgReasonEmpty.set(false)
        } else {
            imgReasonEmpty.set(true)
        }
    }

    fun checkVideoReasonEmpty() {
        if (cardAvatar.get() != null && !TextUtils.isEmpty(cardAvatar.get()!!.videoReason)) {
            videoReasonEmpty.set(false)
        } else {
            videoReasonEmpty.set(true)
        }
    }

    companion object {
        const val STATUS_IDLE = 0
        const val STATUS_UPLOADING = 1
        const val STATUS_ERROR = -1
    }

    inner class UIChangeObservable {
        var albumEvent = SingleLiveEvent<Void>()
        var cardAvatarEvent = SingleLiveEvent<CardAvatar>()
        var dialogEvent = SingleLiveEvent<DialogViewModel>()
    }

    /**
     * Each command wraps an action object that is handed this view model; the click behaviour
     * lives in those classes.
     */
    var avatarImgClick = BindingCommand<Any>(EventTriggerAction(this))
    var avatarImgShowClick = BindingCommand<Any>(PreviewImageAction(this))
    var avatarVideoClick = BindingCommand<Any>(CaptureVideoAction(this))
    var playVideo = BindingCommand<Any>(PlayVideoAction(this))
    var uploadImg = BindingCommand<Any>(UploadBytesAction(this))
    var uploadVideo = BindingCommand<Any>(VideoUploadAction(this))


    /**
     * Leaving the screen is never immediate: it posts a confirm dialog with AvatarDialogCallback
     * as the confirm handler.
     */
    override fun backBtnOnClick() {
        val confirmDialogModel = ConfirmDialogModel()
        confirmDialogModel.setTitle(getString(R.string.profile_exit_confirm))
        confirmDialogModel.setContent(getString(R.string.profile_exit_confirm_tips))
        confirmDialogModel.setConfirmCallback(AvatarDialogCallback(this))
        uc.dialogEvent.value = confirmDialogModel
    }

    override fun onBackPressed() {
        backBtnOnClick()
    }

    /**
     * Checks run in a fixed order: an upload in progress wins over an error, and the image wins
     * over the video. So an image error together with a video upload in progress shows the
     * video-uploading toast.
     */
    override fun rightTextOnClick() {
        if (imgUploadStatus.get()?.equals(STATUS_UPLOADING) == true) {
            showToast(R.string.profile_avatar_img_uploading)
        } else if (videoUploadStatus.get()?.equals(STATUS_UPLOADING) == true) {
            showToast(R.string.profile_avatar_video_uploading)
        } else if (imgUploadStatus.get()?.equals(STATUS_ERROR) == true) {
            showToast(R.string.profile_avatar_img_err)
        } else if (videoUploadStatus.get()?.equals(STATUS_ERROR) == true) {
            showToast(R.string.profile_avatar_video_err)
        } else {
            if (avatarImgShow.get()!!) {
                uc.cardAvatarEvent.value = cardAvatar.get()
            } else {
                showToast(R.string.profile_avatar_img_need_upload)
            }

        }

    }

    fun picSelectCallback(bytes: ByteArray) {
        mByte = bytes
        imgUpload(mByte!!)
    }

    /**
     * The status is set first so the image and placeholder hide at once. The old coverReason is
     * then cleared so the rejection hint disappears for the new attempt.
     */
    internal fun imgUpload(bytes: ByteArray) {
        notifyImgUploadStatus(STATUS_UPLOADING)
        if (cardAvatar.get() != null) {
            cardAvatar.get()!!.coverReason = null
        }
        checkCoverReasonEmpty()
        AuthAccountManager.getInstance().uploadPicture(getApplication<Application>(), bytes, UploadResultCallback(this))
    }

    fun setAvatarImg(path: String?) {
        avatarImg.set(path)
    }


    /**
     * The draft carries only the video path; its other three fields are empty strings.
     */
    internal fun videoUpload(path: String?) {
        notifyVideoUploadStatus(STATUS_UPLOADING)
        var videoDraftManager = VideoDraftManager.getInstance()
        videoDraftManager.setListener(AvatarUploadCallback(this,path))
        val draft = Draft("", "", "", path)
        videoDraftManager.submitCoverTask(draft)
    }

    internal fun notifyVideoUploadStatus(status: Int) {
        videoUploadStatus.set(status)
        checkAvatarShow()
    }

    internal fun notifyImgUploadStatus(status: Int) {
        imgUploadStatus.set(status)
        checkAvatarImgShow()
    }

    fun setAvatarVideo(path: String?) {
        avatarVideo.set(path)
    }


    /**
     * Finishes every activity in the stack that is one of the four video pick, clip, capture or
     * preview screens.
     */
    fun finishUgcActivity() {
        BaseActivityManager.getInstance().activityStack.forEach {
            if (it is LocalVideoActivity || it is VideoClipNewActivity || it is UgcVideoCaptureActivity
                    || it is PublishVideoPreviewActivity) {
                it.finish()
            }
        }
    }

    private fun initToolBar() {
        //header-默认
        setRightTextVisible(View.VISIBLE)
        setRightText(getString(R.string.profile_save))
        setRightIconVisible(View.GONE)
        setTitleText(getString(R.string.profile_avatar_editor_title))
    }

    /**
     * The card is stored before the check calls because the reason checks read it from cardAvatar.
     */
    fun initData(cardAvatar: CardAvatar) {
        this.cardAvatar.set(cardAvatar)
        setAvatarImg(cardAvatar.srcUrl)
        setAvatarVideo(cardAvatar.videoSrcUrl)
        checkAvatarImgShow()
        checkAvatarShow()
    }
}
