/*
 * Submits the publish form through the view model; for the AUDIO type, 10000 is first posted on
 * the shared RxBus instance before submit is called.
 */
package com.baidu.eureka.page.publish

import android.view.View
import com.baidu.eureka.rxbus.RxBus

class PublishClickListener(private val fragment: CommonPublishFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (fragment.viewModel.mType == CommonPublishFragment.PublishType.AUDIO) {
            RxBus.getInstance().post(10000)
        }

        fragment.viewModel.submit()
    }
}
