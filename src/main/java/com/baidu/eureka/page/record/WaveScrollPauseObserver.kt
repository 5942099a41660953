/*
 * Passes each observed Long, null included, to the fragment's doWaveScrollPause.
 */
package com.baidu.eureka.page.record

import android.arch.lifecycle.Observer

internal class WaveScrollPauseObserver(private val fragment: AudioRecorderFragment) : Observer<Long> {

    override fun onChanged(t: Long?) {
        fragment.doWaveScrollPause(t)
    }
}
