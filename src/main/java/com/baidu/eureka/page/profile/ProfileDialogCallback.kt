/*
 * Reloads the profile when the user confirms the dialog.
 */
package com.baidu.eureka.page.profile

class ProfileDialogCallback(private val viewModel: ProfileViewModel) : DialogViewModel.ConfirmCallback {
    override fun onConfirm() {
        viewModel.reload()
    }
}
