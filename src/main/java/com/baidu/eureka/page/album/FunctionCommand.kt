/*
 * Adapts a plain lambda into a BindingAction that runs it on call.
 */
package com.baidu.eureka.page.album

import com.baidu.eureka.framework.binding.command.BindingAction

internal class FunctionCommand(private val action: () -> Unit) : BindingAction {
    override fun call() {
        action()
    }
}
