/*
 * Backs a profile card editing screen. It loads a card through ProfilePresenter, keeps the card
 * being edited in mCardInfo, and exposes observable flags and single-shot events that the bound
 * view reads. initData records the status, adjusts the toolbar and button text, then fetches.
 * onCardInfoResult picks either the live or the audit copy, and initCardInfo pushes that copy's
 * rows to the view before the check methods recompute visibility, emptiness and the submit flag.
 * Each add or delete method edits the shared card lists first and then reruns the matching checks,
 * ending with checkCommitClickable. commitCard serializes trimmed copies of each section into JSON
 * strings for saveCard.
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
import com.baidu.eureka.network.CardAchievement
import com.baidu.eureka.network.CardAvatar
import com.baidu.eureka.network.CardExpertise
import com.baidu.eureka.network.CardInfo
import com.baidu.eureka.network.CardInfoV1
import com.baidu.eureka.network.CardLesson
import com.baidu.eureka.network.CardLessonTag
import com.baidu.eureka.network.CardPersonal
import com.baidu.eureka.network.CreateCardV1
import com.baidu.eureka.network.ErrorCode
import com.baidu.eureka.page.citiao.special.SpecialTipView
import com.baidu.eureka.page.profile.editor.CheckRule
import com.baidu.eureka.page.profile.editor.EditorCallback
import com.baidu.eureka.page.profile.editor.EditorFragment
import com.baidu.eureka.page.profile.lesson.CardLessonBean
import com.baidu.eureka.page.profile.lesson.LemmaBean
import com.baidu.eureka.page.profile.lesson.LessonViewModel
import com.baidu.eureka.rxbus.RxBus
import com.baidu.eureka.rxbus.Subscribe
import com.baidu.eureka.toast.ToastUtils
import com.baidu.eureka.tools.utils.DateFormatUtils
import com.baidu.eureka.tools.utils.DensityUtils
import com.baidu.eureka.tools.utils.StringHelper
import com.baidu.eureka.videoclip.VideoClipNewActivity
import com.baidu.eureka.videoclip.draft.Draft as PublishDraft
import com.baidu.eureka.videoclip.local.LocalVideoActivity
import com.baidu.eureka.videoclip.upload.VideoUploadInfo
import com.baidu.ugc.publish.activity.PublishVideoPreviewActivity
import com.baidu.ugc.ui.activity.UgcVideoCaptureActivity
import com.bluelinelabs.logansquare.LoganSquare
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException
import java.util.ArrayList
import java.util.Locale

/**
 * Default ViewModel
 *
 * @param application Application
 */
class ProfileViewModel(application: Application) : ToolbarViewModel<BaseModel>(application), ProfileView {

    /**
     * Holds the whole last successful server response, with both cardInfo and auditInfo.
     * rightTextOnClick reads cardInfo from it later to swap the edited card back to the online
     * version.
     */
    var mCardInfoV1 = CardInfoV1()
    // card info
    var mCardInfo = ObservableField<CardInfo>()

    // radius
    var radius = ObservableField(DensityUtils.dp2px(4))

    // avatar
    var avatarShow = ObservableField<Boolean>(true)
    /**
     * Set when the avatar carries a non-empty coverReason or videoReason (see checkAvatarIllegal).
     * Otherwise it is false, including when there is no avatar at all.
     */
    var avatarIllegal = ObservableField<Boolean>(false)
    /**
     * Source of truth for whether an avatar exists. setAvatarShow derives avatarShow from it, and
     * checkAvatarEmpty reads avatarShow, so this must be updated before the submit check runs.
     */
    var avatarImg = ObservableField<String>("")
    /**
     * Holds a string resource id, not text. setAvatarTips switches it between the modify tip and
     * the add tip.
     */
    var avatarTips = ObservableField(R.string.profile_avatar_modify)

    // button add visible
    var personalBtnVisible = ObservableField<Int>()
    /**
     * Holds View visibility constants. checkExpertiseBtnVisible sets it to VISIBLE while fewer
     * than 3 expertise entries exist.
     */
    var expertiseBtnVisible = ObservableField<Int>()
    /**
     * VISIBLE while the achievement list exists and has fewer than 10 entries, GONE otherwise.
     */
    var achievementBtnVisible = ObservableField<Int>()
    /**
     * VISIBLE only while the achievement list is null or empty, so it shows the default hint in
     * place of rows.
     */
    var achievementDescVisible = ObservableField<Int>()
    // 课程是否显示
    var lessonVisible = ObservableField<Boolean>(true)
    /**
     * Number of add-lesson slots still open, computed as 3 minus the lesson count. It is forced to
     * 0 when lessons are hidden.
     */
    var lessonBtnCount = ObservableField<Int>(0)

    // empty
    var personalEmpty = ObservableField<Boolean>(false)
    /**
     * Mirrors isExpertiseEmpty after each expertise change. The submit flag does not read it;
     * checkEmpty recomputes emptiness directly.
     */
    var expertiseEmpty = ObservableField<Boolean>(false)
    /**
     * Mirrors isAchievementEmpty and is refreshed by checkAchievementEmpty after each achievement
     * add or delete.
     */
    var achievementEmpty = ObservableField<Boolean>(false)

    /**
     * submit
     */
    var commitClickable = ObservableField<Boolean>(false)

    /**
     * Label of the submit button. initData switches it to the update text for the rejected and
     * draft statuses.
     */
    var submitBtnText = ObservableField(getString(R.string.profile_submit_btn))

