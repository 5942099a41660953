/*
 * Closes the given publish popup on any click on the view.
 */
package com.baidu.eureka.page.publish

import android.view.View

class DismissClickListener(val popup: PublishPopupWindow) : View.OnClickListener
{
    override fun onClick(view: View)
    {
        popup.dismiss()
    }
}
