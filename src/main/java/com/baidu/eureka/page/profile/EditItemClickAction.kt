/*
 * Handles a tap on an edit item according to the type of its data. Personal and achievement items
 * are posted as events on the view model's uc holder for observers to act on. Expertise items open
 * the editor screen directly, and any other data type does nothing.
 */
package com.baidu.eureka.page.profile

import android.content.Intent
import com.baidu.eureka.framework.binding.command.BindingAction
import com.baidu.eureka.framework.base.ContainerActivity
import com.baidu.eureka.network.CardAchievement
import com.baidu.eureka.network.CardExpertise
import com.baidu.eureka.network.CardPersonal
import com.baidu.eureka.page.profile.editor.CheckRule
import com.baidu.eureka.page.profile.editor.EditorFragment

class EditItemClickAction(val item: EditItemViewModel, private val viewModel: ProfileViewModel) : BindingAction {

    override fun call() {
        when(item.objectData) {
            is CardPersonal -> viewModel.uc.personalItemEvent.value = item
            is CardExpertise -> {
                // The editor receives the title string, the reason, the current text,
                // CheckRule(20, 0), and a callback that writes confirmed text back into this item.
                val bundle = EditorFragment.createArguments(
                    item.context!!.getString(item.titleResId),
                    item.reason,
                    item.text,
                    CheckRule(20, 0),
                    EditContentCallback(this)
                )
                // item.context must already be set, as EditItemProvider does while binding, or the
                // !! calls here throw.
                val intent = Intent(item.context, ContainerActivity::class.java)
                intent.putExtra("fragment", EditorFragment::class.java.canonicalName)
                intent.putExtra("bundle", bundle)
                item.context!!.startActivity(intent)
            }
            is CardAchievement -> viewModel.uc.achievementItemEvent.value = item
        }
    }
}