    /**
     * Chooses which server copy onCardInfoResult shows. Pending uses cardInfo; every other status
     * uses auditInfo.
     */
    var mStatus = ProfileFragment.STATUS_PENDING

    /**
     * ui change observable
     */
    var uc = UIChangeObservable()

    /**
     * The presenter receives this view model as its ProfileView. loadCardInfo and saveCard report
     * back through onCardInfoResult and onCreateCardResult.
     */
    private val mPresenter = ProfilePresenter(this)

    /**
     * achievement 点击
     */
    var achievementClick: BindingCommand<Any> = BindingCommand<Any>(AchievementClickAction(this))


    /**
     * 保存卡片点击事件
     */
    var commitClick: BindingCommand<Any> = BindingCommand<Any>(SubmitClickAction(this))

    /**
     * expertise 点击
     */
    var expertiseClick: BindingCommand<Any> = BindingCommand<Any>(ExpertiseClickAction(this))

    /**
     * 选择头像点击
     */
    var avatarClick: BindingCommand<Any> = BindingCommand<Any>(AvatarClickAction(this))

    /**
     * 课程 点击
     */
    var lessonClick: BindingCommand<Any> = BindingCommand<Any>(CelebrityClickAction(this))

    /**
     * 个人说明 点击
     */
    var personalClick: BindingCommand<Any> = BindingCommand<Any>(PersonalClickAction(this))

    /**
     * 检查相关成果添加按钮是否显示
     */
    private fun checkAchievementBtnVisible() {
        // Caps achievements at 10. For example, 9 entries keep the add button visible, while 10
        // entries, or a null list, hide it.
        if (mCardInfo.get()!!.achievement != null && mCardInfo.get()!!.achievement.size < 10) {// 最多10个
            achievementBtnVisible.set(View.VISIBLE)
        } else {
            achievementBtnVisible.set(View.GONE)
        }
    }

    /**
     * 检查相关成果默认提示是否显示
     */
    private fun checkAchievementDescVisible() {
        // Shares its emptiness test with checkAchievementEmpty, but drives the hint visibility
        // instead of the empty flag.
        if (isAchievementEmpty()) {// 如果相关成果为空就显示默认提示
            achievementDescVisible.set(View.VISIBLE)
        } else {
            achievementDescVisible.set(View.GONE)
        }
    }

    /**
     * 检查相关成果为空
     */
    private fun checkAchievementEmpty(): Boolean {
        // Updates the achievementEmpty observable as a side effect and also returns the same
        // result to the caller.
        return if (isAchievementEmpty()) {
            achievementEmpty.set(true)
            true
        } else {
            achievementEmpty.set(false)
            false
        }
    }

    /**
     * 检查添加按钮是否显示
     */
    private fun checkAddBtnVisible() {
        // Recomputes every add button and the achievement hint in one pass. Each step dereferences
        // mCardInfo with !!, so a card must already be set.
        checkPersonalBtnVisible()
        checkExpertiseBtnVisible()
        checkAchievementBtnVisible()
        checkAchievementDescVisible()
        checkLessonBtnCount()
    }

    /**
     * 验证头像
     */
    private fun checkAvatar() {
        // Order matters here: setAvatarShow must refresh avatarShow from avatarImg before anything
        // reads checkAvatarEmpty.
        setAvatarShow()
        setAvatarTips()
        checkAvatarIllegal()
    }

    /**
     * 头像为空boolean
     */
    private fun checkAvatarEmpty(): Boolean {
        // Reads the derived avatarShow flag rather than avatarImg. It is only current after
        // setAvatarShow has run.
        return !avatarShow.get()!!
    }

    /**
     * 头像验证
     */
    private fun checkAvatarIllegal() {
        // Uses a safe call, so a missing card is treated the same as a card without an avatar.
        val avatar = mCardInfo.get()?.avatar

        when {
        // 非 null 执行判断, 判断出来的结果去设置是否显示 illegalTips
            avatar != null -> {
                when {
                    // Either rejection reason alone is enough to flag the avatar. coverReason is
                    // tested first, but both branches set the same value.
                    !TextUtils.isEmpty(avatar.coverReason) -> avatarIllegal.set(true)
                    !TextUtils.isEmpty(avatar.videoReason) -> avatarIllegal.set(true)
                    else -> avatarIllegal.set(false)
                }
            }
        // null 设置 illegal 为 false
            else -> avatarIllegal.set(false)
        }
    }

    /**
     * 检查保存卡片按钮点击
     */
    private fun checkCommitClickable() {
        // Submitting starts disabled. With no card loaded, the flag stays false.
        var clickable = false
        if (mCardInfo.get() != null) {
            // The expression is true for every status except 1. Status 1 disables submitting
            // regardless of content, and any other status defers to checkEmpty.
            clickable = mCardInfo.get()!!.status == 0 || mCardInfo.get()!!.status != 1
        }
        // When editable, the button is enabled only if no section is empty. For example, a card
        // with 2 lessons stays disabled because checkLessonEmpty requires 3.
        if (clickable) {
            commitClickable.set(!checkEmpty())
        } else {
            commitClickable.set(clickable)
        }
    }

    /**
     *
     * 验证下面任一项为空 返回true 都有值返回 false
     * 头像
     * 个人介绍
     * 专业领域
     * 相关成果
     * 精品课程
     */
    fun checkEmpty(): Boolean {
        // Short-circuits in this order, so the first empty section decides. Lessons count as empty
        // below 3 entries, even when lessons are hidden by initData.
        return isPersonalEmpty() || isExpertiseEmpty()
                || isAchievementEmpty() || checkLessonEmpty()
                || checkAvatarEmpty()
    }

