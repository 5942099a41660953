package com.baidu.eureka.page.record

import android.arch.lifecycle.Observer
import android.content.Intent

/**
 * Opens the system file chooser for an audio file; onActivityResult (request 1000) takes the pick.
 */
internal class ResetObserver(private val fragment: LocalAudioFragment) : Observer<Void> {
    override fun onChanged(t: Void?) {
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("audio/*").addCategory(Intent.CATEGORY_OPENABLE)
        fragment.startActivityForResult(intent, 1000)
    }
}
