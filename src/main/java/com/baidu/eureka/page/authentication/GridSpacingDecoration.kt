/*
 * Adds horizontal gaps to the cells of ImagePickAdapter's grid. Items of view type 0 or 2, which
 * GridSpanSizeLookup gives three spans, get no offsets, and the rest are spaced by their column.
 */
package com.baidu.eureka.page.authentication

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View
import com.baidu.eureka.tools.utils.DisplayUtils

class GridSpacingDecoration internal constructor(private val outerSpacing: Int, private val innerSpacing: Int,
                                                 private val adapter: ImagePickAdapter) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemPosition = parent!!.getChildAdapterPosition(view)
        val itemType = adapter.getItemViewType(itemPosition)
        if (itemType == 0 || itemType == 2) {
            return
        }
        // The column comes from the position counted after the header items. For example, with
        // headerCount 1, position 4 gives (4 - 1) % 3 = 0, so that cell gets outerSpacing on the
        // left and half a dp on the right.
        when ((parent.getChildAdapterPosition(view) - adapter.headerCount) % 3) {
            0 -> {
                outRect.left = outerSpacing
                outRect.right = DisplayUtils.dpToPx(adapter.fragment.activity, 0.5f)
            }
            1 -> {
                outRect.right = innerSpacing
                outRect.left = innerSpacing
            }
            2 -> {
                outRect.left = DisplayUtils.dpToPx(adapter.fragment.activity, 0.5f)
                outRect.right = outerSpacing
            }
            else -> {
            }
        }
    }
}
