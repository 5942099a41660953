/*
 * Calls the fragment's onPermissionGranted whenever the observed value changes.
 */
package com.baidu.eureka.page.record

import android.arch.lifecycle.Observer

internal class PermissionGrantedObserver(private val fragment: AudioRecorderFragment) : Observer<Any> {

    override fun onChanged(t: Any?) {
        fragment.onPermissionGranted()
    }

}