    /**
     * 检查专业领域添加按钮是否显示
     */
    private fun checkExpertiseBtnVisible() {
        // Caps expertise at 3 entries. A null list hides the add button just as a full list does.
        if (mCardInfo.get()!!.expertise != null && mCardInfo.get()!!.expertise.size < 3) {
            expertiseBtnVisible.set(View.VISIBLE)
        } else {
            expertiseBtnVisible.set(View.GONE)
        }
    }

    /**
     * 专业领域为空
     */
    private fun checkExpertiseEmpty(): Boolean {
        // Updates expertiseEmpty and returns the same boolean, matching checkAchievementEmpty and
        // checkPersonalEmpty.
        return if (isExpertiseEmpty()) {
            expertiseEmpty.set(true)
            true
        } else {
            expertiseEmpty.set(false)
            false
        }
    }


    /**
     * 检查精品课程Lesson添加按钮是否显示
     */
    private fun checkLessonBtnCount() {
        // When lessons are hidden, no add slots are offered, whatever the list holds.
        if (lessonVisible.get()!!) {
            when {
                // A null lesson list is treated like an empty one and offers all 3 slots.
                mCardInfo.get()!!.lesson != null -> {
                    // Only sizes 0 through 3 are mapped. For example, 1 lesson leaves 2 slots. A
                    // size above 3 matches no branch and leaves the previous count unchanged.
                    when (mCardInfo.get()!!.lesson.size) {
                        0 -> lessonBtnCount.set(3)
                        1 -> lessonBtnCount.set(2)
                        2 -> lessonBtnCount.set(1)
                        3 -> lessonBtnCount.set(0)
                    }
                }
                else -> lessonBtnCount.set(3)
            }
        } else {
            lessonBtnCount.set(0)
        }
    }


    /**
     * 精品课程不足3个
     */
    private fun checkLessonEmpty(): Boolean {

        // Requires at least 3 lessons. The safe calls plus !! mean a null list is caught by the
        // first clause before size is read.
        return mCardInfo.get()?.lesson == null || mCardInfo.get()?.lesson?.size!! < 3
    }

    /**
     * 检查个人介绍添加按钮是否显示
     */
    private fun checkPersonalBtnVisible() {
        // Only one personal entry is allowed. The add button hides once an entry with a non-empty
        // title (per StringHelper.isEmptyText) exists.
        if (mCardInfo.get()!!.personal != null && !StringHelper.isEmptyText(mCardInfo.get()!!.personal.title, true)) {
            personalBtnVisible.set(View.GONE)
        } else {
            personalBtnVisible.set(View.VISIBLE)
        }
    }

    /**
     * 个人介绍为空
     */
    private fun checkPersonalEmpty(): Boolean {
        // Updates personalEmpty and returns the same result. delPersonal and addPersonal call it
        // after changing personal.
        return if (isPersonalEmpty()) {
            personalEmpty.set(true)
            true
        } else {
            personalEmpty.set(false)
            false
        }
    }

    /**
     * 关闭所有要上传页面
     */
    private fun finishUgcActivity() {
        // Walks the shared activity stack and finishes every capture, local-video, clip or preview
        // activity found in it. This returns the user to this screen after a lesson is published.
        val manager = BaseActivityManager.getInstance()
        for (activity in manager.getActivityStack()) {
            if (activity is LocalVideoActivity
                    || activity is VideoClipNewActivity
                    || activity is UgcVideoCaptureActivity
                    || activity is PublishVideoPreviewActivity) {
                activity.finish()
            }
        }
    }

    /**
     * 隐藏右侧按钮
     */
    private fun hideToolBarRightBtn() {
        // Called after the user confirms switching to online data, so the switch cannot be offered
        // twice.
        setRightTextVisible(View.GONE)
    }

    /**
     * 显示右侧按钮
     */
    private fun setToolBarRightBtn() {
        // Shows a text action in place of the icon. initData uses it for the rejected and draft
        // statuses, where the edited card comes from auditInfo.
        setRightTextVisible(View.VISIBLE)
        setRightText(getApplication<Application>().getString(R.string.profile_change_online_data))
        setRightIconVisible(View.GONE)
    }

    /**
     * 是否相关成果为空
     */
    private fun isAchievementEmpty(): Boolean {
        // A null card, a null list and an empty list all count as empty.
        return mCardInfo.get()?.achievement == null || mCardInfo.get()?.achievement?.size == 0
    }

    /**
     * 是否专业领域为空
     */
    private fun isExpertiseEmpty(): Boolean {
        // Same null-or-empty rule as the achievement check, applied to expertise.
        return mCardInfo.get()?.expertise == null || mCardInfo.get()?.expertise?.size == 0
    }

    /**
     * 是否个人介绍为空
     */
    private fun isPersonalEmpty(): Boolean {
        // Uses TextUtils.isEmpty on the title, while checkPersonalBtnVisible uses
        // StringHelper.isEmptyText with true. A title rejected by one test may still pass the
        // other.
        return mCardInfo.get()?.personal == null || TextUtils.isEmpty(mCardInfo.get()?.personal?.title)
    }

    /**
     * 检查头像为空
     */
    private fun setAvatarShow() {
        // An avatar counts as shown only when avatarImg holds a non-empty path.
        if (!TextUtils.isEmpty(avatarImg.get())) {
            avatarShow.set(true)
        } else {
            avatarShow.set(false)
        }
    }

