/*
 * Opens the upload path picked in the upload-type chooser, using the menu fragment's activity.
 */
package com.baidu.eureka.page.publish

import com.baidu.eureka.page.authentication.AuthSettingPopupView
import com.baidu.eureka.page.pdf.PdfListFragment

class UploadTypeSelectListener(private val action : UploadTypePopupAction) : AuthSettingPopupView.OnItemSelectedListener
{
    override fun onItemSelected(position: Int)
    {
        // Other positions do nothing; the fragment and activity are asserted non-null at selection
        // time, so a detached fragment throws here.
        when (position)
        {
            0 ->
            {
                FetchUrlDialog(action.controller.fragment!!.activity!!).show()
            }

            1 ->
            {
                PdfListFragment.launch(action.controller.fragment!!.activity!!)
            }

        }

    }
}
