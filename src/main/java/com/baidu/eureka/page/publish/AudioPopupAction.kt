/*
 * Opens a two-item chooser for audio input and closes the publish menu.
 */
package com.baidu.eureka.page.publish

import com.baidu.eureka.framework.binding.command.BindingAction
import com.baidu.eureka.page.authentication.AuthSettingPopupView
import java.util.ArrayList

class AudioPopupAction(val controller : PublishMenuController) : BindingAction
{
    override fun call()
    {
        // Positions 0 and 1 must match the branches in AudioSelectListener, which maps 0 to
        // AudioRecorderFragment and 1 to LocalAudioFragment.
        val list = ArrayList<AuthSettingPopupView.SettingPopupItem>()
        list.add(AuthSettingPopupView.SettingPopupItem("录制语音", 0))
        list.add(AuthSettingPopupView.SettingPopupItem("上传语音", 1))
        // Throws if the controller's fragment or its activity is null, so the menu's fragment must
        // still be attached.
        AuthSettingPopupView.show(controller.fragment!!.activity!!.supportFragmentManager, list, AudioSelectListener(this))
        controller.dismissCallback()
    }
}