    /**
     * 头像显示检查
     */
    private fun setAvatarTips() {
        // The modify tip needs both a cover srcUrl and a videoSrcUrl. Either one missing switches
        // to the add tip.
        if (mCardInfo.get()?.avatar != null && !TextUtils.isEmpty(mCardInfo.get()?.avatar?.srcUrl)
                && !TextUtils.isEmpty(mCardInfo.get()?.avatar?.videoSrcUrl)) {
            // 修改封面或介绍
            avatarTips.set(R.string.profile_avatar_modify)
        } else {
            // 添加封面
            avatarTips.set(R.string.profile_avatar_add_tips)
        }
    }

    /**
     * 删除个人介绍item
     */
    fun delPersonal() {
        // Requires a loaded card. After clearing personal, the add button reappears, personalEmpty
        // becomes true and submitting is disabled.
        mCardInfo.get()!!.personal = null
        checkPersonalBtnVisible()
        checkPersonalEmpty()
        checkCommitClickable()
    }

    /**
     * 设置头像
     *
     * @param path 头像地址
     */
    private fun setAvatarImg(path: String) {
        // Only stores the path. Callers must run checkAvatar afterwards so avatarShow and the tips
        // follow.
        avatarImg.set(path)
    }

    /**
     * 右按钮事件
     */
    override fun rightTextOnClick() {
        // Offered only when the response carried a live card. On confirmation, the edited card is
        // rebuilt from that live copy, discarding the audit copy shown before.
        if (mCardInfoV1.cardInfo != null) {
            val model = ConfirmDialogModel()
            model.setTitle(getString(R.string.profile_change_online))
            model.setContent(getString(R.string.profile_change_online_tips))
            // The left button of the dialog is the confirming action here. The dialog itself is
            // shown by the view observing toastEvent.
            model.setListener(DialogCallback.OnLeftClickListener {
                initCardInfo(mCardInfoV1.cardInfo)
                hideToolBarRightBtn()
            })
            // The dialog model travels through toastEvent despite that name. Its observer is
            // expected to present a confirmation dialog.
            uc.toastEvent.setValue(model)
        }
    }

    /**
     * 获取远程卡片信息
     */
    fun fetchCardInfo() {
        // The result arrives asynchronously in onCardInfoResult, which then calls initCardInfo.
        mPresenter.loadCardInfo()
    }

    /**
     * Undoes registerRxBus, so addLessonEvent stops being reachable through the default bus.
     */
    override fun removeRxBus() {
        RxBus.getDefault().unregister(this)
    }

    /**
     * Registers this view model with the default RxBus, which is how addLessonEvent can receive
     * key 8000 events.
     */
    override fun registerRxBus() {
        RxBus.getDefault().register(this)
    }

    /**
     * 返回事件
     */
    override fun onBackPressed() {
        // Exiting always asks first. Only the left button's listener calls finish.
        val model = ConfirmDialogModel()
        model.setTitle(getString(R.string.profile_exit_confirm))
        model.setContent(getString(R.string.profile_exit_confirm_tips))
        model.setListener(DialogCallback.OnLeftClickListener { finish() })
        uc.toastEvent.setValue(model)
    }

    /**
     * 返回按钮事件
     */
    override fun backBtnOnClick() {
        // The toolbar back button leads to the same exit confirmation as the back key.
        onBackPressed()
    }

    /**
     * 初始化状态
     *
     * @param status 初始化状态
     */
    fun initData(status: Int) {
        // Stored before fetching because onCardInfoResult reads mStatus to choose between cardInfo
        // and auditInfo.
        mStatus = status
        when (status) {
            // Pending and approved cards show lessons and keep the plain submit label.
            ProfileFragment.STATUS_PENDING -> {
                lessonVisible.set(true)
                submitBtnText.set(getString(R.string.profile_submit_btn))
            }
            ProfileFragment.STATUS_APPROVED -> {
                lessonVisible.set(true)
                submitBtnText.set(getString(R.string.profile_submit_btn))
            }
            // Rejected and draft cards hide lessons, which drops lessonBtnCount to 0. They also
            // offer the switch-to-online action and use the update label.
            ProfileFragment.STATUS_REJECTED -> {
                lessonVisible.set(false)
                setToolBarRightBtn()
                submitBtnText.set(getString(R.string.profile_submit_btn_update))
            }
            ProfileFragment.STATUS_DRAFT -> {
                lessonVisible.set(false)
                setToolBarRightBtn()
                submitBtnText.set(getString(R.string.profile_submit_btn_update))
            }
        }
        // Fetching comes last so the response is interpreted with the status and visibility
        // already set.
        fetchCardInfo()
    }

    /**
     * 获取卡片是否支持编辑
     */
    fun getStatusEditable(): Boolean{
        // Uses the same status rule as checkCommitClickable: true for every status except 1, and
        // false when no card is loaded.
        mCardInfo.get()?.let {
            return it.status == 0 || it.status != 1
        } ?: return false
    }

    /**
     * 提交卡片
     *
     * @param cardInfo 卡片信息
     */
    fun commitCard(cardInfo: CardInfo) {
        // Opens the progress dialog that onCreateCardResult dismisses. Each section is rebuilt
        // into a trimmed copy and serialized separately, so only the chosen fields reach saveCard.
        showDialog()
        // Passes avatar, personal and the lists straight to builders that read their fields. They
        // must be non-null here; the check methods only enable submitting when every section is
        // filled.
        val avatarObj = objToStr(avatarObjBuild(cardInfo.avatar))
        val personalObj = objToStr(personalObjBuild(cardInfo.personal))
        val expertiseObj = objToStr(expertiseListObjBuild(cardInfo.expertise))
        val achievementObj = objToStr(achievementListObjBuild(cardInfo.achievement))
        val lessonObj = objToStr(lessonListObjBuild(cardInfo.lesson))
        mPresenter.saveCard(avatarObj, personalObj, expertiseObj, achievementObj, lessonObj)
    }

