/*
 * Passes each observed Long, null included, to the fragment's doWaveScrollStart.
 */
package com.baidu.eureka.page.record

import android.arch.lifecycle.Observer

internal class WaveScrollStartObserver(private val fragment: AudioRecorderFragment) : Observer<Long> {

    override fun onChanged(t: Long?) {
        fragment.doWaveScrollStart(t)
    }
}
