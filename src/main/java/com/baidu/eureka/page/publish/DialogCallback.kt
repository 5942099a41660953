/*
 * Handles the two buttons of a CommonDialog on the publish fragment: both cancel the fragment's
 * exitDialog, and only the right button also finishes the activity.
 */
package com.baidu.eureka.page.publish

import com.baidu.eureka.dialog.CommonDialog
import kotlin.jvm.internal.Ref

// 设置对话框回调
class DialogCallback(private val fragment: CommonPublishFragment, private val message: String) : CommonDialog.ClickListener {

    override fun onLeftClick() {
        fragment.exitDialog!!.cancel()
    }

    override fun onRightClick() {
        fragment.exitDialog!!.cancel()
        fragment.activity!!.finish()
    }

}
