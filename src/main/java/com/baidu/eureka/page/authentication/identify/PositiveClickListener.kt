/*
 * Forwards a click to the page's showExampleFragment, passing true.
 */
package com.baidu.eureka.page.authentication.identify

import android.view.View

class PositiveClickListener(val page: AuthIdentityChangeFragment) : View.OnClickListener{
    override fun onClick(view: View?) {
        page.showExampleFragment(true)
    }
}
