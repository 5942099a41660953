/*
 * Finishes the avatar view model when the user confirms the dialog.
 */
package com.baidu.eureka.page.profile

class AvatarDialogCallback(private val viewModel: AvatarViewModel) : DialogViewModel.ConfirmCallback {
    override fun onConfirm() {
        viewModel.finish()
    }
}
