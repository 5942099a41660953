/*
 * Switches the fragment to its error view whenever the error event fires.
 */
package com.baidu.eureka.page.record

import android.arch.lifecycle.Observer

internal class ErrorObserver(private val fragment : LocalAudioFragment) : Observer<Void> {

    override fun onChanged(t: Void?) {
        fragment.showError()
    }

}
