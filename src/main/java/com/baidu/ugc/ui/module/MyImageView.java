/*
 * An ImageView with no behaviour of its own; its two constructors let it be created in code or
 * inflated from layout XML with attributes.
 */
package com.baidu.ugc.ui.module;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The loading indicator of a filter item.
 */
public class MyImageView extends ImageView {
    public MyImageView(Context context) {
        super(context);
    }

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
