/*
 * Starts the article publish screen with the fragment's context and closes the menu; needs an
 * attached fragment.
 */
package com.baidu.eureka.page.publish

import com.baidu.eureka.framework.binding.command.BindingAction

class OpenCommonPublishAction(val controller : PublishMenuController) : BindingAction
{
    override fun call()
    {
        CommonPublishFragment.startArticle(controller.fragment!!.context!!)
        controller.dismissCallback()
    }
}
