/*
 * Launches the album screen from the menu's fragment, then closes the menu; throws if the fragment
 * is null.
 */
package com.baidu.eureka.page.publish

import com.baidu.eureka.framework.binding.command.BindingAction
import com.baidu.eureka.page.album.AlbumFragment

class OpenAlbumAction(val controller : PublishMenuController) : BindingAction
{
    override fun call()
    {
        AlbumFragment.launch(controller.fragment!!)
        controller.dismissCallback()
    }
}