    /**
     * 专业领域 编辑器添加
     */
    fun addExpertise(content: String) {
        // The new entry is added to the card's list and then sent as one row through
        // expertiseItemEvent, so the view appends it instead of rebuilding the list.
        val expertise = CardExpertise()
        expertise.name = content
        mCardInfo.get()!!.expertise.add(expertise)
        uc.expertiseItemEvent.setValue(buildViewModel(expertise))
        checkExpertiseBtnVisible()
        checkExpertiseEmpty()
        checkCommitClickable()
    }

    /**
     * 课程事件回调
     */
    private fun addLesson(publishDraft: PublishDraft) {
        // Builds a lesson from a published draft. The draft getters are copied onto the lesson
        // fields exactly as assigned below, tags included.
        val lesson = CardLesson()
        if (publishDraft.getTags() != null && publishDraft.getTags().size > 0) {
            val tags = ArrayList<CardLessonTag>()
            for (tag in publishDraft.getTags()) {// 插入tag
                val lessonTag = CardLessonTag()
                lessonTag.name = tag.name
                tags.add(lessonTag)
            }
            lesson.contentTags = tags
        }
        // Field pairing follows the draft's getters as written; for example, getDuration feeds
        // entityId and getCreateTime feeds videoId.
        lesson.mediaId = publishDraft.getCachePath()
        lesson.title = publishDraft.getTitle()
        lesson.videoDesc = publishDraft.getCoverPath()
        lesson.copyright = publishDraft.getUploadState()
        lesson.entityId = publishDraft.getDuration()
        lesson.entityType = publishDraft.getTag()
        lesson.squareSrc = publishDraft.resultUrl
        lesson.horizontalSrc = publishDraft.extra
        lesson.verticalSrc = publishDraft.vid
        // createTime is stamped from the current time in whole seconds, not from the draft.
        lesson.createTime = DateFormatUtils.formatDateFromSeconds(System.currentTimeMillis()/1000)// 创建时间
        lesson.videoId = publishDraft.getCreateTime()
        lesson.mp4PlayUrl = publishDraft.getFilePath()

        lesson.lemmaList = publishDraft.getWordsJson()// [{"lemmaId":"...","lemmaTitle":"..."}]
        // The lesson joins the card list before the view event is sent. A null card or list drops
        // it silently because of the safe calls.
        mCardInfo.get()?.lesson?.add(lesson)
        var videoHeight: Int = 0
        var videoWidth: Int = 0
        // Dimensions and playTime come only from a VideoUploadInfo task. Otherwise both sizes stay
        // 0 and playTime is not set.
        if (publishDraft.uploadTask != null && publishDraft.uploadTask is VideoUploadInfo) {
            val videoUploadInfo = publishDraft.uploadTask as VideoUploadInfo
            videoHeight = videoUploadInfo.height.toInt()
            videoWidth = videoUploadInfo.width.toInt()
            lesson.playTime = this.formatVideoTime(videoUploadInfo.duration.toLong())

        }
        // 远程图片地址
        if (StringHelper.isEmptyText(lesson.srcUrl, true)) {
            // Ties count as landscape. For example, 1920x1080 takes remoteId, 720x1280 takes
            // tagName, and 0x0 (no upload info) also takes remoteId.
            if (videoWidth >= videoHeight) {// 横版
                lesson.srcUrl = publishDraft.remoteId
            } else {
                lesson.srcUrl = publishDraft.tagName
            }
        }

        // Width and height travel to LessonViewModel with the row. initCardInfo passes 0 for both
        // when rebuilding from server data.
        uc.lessonItemEvent.setValue(buildLessonViewModel(lesson, videoWidth, videoHeight))
        checkLessonBtnCount()
        checkCommitClickable()
    }

    /**
     * 初始化CardInfo
     *
     * @param cardInfo 服务器返回卡片信息
     */
    fun initCardInfo(cardInfo: CardInfo) {
        // personal
        val personalList = ArrayList<EditItemViewModel>()
        // A personal entry becomes a row only with a non-empty title, matching the rule in
        // checkPersonalBtnVisible.
        if (cardInfo.personal != null && !StringHelper.isEmptyText(cardInfo.personal.title, true)) {
            personalList.add(buildViewModel(cardInfo.personal))
        }
        uc.personalListEvent.setValue(personalList)
        // expertise
        val expertiseList = ArrayList<EditItemViewModel>()
        // The expertise, achievement and lesson lists are iterated directly, so the server card
        // must supply them non-null.
        for (expertise in cardInfo.expertise) {
            expertiseList.add(buildViewModel(expertise))
        }
        uc.expertiseListEvent.setValue(expertiseList)
        // achievement
        val achievementList = ArrayList<EditItemViewModel>()
        for (achievement in cardInfo.achievement) {
            achievementList.add(buildViewModel(achievement))
        }
        uc.achievementListEvent.setValue(achievementList)
        // lesson
        val lessonList = ArrayList<LessonViewModel>()
        for (lesson in cardInfo.lesson) {
            lessonList.add(buildLessonViewModel(lesson, 0, 0))
        }
        // All row events are sent before mCardInfo is replaced. The checks below then read the new
        // card.
        uc.lessonListEvent.setValue(lessonList)

        // top data
        mCardInfo.set(cardInfo)
        // avatar
        mCardInfo.get()?.avatar?.srcUrl?.let {
            // If the new card has no avatar srcUrl, avatarImg keeps its previous value, and
            // checkAvatar reads that value.
            setAvatarImg(it)
        }

        // Runs after mCardInfo.set, because every button check dereferences the card with !!.
        checkAddBtnVisible()
        checkAvatar()
        checkCommitClickable()
    }

