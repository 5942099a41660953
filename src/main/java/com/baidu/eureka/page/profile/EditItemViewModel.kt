/*
 * Wraps one editable profile entry as a list item: a personal card, an expertise or an
 * achievement. The item's title, text and illegal flag are read from that wrapped object. The
 * constructor and every later update go through initData, which picks the title string by the
 * object's runtime type and copies its reason and text into the fields the layout reads.
 * setEditContent writes new text into the wrapped object and clears its reason, then rebuilds
 * those fields. The edit and delete commands are built against the parent ProfileViewModel when
 * the item is created.
 */
package com.baidu.eureka.page.profile

import android.content.Context
import android.databinding.ObservableField
import android.text.TextUtils
import com.baidu.eureka.R
import com.baidu.eureka.framework.base.ItemViewModel
import com.baidu.eureka.framework.binding.command.BindingCommand
import com.baidu.eureka.network.CardAchievement
import com.baidu.eureka.network.CardExpertise
import com.baidu.eureka.network.CardPersonal
import java.io.Serializable

class EditItemViewModel(viewModel: ProfileViewModel, objectData: Any) :
    ItemViewModel<ProfileViewModel>(viewModel),
    Serializable {

    var titleResId: Int = 0
        private set
    var objectData: Any
    var content: ObservableField<String> = ObservableField()
    var illegal: ObservableField<Boolean> = ObservableField()
    var reason: String = ""
        private set
    var text: String = ""
        private set
    var position: Int = 0
    var context: Context? = null
        private set
    var editClick: BindingCommand<Any> = BindingCommand(
        EditItemClickAction(
            this,
            viewModel
        )
    )
    var delClick: BindingCommand<Any> = BindingCommand(
        EditItemRefreshAction(
            this,
            viewModel
        )
    )

    init {
        this.objectData = objectData
        initData()
    }

    fun initData() {
        if (objectData is CardPersonal) {
            titleResId = R.string.profile_rank
            reason = if (TextUtils.isEmpty((objectData as CardPersonal).reason)) "" else (objectData as CardPersonal).reason
            // text 只在有新内容时更新
            if (!TextUtils.isEmpty((objectData as CardPersonal).title)) {
                text = (objectData as CardPersonal).title
            }
        } else if (objectData is CardExpertise) {
            titleResId = R.string.profile_expertise_edit
            reason = if (TextUtils.isEmpty((objectData as CardExpertise).reason)) "" else (objectData as CardExpertise).reason
            if (!TextUtils.isEmpty((objectData as CardExpertise).name)) {
                text = (objectData as CardExpertise).name
            }
        } else if (objectData is CardAchievement) {
            titleResId = R.string.profile_achievement
            reason = if (TextUtils.isEmpty((objectData as CardAchievement).reason)) "" else (objectData as CardAchievement).reason
            if (!TextUtils.isEmpty((objectData as CardAchievement).desc)) {
                text = (objectData as CardAchievement).desc
            }
        }
        // illegal is true exactly when a non-empty reason was read, and for an object of none of
        // the three types, reason keeps its previous value.
        illegal.set(!TextUtils.isEmpty(reason))
        content.set(text)
    }

    /**
     * 设置editText 内容
     */
    fun setEditContent(newContent: String) {
        // Setting reason to null before the rebuild turns illegal off: a flagged achievement
        // edited to a new desc ends with reason "" and illegal false.
        when (objectData) {
            is CardPersonal -> {
                (objectData as CardPersonal).reason = null
                (objectData as CardPersonal).title = newContent
            }
            is CardExpertise -> {
                (objectData as CardExpertise).reason = null
                (objectData as CardExpertise).name = newContent
            }

            is CardAchievement -> {
                (objectData as CardAchievement).reason = null
                (objectData as CardAchievement).desc = newContent
            }
        }

        updateData(objectData)
    }

    /**
     * Replaces the wrapped object, possibly with one of another type, and recomputes the title,
     * reason, text and observable fields from it.
     */
    fun updateData(objectData: Any) {
        this.objectData = objectData
        initData()
    }

    fun setContext(context: Context) {
        this.context = context
    }
}
