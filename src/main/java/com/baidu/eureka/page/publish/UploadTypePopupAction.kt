/*
 * Opens a two-item upload-type chooser and closes the publish menu.
 */
package com.baidu.eureka.page.publish

import com.baidu.eureka.framework.binding.command.BindingAction
import com.baidu.eureka.page.authentication.AuthSettingPopupView
import java.util.ArrayList

class UploadTypePopupAction(val controller : PublishMenuController) : BindingAction
{
    override fun call()
    {
        // Positions 0 and 1 must match UploadTypeSelectListener, which opens FetchUrlDialog for 0
        // and PdfListFragment for 1.
        val list = ArrayList<AuthSettingPopupView.SettingPopupItem>()
        list.add(AuthSettingPopupView.SettingPopupItem("URL上传", 0))
        list.add(AuthSettingPopupView.SettingPopupItem("PDF上传", 1))
        AuthSettingPopupView.show(controller.fragment!!.activity!!.supportFragmentManager, list, UploadTypeSelectListener(this))
        // The menu is dismissed right after the chooser is shown; the listener reads the fragment
        // later, and it must still have an activity.
        controller.dismissCallback()
    }
}
