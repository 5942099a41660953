/*
 * Click handler that calls the fragment's close listener; setCloseListener must run first.
 */
package com.baidu.eureka.page.authentication

import android.view.View

class SecondClickListener(private val fragment: AuthExampleFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.listener.invoke()
    }
}
