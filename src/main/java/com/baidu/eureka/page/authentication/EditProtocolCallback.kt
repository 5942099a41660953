/*
 * Turns the editProtocol reply into UI feedback. A result of 1 posts event 6003 on RxBus and
 * finishes the screen. Any other result shows AuthUtils' message for that code, or the generic
 * failure toast if that message is empty. An ApiException shows its own errorMessage, and null
 * shows the failure toast.
 */
package com.baidu.eureka.page.authentication

import android.text.TextUtils
import com.baidu.eureka.network.ApiException
import com.baidu.eureka.network.AuthEditProtocolV1
import com.baidu.eureka.page.authentication.util.AuthUtils
import com.baidu.eureka.rxbus.RxBus
import com.baidu.eureka.toast.ToastUtils

internal class EditProtocolCallback(private val submitter: SubmitCommand) : AuthAccountManager.AuthResultCallback {
    override fun onResult(value: Any?) {
        if (value != null) {
            // A non-null value of any other type matches neither branch, so nothing is shown.
            if (value is AuthEditProtocolV1) {
                val result = value.result
                if (result == 1) {
                    RxBus.getInstance().post(6003)
                    submitter.viewModel.finish()
                } else {
                    val msg = AuthUtils.getErrorMessage(result)
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtils.showShort(submitter.viewModel.getContext(), msg)
                    } else {
                        submitter.viewModel.showFail()
                    }
                }
            } else if (value is ApiException) {
                ToastUtils.showShort(submitter.viewModel.getContext(), value.errorMessage)
            }
        } else {
            submitter.viewModel.showFail()
        }
    }
}
