/*
 * Writes text confirmed in the editor into the item that opened it, failing on null text;
 * cancelling changes nothing.
 */
package com.baidu.eureka.page.profile

import com.baidu.eureka.page.profile.editor.EditorCallback

class EditContentCallback(private val outer: EditItemClickAction): EditorCallback {

    override fun onConfirm(s: String?) {
        val item = outer.item
        item.setEditContent(s!!)
    }

    override fun onCancel() {
    }
}
