/*
 * Adds confirmed editor text as a new expertise and ignores a cancel. Null confirmed text throws
 * at content!!.
 */
package com.baidu.eureka.page.profile

import com.baidu.eureka.page.profile.editor.EditorCallback

class ExpertiseEditorCallback(private val owner: ExpertiseClickAction) : EditorCallback {
    override fun onCancel() {
    }

    override fun onConfirm(content: String?) {
        owner.viewModel.addExpertise(content!!)
    }
}
