/*
 * Only closes the publish menu through the controller's dismiss callback; it opens nothing.
 */
package com.baidu.eureka.page.publish

import com.baidu.eureka.framework.binding.command.BindingAction

class DismissAction(val controller : PublishMenuController) : BindingAction
{
    override fun call()
    {
        controller.dismissCallback()
    }
}
