/*
 * Handles the two buttons of the fragment's confirm dialog; both close it, and only the right one
 * also cleans up the view model's resources.
 */
package com.baidu.eureka.page.record

import com.baidu.eureka.dialog.CommonDialog

class ConfirmDialogClickListener(private val fragment: AudioRecorderFragment) : CommonDialog.ClickListener {
    override fun onLeftClick() {
        // The `!!` throws if confirmDialog is null when a button is clicked.
        fragment.confirmDialog!!.cancel()
    }

    override fun onRightClick() {
        fragment.confirmDialog!!.cancel()
        fragment.viewModel.cleanupResources()
    }
}
