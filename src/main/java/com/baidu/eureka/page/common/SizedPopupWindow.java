/*
 * PopupWindow with a helper that turns a layout size into a MeasureSpec.
 */
package com.baidu.eureka.page.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class SizedPopupWindow extends PopupWindow {

    public SizedPopupWindow(Context context) {
        super(context);
    }

    public int toMeasureSpec(int size) {
        // WRAP_CONTENT becomes UNSPECIFIED. Any other value becomes EXACTLY; for example, 300
        // becomes EXACTLY 300 once getSize keeps only the size bits.
        int mode = size == ViewGroup.LayoutParams.WRAP_CONTENT ? View.MeasureSpec.UNSPECIFIED : View.MeasureSpec.EXACTLY;
        size = View.MeasureSpec.getSize(size);
        return View.MeasureSpec.makeMeasureSpec(size, mode);
    }
}
