/*
 * On click, uploads the image that the Ref holds at click time, not at creation, then redraws
 * every row.
 */
package com.baidu.eureka.page.authentication

import android.view.View
import kotlin.jvm.internal.Ref

class ItemClickListener(
        private val adapter: ImagePickAdapter,
        private val item: Ref.ObjectRef<ImagePickInfo>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.uploadPic(item.element)
        adapter.notifyDataSetChanged()
    }
}
