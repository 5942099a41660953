/*
 * Shows a centered toast built from the success toast layout with the given text, through one
 * ToastUtils call.
 */
package com.baidu.eureka.page.common

import android.content.Context
import android.view.Gravity
import com.baidu.eureka.R
import com.baidu.eureka.toast.ToastUtils

object SuccessToast {
    fun showSuccessToast(context: Context, text: String) {
        ToastUtils.showToastView(
            context,
            R.layout.layout_success_toast,
            text,
            1,
            Gravity.CENTER,
            0,
            0
        )
    }
}
