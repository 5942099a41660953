/*
 * Holds the fragment and dismiss callback that every publish-menu command reads when invoked, and
 * exposes one BindingCommand per menu entry for data binding.
 */
package com.baidu.eureka.page.publish

import android.support.v4.app.Fragment
import com.baidu.eureka.framework.binding.command.BindingCommand

class PublishMenuController(fragment: Fragment, dismissCallback : () -> Unit)
{
    var fragment: Fragment? = null
    var dismissCallback: () -> Unit = {}
    /**
     * The actions store only this controller and read fragment and dismissCallback at call time,
     * so creating them before init assigns those fields is fine.
     */
    val commonPublishAction = BindingCommand<Any>(OpenCommonPublishAction(this))
    val albumAction = BindingCommand<Any>(OpenAlbumAction(this))
    val permissionAction = BindingCommand<Any>(PermissionAction(this))
    val audioAction = BindingCommand<Any>(AudioPopupAction(this))
    val uploadTypeAction = BindingCommand<Any>(UploadTypePopupAction(this))
    val localAudioAction = BindingCommand<Any>(DismissAction(this))

    init
    {
        this.fragment = fragment
        this.dismissCallback = dismissCallback
    }
}
