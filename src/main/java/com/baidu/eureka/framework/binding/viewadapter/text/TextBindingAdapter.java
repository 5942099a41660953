/*
 * Sets a bound TextView's text by passing the value directly to setText, with no conversion.
 */
package com.baidu.eureka.framework.binding.viewadapter.text;

import android.widget.TextView;

/**
 * Text setter for bound TextViews.
 */
public class TextBindingAdapter {

    public static void setText(TextView textView, CharSequence text) {
        textView.setText(text);
    }
}
