/*
 * Handles the result of an identity-change submission. It first clears the view model's submit
 * flag, then either reports success or shows a toast chosen by the kind of result.
 */
package com.baidu.eureka.page.authentication.identify

import android.text.TextUtils
import com.baidu.eureka.network.ApiException
import com.baidu.eureka.network.AuthIdentityChangeV1
import com.baidu.eureka.page.authentication.AuthAccountManager
import com.baidu.eureka.page.authentication.util.AuthUtils
import com.baidu.eureka.rxbus.RxBus
import com.baidu.eureka.toast.ToastUtils

class AuthSubmitCallback(val viewModel: AuthIdentityChangeViewModel) : AuthAccountManager.AuthResultCallback{

    override fun onResult(result: Any?) {
        // Reset before any branch, so every outcome, including a null result, clears the flag.
        viewModel.hasSubmit = false
        if(result != null){
            if(result is AuthIdentityChangeV1){
                when(result.result){
                    1 -> {
                        // A result code of 1 counts as success: two events go out on RxBus before
                        // onSubmitSuccess.
                        RxBus.getInstance().post(5002)
                        RxBus.getInstance().post(6003)
                        viewModel.onSubmitSuccess()
                    }
                    else -> {
                        // Codes missing from the AuthUtils table give an empty string, which falls
                        // back to the generic failure toast.
                        var errorMsg = AuthUtils.getErrorMessage(result.result)
                        if(!TextUtils.isEmpty(errorMsg)){
                            ToastUtils.showShort(viewModel.context, errorMsg)
                        } else {
                            ToastUtils.showShort(viewModel.context, "提交失败")
                        }
                    }
                }
            } else if(result is ApiException) {
                ToastUtils.showShort(viewModel.context, result.errorMessage)
            }
        } else {
            ToastUtils.showShort(viewModel.context, "提交失败")
        }
    }
}
