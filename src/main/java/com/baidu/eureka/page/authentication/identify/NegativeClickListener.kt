/*
 * Forwards a click to the page's showExampleFragment, passing false.
 */
package com.baidu.eureka.page.authentication.identify

import android.view.View

class NegativeClickListener(val page: AuthIdentityChangeFragment) : View.OnClickListener{
    override fun onClick(view: View?) {
        page.showExampleFragment(false)
    }
}
