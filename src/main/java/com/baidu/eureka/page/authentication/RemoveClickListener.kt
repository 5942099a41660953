/*
 * Removes the image at the IntRef's current position, redraws every row, then calls the optional
 * data-change listener; removeAt throws if the position is out of range.
 */
package com.baidu.eureka.page.authentication

import android.view.View
import kotlin.jvm.internal.Ref

class RemoveClickListener(
        private val adapter: ImagePickAdapter,
        private val position: Ref.IntRef
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.imageList.removeAt(position.element)
        adapter.notifyDataSetChanged()
        adapter.dataChangeListener?.invoke()
    }
}
