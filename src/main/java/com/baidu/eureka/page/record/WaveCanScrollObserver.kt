/*
 * Passes each observed Boolean, null included, to the fragment's waveCanScroll.
 */
package com.baidu.eureka.page.record

import android.arch.lifecycle.Observer

internal class WaveCanScrollObserver(private val fragment: AudioRecorderFragment) : Observer<Boolean> {

    override fun onChanged(t: Boolean?) {
        fragment.waveCanScroll(t)
    }

}
