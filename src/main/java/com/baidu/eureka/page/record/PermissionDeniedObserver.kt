/*
 * Calls the fragment's onPermissionDenied whenever the observed value changes.
 */
package com.baidu.eureka.page.record

import android.arch.lifecycle.Observer

internal class PermissionDeniedObserver(private val fragment: AudioRecorderFragment) : Observer<Any> {

    override fun onChanged(t: Any?) {
        fragment.onPermissionDenied()
    }
}
