/*
 * Reloads the fragment's PDF data when the bound view is tapped.
 */
package com.baidu.eureka.page.pdf

import android.view.View

class ReloadClickListener(private val fragment: PdfListFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.reloadData()
    }

}
