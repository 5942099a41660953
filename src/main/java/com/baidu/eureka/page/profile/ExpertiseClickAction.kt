/*
 * Opens the text editor for a new expertise when the profile is editable; otherwise it shows the
 * verify tip.
 */
package com.baidu.eureka.page.profile

import com.baidu.eureka.R
import com.baidu.eureka.framework.binding.command.BindingAction

class ExpertiseClickAction(val viewModel: ProfileViewModel) : BindingAction {
    override fun call() {
        if (!viewModel.getStatusEditable()) {
            viewModel.showToast(R.string.profile_verify_tips)
        } else {
            // The editor gets the edit title plus the values 20 and 0, and confirmed text comes
            // back through ExpertiseEditorCallback.
            viewModel.startEditorFragment(viewModel.getString(R.string.profile_expertise_edit), 20, 0, ExpertiseEditorCallback(this))
        }
    }
}
