package com.baidu.eureka.page.profile

import com.baidu.eureka.dialog.CommonDialog

/**
 * Both buttons close the dialog; only the right one runs the model's callback, and only when it is
 * set.
 */
class DialogCallback(private val owner: ProfileFragment, private val model: DialogViewModel) : CommonDialog.ClickListener {

    override fun onLeftClick() {
        // confirmDialog must be set before any click arrives, or this throws.
        owner.confirmDialog!!.cancel()
    }

    override fun onRightClick() {
        owner.confirmDialog!!.cancel()
        if (model.callback != null) {
            model.callback!!.onConfirm()
        }
    }

    /**
     * What a confirm dialog model runs when its confirm button is pressed.
     */
    fun interface OnLeftClickListener {
        fun onLeftClick()
    }
}
