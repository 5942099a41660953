/*
 * Calls the fragment's doRecordSave whenever the observed value changes.
 */
package com.baidu.eureka.page.record

import android.arch.lifecycle.Observer

internal class RecordSaveObserver(private val fragment: AudioRecorderFragment) : Observer<Any> {

    override fun onChanged(t: Any?) {
        fragment.doRecordSave()
    }
}