    /**
     * Passes this view model into each lesson row, the same way buildViewModel does for edit rows.
     */
    private fun buildLessonViewModel(cardLesson: CardLesson, width: Int, height: Int): LessonViewModel {
        return LessonViewModel(this, cardLesson, width, height)
    }

    /**
     * 打开编辑器
     */
    fun startEditorFragment(title: String, maxLength: Int, minLength: Int, callback: EditorCallback) {
        // Bounds the editor input. CheckRule takes the maximum length first, then the minimum.
        val checkRule = CheckRule(maxLength, minLength)
        val arguments = EditorFragment.createArguments(title, checkRule, callback)
        // Opens EditorFragment inside a container activity by its canonical class name. The
        // callback travels in the arguments.
        startContainerActivity(EditorFragment::class.java.canonicalName, arguments)
    }

    /**
     * 更新头像
     *
     * @param cardAvatar CardAvatar
     */
    fun setAvatar(cardAvatar: CardAvatar) {
        // With no card loaded, the avatar is not stored but the image path is still set.
        mCardInfo.get()?.avatar = cardAvatar
        setAvatarImg(cardAvatar.srcUrl)

        // checkAvatar must precede checkCommitClickable so the submit check sees the refreshed
        // avatarShow.
        checkAvatar()
        checkCommitClickable()
    }

    /**
     * 添加个人介绍item
     *
     * @param cardPersonal CardPersonal
     */
    fun addPersonal(cardPersonal: CardPersonal) {
        // Replaces any existing entry, since only one personal entry is kept. The row itself is
        // built elsewhere, for example through createPersonalItems.
        mCardInfo.get()!!.personal = cardPersonal
        checkPersonalBtnVisible()
        checkPersonalEmpty()
        checkCommitClickable()
    }


    /**
     * 添加相关成果item
     *
     * @param achievement CardAchievement
     */
    fun addAchievement(achievement: CardAchievement) {
        // Requires a loaded card with a non-null list. Visibility, hint, empty flag and submit
        // state are then refreshed in that order.
        mCardInfo.get()!!.achievement.add(achievement)
        checkAchievementBtnVisible()
        checkAchievementDescVisible()
        checkAchievementEmpty()
        checkCommitClickable()
    }

    /**
     * Replaces the entry in place while keeping its index. An out-of-range position leaves the
     * list unchanged. Because the count does not change, no visibility or submit checks are rerun.
     */
    fun updateAchievement(achievement: CardAchievement, position: Int) {
        if ((position >= 0) && (position < mCardInfo.get()!!.achievement.size)) {
            mCardInfo.get()!!.achievement.removeAt(position)
            mCardInfo.get()!!.achievement.add(position, achievement)
        }

    }

    /**
     * 系列课时间格式化
     */
    private fun formatVideoTime(duration: Long): String {
        // Turns a length in seconds into minutes and two-digit seconds. For example, 125 gives
        // "2:05" and 3725 gives "62:05", because minutes are not split into hours.
        var result = ""

        // Zero or negative durations fall into this branch and show "0:00".
        if (duration < 1e-3) {
            result = "0:00"
        } else {
            val minute: Long = duration / 60L
            // A fixed locale keeps the zero-padded seconds in plain digits whatever the device
            // locale is.
            val second = String.format(Locale.CHINA, "%02d", duration % 60)
            result = "$minute:$second"
        }

        return result
    }

    /**
     * 删除相关成果item
     */
    fun delAchievement(model: EditItemViewModel?) {
        // Removes the first list element equal to the row's objectData. A null model passes null
        // to remove.
        mCardInfo.get()!!.achievement.remove(model?.objectData)
        checkAchievementBtnVisible()
        checkAchievementDescVisible()
        checkAchievementEmpty()
        checkCommitClickable()
    }

    /**
     * 删除课程
     */
    fun delLesson(model: LessonViewModel?) {
        // Deletes by equality with the row's cardLesson, then frees a slot and rechecks
        // submitting.
        mCardInfo.get()!!.lesson.remove(model?.cardLesson)
        checkLessonBtnCount()
        checkCommitClickable()
    }

    /**
     * 删除专业领域item
     */
    fun delExpertise(model: EditItemViewModel?) {
        // Same equality-based removal as delAchievement. Deleting a third entry brings the add
        // button back.
        mCardInfo.get()!!.expertise.remove(model?.objectData)
        checkExpertiseBtnVisible()
        checkExpertiseEmpty()
        checkCommitClickable()
    }

