/*
 * Shows the fragment's confirm dialog whenever the observed value changes, whatever it holds.
 */
package com.baidu.eureka.page.record

import android.arch.lifecycle.Observer

internal class ConfirmDialogObserver(private val fragment: AudioRecorderFragment) : Observer<Any> {

    override fun onChanged(t: Any?) {
        fragment.showConfirmDialog()
    }
}
