/*
 * Submits the profile card. While the profile is not editable it shows the verify tip, and when
 * checkEmpty reports missing content it shows the empty-fields tip. Otherwise it commits the
 * current card, and a null card throws at !!.
 */
package com.baidu.eureka.page.profile

import com.baidu.eureka.R
import com.baidu.eureka.framework.binding.command.BindingAction

class SubmitClickAction(private val viewModel: ProfileViewModel) : BindingAction {
    override fun call() {
        if (!viewModel.getStatusEditable()) {
            viewModel.showToast(R.string.profile_verify_tips)
        } else {
            if (viewModel.checkEmpty()) {
                viewModel.showToast(R.string.profile_submit_empty_tips)
            } else {
                viewModel.commitCard(viewModel.mCardInfo.get()!!)
            }
        }
    }
}