    /**
     * 获取远程卡片结果
     *
     * @param cardInfoV1 服务器返回CardInfoV1
     * @param errorCode  错误码
     */
    override fun onCardInfoResult(cardInfoV1: CardInfoV1?, errorCode: ErrorCode) {
        // Both a success code and a non-null body are needed. Any other outcome only fires
        // refreshEvent.
        if (errorCode == ErrorCode.SUCCESS && cardInfoV1 != null) {
            uc.finishEvent.sendNull()
            mCardInfoV1 = cardInfoV1
            // Pending cards edit the live copy. Approved, rejected and draft cards edit auditInfo;
            // the latter two can switch to the live copy through rightTextOnClick.
            if (mStatus == ProfileFragment.STATUS_PENDING) {
                initCardInfo(mCardInfoV1.cardInfo)
            } else {
                initCardInfo(mCardInfoV1.auditInfo)
            }
        } else {
            uc.refreshEvent.sendNull()
        }
    }

    /**
     * 创建名片结果
     *
     * @param createCardV1 服务器返回CreateCardV1
     * @param errorCode    错误码
     */
    override fun onCreateCardResult(createCardV1: CreateCardV1?, errorCode: ErrorCode) {
        // Always closes the dialog opened in commitCard, on failure as well.
        dismissDialog()
        if (errorCode == ErrorCode.SUCCESS && createCardV1 != null) {
            ToastUtils.showLong(getApplication<Application>(), getString(R.string.profile_submit_success))
            // Two bus notifications are posted on success, one carrying a tip type. The screen
            // then closes.
            RxBus.getDefault().post(6000, SpecialTipView.TipType.AUTH_SUBMIT)
            RxBus.getDefault().post(6003)
            finish()
        } else {
            // On failure the screen stays open and shows the error text from the code.
            ToastUtils.showLong(getApplication<Application>(), errorCode.errorInfo)
        }
    }

