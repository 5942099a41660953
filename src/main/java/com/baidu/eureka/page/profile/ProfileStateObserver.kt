/*
 * Each emitted dialog model goes straight to the owner's confirm dialog display, even when it is
 * null.
 */
package com.baidu.eureka.page.profile

import android.arch.lifecycle.Observer

/**
* 确定按钮弹框
* */
class ProfileStateObserver(private val owner: ProfileFragment) : Observer<ConfirmDialogModel> {

    override fun onChanged(dialogModel: ConfirmDialogModel?) {
        owner.showConfirmDialog(dialogModel)
    }
}
