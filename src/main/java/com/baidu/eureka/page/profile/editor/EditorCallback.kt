/*
 * Hooks the editor screen calls back through; onConfirm receives the validated, trimmed text.
 */
package com.baidu.eureka.page.profile.editor

interface EditorCallback {
    fun onConfirm(text: String?)
    fun onCancel()
}