    /**
     * object 转 json 串
     */
    private fun objToStr(item: Any?): String {
        // A serialization IOException is printed and yields an empty string, which is what reaches
        // saveCard for that section.
        var str = ""
        try {
            str = LoganSquare.serialize(item)
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return str
    }

    /**
     * 专业领域 obj build
     *
     * @param expertise expertise
     * @return CardExpertise
     */
    private fun expertiseObjBuild(expertise: CardExpertise): CardExpertise {
        // Only the name is copied, so any other expertise fields are left out of the request.
        val cardExpertise = CardExpertise()
        cardExpertise.name = expertise.name
        return cardExpertise
    }

    /**
     * 相关成果 list build
     *
     * @param list CardAchievement
     * @return CardAchievement
     */
    private fun achievementListObjBuild(list: List<CardAchievement>): ArrayList<CardAchievement> {
        // Rebuilds each achievement through cardAchievementObjBuild, keeping only desc and
        // certPics and preserving the order.
        val cardAchievementArr = ArrayList<CardAchievement>()
        for (achievement in list) {
            cardAchievementArr.add(cardAchievementObjBuild(achievement))
        }
        return cardAchievementArr
    }

    /**
     * 头像 build
     *
     * @param avatar CardAvatar
     * @return CardAvatar
     */
    private fun avatarObjBuild(avatar: CardAvatar): CardAvatar {
        // videoId and src are always copied. The media fields below are added only when the avatar
        // has a non-empty mediaId.
        val cardAvatar = CardAvatar()
        cardAvatar.videoId = avatar.videoId
        cardAvatar.src = avatar.src

        if (!TextUtils.isEmpty(avatar.mediaId)) {
            cardAvatar.mediaId = avatar.mediaId
            cardAvatar.horizontalSrc = avatar.horizontalSrc
            cardAvatar.verticalSrc = avatar.verticalSrc
            cardAvatar.squareSrc = avatar.squareSrc
        }

        return cardAvatar
    }

    /**
     * Converts a lesson into the request bean. lemmaList is parsed from its JSON string, and tag
     * objects are flattened to their names.
     */
    private fun lessonObjBuild(lesson: CardLesson): CardLessonBean {
        val bean = CardLessonBean()
        bean.videoId = lesson.videoId
        bean.lessonId = lesson.lessonId
        bean.title = lesson.title// 视频名称（标题）
        bean.desc = lesson.videoDesc// 视频介绍
        bean.copyright = lesson.copyright
        if (!TextUtils.isEmpty(lesson.lemmaList)) {
            // org.json throws JSONException for a malformed string, and getString throws when
            // lemmaId or lemmaTitle is missing. Nothing here catches either.
            val jsonArray = JSONArray(lesson.lemmaList)
            val lemmaArr = ArrayList<LemmaBean>()
            if (jsonArray.length() > 0) {
                for (index in 0 until jsonArray.length()) {
                    val jsonObject: JSONObject = jsonArray.getJSONObject(index)
                    val lemmaBean = LemmaBean()
                    lemmaBean.lemmaId = jsonObject.getString("lemmaId")
                    lemmaBean.lemmaTitle = jsonObject.getString("lemmaTitle")
                    lemmaArr.add(lemmaBean)
                }
            }
            // Set whenever the string is non-empty, even if the parsed array holds no entries.
            bean.lemmaList = lemmaArr
        }
        // contentTags
        if (lesson.contentTags != null && lesson.contentTags.size > 0) {
            for (tag in lesson.contentTags) {// 插入tag
                bean.contentTags.add(tag.name)
            }
        }

        // Media ids and image sources are sent only alongside a non-empty mediaId, the same rule
        // as in avatarObjBuild.
        if (!TextUtils.isEmpty(lesson.mediaId)) {
            bean.mediaId = lesson.mediaId
            bean.horizontalSrc = lesson.horizontalSrc
            bean.verticalSrc = lesson.verticalSrc
            bean.squareSrc = lesson.squareSrc
        }

        return bean
    }

    /**
     * 个人说明 build
     *
     * @param personal CardPersonal
     * @return CardPersonal
     */
    private fun personalObjBuild(personal: CardPersonal): CardPersonal {
        // Only title and certPics are copied into the request object.
        val cardPersonal = CardPersonal()
        cardPersonal.title = personal.title
        cardPersonal.certPics = personal.certPics
        return cardPersonal
    }

    /**
     * 专业领域 list build
     *
     * @param objArr Expertise
     * @return CardExpertise
     */
    private fun expertiseListObjBuild(objArr: List<CardExpertise>): ArrayList<CardExpertise> {
        // Maps each entry through expertiseObjBuild, keeping the list order.
        val cardExpertiseArr = ArrayList<CardExpertise>()
        for (obj in objArr) {
            cardExpertiseArr.add(expertiseObjBuild(obj))
        }
        return cardExpertiseArr
    }

    /**
     * 课程集合 obj build
     *
     * @param lessonList CardLesson
     * @return CardLessonBean
     */
    private fun lessonListObjBuild(lessonList: List<CardLesson>): List<CardLessonBean> {
        // Each lesson goes through lessonObjBuild, so one malformed lemmaList makes the whole
        // commitCard call throw.
        val cardLessonArr = ArrayList<CardLessonBean>()
        for (obj in lessonList) {
            cardLessonArr.add(lessonObjBuild(obj))
        }
        return cardLessonArr
    }

    /**
     * 相关成果 obj build
     *
     * @param achievement CardAchievement
     * @return CardAchievement
     */
    private fun cardAchievementObjBuild(achievement: CardAchievement): CardAchievement {
        // Only desc and certPics are carried into the request copy.
        val cardAchievement = CardAchievement()
        cardAchievement.desc = achievement.desc
        cardAchievement.certPics = achievement.certPics
        return cardAchievement
    }

    /**
     * 获取EditItemViewModel
     *
     * @param obj 条目数据
     * @return EditItemViewModel
     */
    fun buildViewModel(obj: Any): EditItemViewModel {
        // The row keeps the original data object, which is how the delete methods later find it in
        // the card lists.
        return EditItemViewModel(this, obj)
    }

    /**
     * Rows of the personal list once the given entry is the card's only one.
     */
    fun createPersonalItems(personal: CardPersonal): List<EditItemViewModel> {
        // Always returns a single row, since the card keeps at most one personal entry.
        return listOf(buildViewModel(personal))
    }

    /**
     * Rows of the achievement list: the card's achievements followed by the new one.
     */
    fun createAchievementItems(achievement: CardAchievement): List<EditItemViewModel> {
        // Adding a list and an element builds a new list, so the card's achievements are not
        // changed here. The card must be loaded for !! to pass.
        return (mCardInfo.get()!!.achievement + achievement).map { buildViewModel(it) }
    }


    /**
     * UI Change Observable
     */
    inner class UIChangeObservable {
        // 结束
        var finishEvent: SingleLiveEvent<Void> = SingleLiveEvent()
        // 刷新按钮
        var refreshEvent: SingleLiveEvent<Void> = SingleLiveEvent()

        // 个人说明集合
        var personalListEvent: SingleLiveEvent<List<EditItemViewModel>> = SingleLiveEvent()
        // 专业领域集合
        var expertiseListEvent: SingleLiveEvent<List<EditItemViewModel>> = SingleLiveEvent()
        // 相关成果集合
        var achievementListEvent: SingleLiveEvent<List<EditItemViewModel>> = SingleLiveEvent()
        // 精品课程集合
        var lessonListEvent: SingleLiveEvent<List<LessonViewModel>> = SingleLiveEvent()

        // 头像
        var avatarEvent: SingleLiveEvent<CardAvatar> = SingleLiveEvent()
        // 个人简介
        var personalEvent: SingleLiveEvent<CardPersonal> = SingleLiveEvent()
        // 专业领域
        var expertiseItemEvent: SingleLiveEvent<EditItemViewModel> = SingleLiveEvent()
        // 相关成果
        var achievementEvent: SingleLiveEvent<CardAchievement> = SingleLiveEvent()
        // 精品课程
        var lessonItemEvent: SingleLiveEvent<LessonViewModel> = SingleLiveEvent()

        // 提交的数据（编辑器）
        // 个人说明（editor）
        var personalItemEvent: SingleLiveEvent<EditItemViewModel> = SingleLiveEvent()
        // 相关成果（editor）
        var achievementItemEvent: SingleLiveEvent<EditItemViewModel> = SingleLiveEvent()

        // 编辑填写后的数据（编辑器）
        // 个人说明（editor）
        var personalEditEvent: SingleLiveEvent<EditItemViewModel> = SingleLiveEvent()
        /**
         * These edit events sit beside the list and item events and carry rows whose data was
         * changed in the editor.
         */
        var expertiseEditEvent: SingleLiveEvent<EditItemViewModel> = SingleLiveEvent()
        var achievementEditEvent: SingleLiveEvent<EditItemViewModel> = SingleLiveEvent()
        var lessonEditEvent: SingleLiveEvent<LessonViewModel> = SingleLiveEvent()

        /**
         * 确认弹窗
         */
        var toastEvent = SingleLiveEvent<ConfirmDialogModel>()
    }

    /**
     * 添加课程事件回调
     */
    @Subscribe(eventKey = 8000)
    fun addLessonEvent(publishDraft: PublishDraft) {
        // Finishes the capture and preview activities before the lesson row is added.
        finishUgcActivity()
        addLesson(publishDraft)
    }

}
