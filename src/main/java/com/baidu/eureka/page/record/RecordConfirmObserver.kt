/*
 * Calls the fragment's doRecordConfirm whenever the observed value changes.
 */
package com.baidu.eureka.page.record

import android.arch.lifecycle.Observer

internal class RecordConfirmObserver(private val fragment: AudioRecorderFragment) : Observer<Any> {

    override fun onChanged(t: Any?) {
        fragment.doRecordConfirm()
    }
}
