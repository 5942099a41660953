/*
 * Binding action that runs the supplied lambda each time it is called.
 */
package com.baidu.eureka.page.album.preview

import com.baidu.eureka.framework.binding.command.BindingAction

class BackBtnCommand(private val action: () -> Unit): BindingAction {

    override fun call() {
        action()
    }
}
