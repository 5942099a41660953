/*
 * Gives view types 0 and 2 three spans and every other type one, the same types
 * GridSpacingDecoration leaves without offsets.
 */
package com.baidu.eureka.page.authentication

import android.support.v7.widget.GridLayoutManager

class GridSpanSizeLookup internal constructor(private val adapter: ImagePickAdapter) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        val type = adapter.getItemViewType(position)
        return when (type) {
            0, 2 -> {
                3
            }
            else -> {
                1
            }
        }
    }
}
