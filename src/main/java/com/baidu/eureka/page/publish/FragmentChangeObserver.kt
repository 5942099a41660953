/*
 * Shows the fragment's exit dialog on every change, whatever the emitted value is, including null.
 */
package com.baidu.eureka.page.publish

import android.arch.lifecycle.Observer

class FragmentChangeObserver<T>(private val fragment: CommonPublishFragment) : Observer<Any> {
    override fun onChanged(value: Any?) {
        fragment.showExitDialog()
    }
}
