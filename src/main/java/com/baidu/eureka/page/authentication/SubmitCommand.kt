/*
 * Runs when submit is tapped. It rejects a null name or id, then matches the id against idPattern.
 * Only then does it send the name, the id passed through AesUtil.encrypt, lemmaId and faceKey to
 * editProtocol, with EditProtocolCallback handling the reply.
 */
package com.baidu.eureka.page.authentication

import android.app.Application
import com.baidu.eureka.framework.binding.command.BindingAction
import com.baidu.eureka.page.authentication.util.AesUtil
import com.baidu.eureka.toast.ToastUtils
import kotlin.text.Regex

internal class SubmitCommand(val viewModel: AuthPromiseViewModel, private val application: Application) : BindingAction {
    override fun call() {
        if (viewModel.name.get() == null) {
            ToastUtils.showShort(application, "请输入姓名")
            return
        }
        if (viewModel.id.get() == null) {
            ToastUtils.showShort(application, "请输入证件号码")
            return
        }
        val id = viewModel.id.get().toString()
        // String.matches needs the whole id to fit the pattern, so while idPattern is still empty
        // only an empty id passes.
        if (!id.matches(Regex(viewModel.idPattern))) {
            ToastUtils.showShort(application, "请输入合法的证件号码")
        } else {
            AuthAccountManager.getInstance().editProtocol(viewModel.name.get(), AesUtil.encrypt(viewModel.id.get(), "YOUR_SECRET_KEY"),
                viewModel.lemmaId!!, viewModel.faceKey, EditProtocolCallback(this))
        }
    }
}
