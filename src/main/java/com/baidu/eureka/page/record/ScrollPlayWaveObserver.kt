/*
 * Passes each observed Long, null included, to the fragment's doScrollPlayWave.
 */
package com.baidu.eureka.page.record

import android.arch.lifecycle.Observer

internal class ScrollPlayWaveObserver(private val fragment: AudioRecorderFragment) : Observer<Long> {

    override fun onChanged(t: Long?) {
        fragment.doScrollPlayWave(t)
    }
}
