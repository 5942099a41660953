/*
 * Both buttons close the fragment's shared confirm dialog. Only the right button then runs the
 * model's confirm callback, and only if one is set.
 */
package com.baidu.eureka.page.profile

import com.baidu.eureka.dialog.CommonDialog

class ConfirmDialogListener(private val fragment: AvatarEditorFragment, private val confirmViewModel: DialogViewModel) : CommonDialog.ClickListener {
    override fun onLeftClick() {
        fragment.confirmDialog!!.cancel()
    }

    override fun onRightClick() {
        fragment.confirmDialog!!.cancel()
        confirmViewModel.callback?.onConfirm()
    }
}
