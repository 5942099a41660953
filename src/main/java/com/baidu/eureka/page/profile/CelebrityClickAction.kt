/*
 * Handles a tap on the celebrity entry. While the profile is not editable it only shows the verify
 * tip; otherwise it requests celebrity info for CelebrityCallback.
 */
package com.baidu.eureka.page.profile

import com.baidu.eureka.R
import com.baidu.eureka.framework.binding.command.BindingAction
import com.baidu.eureka.page.authentication.AuthAccountManager

/**
 * viewModel is public so that CelebrityCallback can reach its context.
 */
class CelebrityClickAction(val viewModel: ProfileViewModel) : BindingAction {
    override fun call() {
        if (!viewModel.getStatusEditable()) {
            viewModel.showToast(R.string.profile_verify_tips)
        } else {
            AuthAccountManager.getInstance().getCelebrityInfo(CelebrityCallback(this))
        }
    }
}
