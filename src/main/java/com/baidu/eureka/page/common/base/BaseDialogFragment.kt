/*
 * Base fragment that keeps one loading dialog for the lifetime of its view. The dialog is built
 * lazily and cannot be cancelled. showDialog builds it on first use and shows it again on later
 * calls, dismissDialog hides it, and onDestroyView dismisses it and drops it.
 */
package com.baidu.eureka.page.common.base

import android.databinding.ViewDataBinding
import com.baidu.eureka.framework.base.BaseAACFragment
import com.baidu.eureka.framework.base.BaseModel2
import com.baidu.eureka.framework.base.BaseViewModel
import com.baidu.eureka.page.common.LoadingDialog

abstract class BaseDialogFragment<V : ViewDataBinding, VM : BaseViewModel<BaseModel2>> : BaseAACFragment<V, VM>() {

    private var dialog: LoadingDialog? = null

    override fun showDialog(message: String?) {
        // A dialog that already exists is shown again as it is, because the message is applied
        // only when the dialog is first built.
        if (dialog != null) {
            dialog?.show()
        } else {
            dialog = LoadingDialog.Builder().build(context)
            dialog?.let {
                if (message != null) {
                    it.message(message)
                }
                it.cancelable(false)
                it.show()
            }
        }
    }

    override fun dismissDialog() {
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dismissDialog()
        dialog = null
    }
}
