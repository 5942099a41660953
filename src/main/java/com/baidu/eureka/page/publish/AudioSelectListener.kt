/*
 * Starts the screen picked in the audio chooser, using the menu fragment's context.
 */
package com.baidu.eureka.page.publish

import com.baidu.eureka.page.authentication.AuthSettingPopupView
import com.baidu.eureka.page.record.AudioRecorderFragment
import com.baidu.eureka.page.record.LocalAudioFragment

class AudioSelectListener(private val action : AudioPopupAction) : AuthSettingPopupView.OnItemSelectedListener
{

    override fun onItemSelected(position: Int)
    {
        // Positions other than 0 and 1 fall through and do nothing; the context is read at
        // selection time, so a detached fragment makes the assertions throw.
        when (position)
        {
            0 ->
            {
                AudioRecorderFragment.start(action.controller.fragment!!.context!!)
            }

            1 ->
            {
                LocalAudioFragment.start(action.controller.fragment!!.context!!)
            }
        }
    }
}
