/*
 * Item view model for one lesson row. At construction it fits the video's aspect ratio into a
 * fixed dp box to get cover dimensions, joins the lesson's tags into one string, and prepares the
 * failure-reason text and its visibility. Its play and delete commands both hold this model and
 * the profile view model.
 */
package com.baidu.eureka.page.profile.lesson

import android.databinding.ObservableField
import android.view.View
import com.baidu.eureka.R
import com.baidu.eureka.framework.binding.command.BindingCommand
import com.baidu.eureka.framework.base.ItemViewModel
import com.baidu.eureka.library.ksplayer.utils.DisplayUtils
import com.baidu.eureka.network.CardLesson
import com.baidu.eureka.network.CardLessonTag
import com.baidu.eureka.page.profile.ProfileViewModel
import com.baidu.eureka.tools.utils.DensityUtils
import com.baidu.eureka.tools.utils.StringHelper
import java.io.Serializable

/**
 * ViewModel
 *
 */
class LessonViewModel(
        viewModel: ProfileViewModel,
        var cardLesson: CardLesson,
        var videoWidth: Int, var videoHeight: Int) : ItemViewModel<ProfileViewModel>(viewModel), Serializable {

    var coverWidth = 0
    var coverHeight = 0
    var radius = ObservableField<Int>(DensityUtils.dp2px(4))
    var tagStr = ObservableField<String>()
    var reason = ObservableField<String>()
    var reasonVisibility = ObservableField<Int>()

    var playVideo = BindingCommand<Any>(LessonPlayVideoCommand(this, viewModel))
    var delClick = BindingCommand<Any>(LessonDeleteCommand(this, viewModel))

    init {
        initData()
        checkReasonVisible(cardLesson.reason)
    }

    /**
     * The reason text is formatted even for an empty reason; only reasonVisibility depends on
     * isEmptyText, which hides it with GONE.
     */
    private fun checkReasonVisible(reasonStr: String?) {
        reason.set(viewModel.context.getString(R.string.profile_verify_failed, reasonStr))
        if (StringHelper.isEmptyText(reasonStr, true)) {
            reasonVisibility.set(View.GONE)
        } else {
            reasonVisibility.set(View.VISIBLE)
        }
    }

    private fun parseTags(tags: List<CardLessonTag>): String {
        val sb = StringBuilder()
        for (tag in tags) {
            sb.append(tag.name + " ")
        }
        // Trimming drops the trailing space from the last append; an empty tag list yields an
        // empty string.
        return sb.toString().trim { it <= ' ' }
    }

    /**
     * Overwrites videoWidth and videoHeight with the box size when either is zero, so the stored
     * size changes too.
     */
    fun initData() {
        var maxVideoWidth = DisplayUtils.dpToPx(viewModel.context, 218f)
        var maxVideoHeight = DisplayUtils.dpToPx(viewModel.context, 248f)

        // 尺寸未知
        if (videoWidth == 0 || videoHeight == 0) {
            // With an unknown size, the cover fills the whole 218x248 dp box.
            videoWidth = maxVideoWidth
            videoHeight = maxVideoHeight
        }
        // The longer side takes its maximum and the other scales by the ratio, truncated to whole
        // pixels: 720x1280 gives width 0.5625 × 248dp ≈ 139.5dp and height 248dp.
        if (videoWidth < videoHeight) { // 计算比例上短边的长度
            coverWidth = (videoWidth * 1.0f / videoHeight * maxVideoHeight).toInt()
            coverHeight = maxVideoHeight
        } else {
            // Landscape or square videos fill the width instead: 1280x720 gives height 0.5625 ×
            // 218dp ≈ 122.6dp and width 218dp.
            coverHeight = (videoHeight * 1.0f / videoWidth * maxVideoWidth).toInt()
            coverWidth = maxVideoWidth
        }
        tagStr.set(parseTags(cardLesson.contentTags))
    }
}
