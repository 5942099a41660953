/*
 * Every emission switches the owner to its error view, and the value is ignored.
 */
package com.baidu.eureka.page.profile

import android.arch.lifecycle.Observer

class ErrorViewObserver(private val owner: ProfileFragment) : Observer<Void> {
    override fun onChanged(aVoid: Void?) {
        owner.showErrorView()
    }
}
