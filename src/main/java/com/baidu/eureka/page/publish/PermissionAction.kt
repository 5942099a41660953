/*
 * Asks AuthAccountManager for celebrity info, handing the result to CelebrityCallback, which
 * starts capture.
 */
package com.baidu.eureka.page.publish

import com.baidu.eureka.framework.binding.command.BindingAction
import com.baidu.eureka.page.authentication.AuthAccountManager

class PermissionAction(val controller : PublishMenuController) : BindingAction
{
    override fun call()
    {
        // The menu closes once this call returns, not when the callback fires.
        AuthAccountManager.getInstance().getCelebrityInfo(CelebrityCallback(this))
        controller.dismissCallback()
    }
}
