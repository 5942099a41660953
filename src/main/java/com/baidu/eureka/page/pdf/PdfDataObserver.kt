/*
 * Maps each PdfDataEvent to fragment state. A null or failed event shows the error view. A
 * successful event shows the content view, then either reveals the empty view for a null or empty
 * list or hands the items to the adapter.
 */
package com.baidu.eureka.page.pdf

import android.arch.lifecycle.Observer
import android.view.View

class PdfDataObserver(private val fragment: PdfListFragment) : Observer<PdfListViewModel.PdfDataEvent> {
    override fun onChanged(result: PdfListViewModel.PdfDataEvent?) {
        if (result == null) {
            fragment.showErrorView()
        } else {
            if (result.success) {
                if (result.list.isNullOrEmpty()) {
                    fragment.showContentView()
                    fragment.binding.emptyView.visibility = View.VISIBLE
                } else {
                    fragment.showContentView()
                    fragment.adapter?.setItems(result.list)
                }
            } else {
                fragment.showErrorView()
            }
        }
    }

}
