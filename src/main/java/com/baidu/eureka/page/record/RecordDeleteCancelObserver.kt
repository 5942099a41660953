/*
 * Calls the fragment's doRecordDeleteCancel whenever the observed value changes.
 */
package com.baidu.eureka.page.record

import android.arch.lifecycle.Observer

internal class RecordDeleteCancelObserver(private val fragment: AudioRecorderFragment) : Observer<Any> {

    override fun onChanged(t: Any?) {
        fragment.doRecordDeleteCancel()
    }
}
