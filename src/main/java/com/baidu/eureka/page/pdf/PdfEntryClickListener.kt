/*
 * Handles a tap on a PDF row: oversized files only get a toast, and others open the publish screen
 * and finish the activity.
 */
package com.baidu.eureka.page.pdf

import android.view.View
import com.baidu.eureka.databinding.PdfItemBinding
import com.baidu.eureka.page.publish.CommonPublishFragment
import com.baidu.eureka.toast.ToastUtils

class PdfEntryClickListener(private val owner: PdfListFragment.PdfItemProvider, private val binding: PdfItemBinding, private val entry: PdfEntry) : View.OnClickListener {
    override fun onClick(v: View) {
        // 5 * 1024 * 1024 is 5,242,880 bytes, and a file of exactly that size passes.
        if (entry.size > 5 * 1024 * 1024) {
            ToastUtils.showShort(owner.fragment.activity, "上传文件不能超过5M，选择别的文件试试")
        } else {
            CommonPublishFragment.startDocPdf(owner.fragment.activity!!, entry.title, entry.path)
            owner.fragment.activity!!.finish()
        }
    }


}
