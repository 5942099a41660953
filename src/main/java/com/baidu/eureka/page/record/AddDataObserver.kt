/*
 * Passes each observed byte array, null included, straight to the fragment's addData.
 */
package com.baidu.eureka.page.record

import android.arch.lifecycle.Observer

internal class AddDataObserver(private val fragment: AudioRecorderFragment) : Observer<ByteArray> {

    override fun onChanged(t: ByteArray?) {
        fragment.addData(t)
    }

}
