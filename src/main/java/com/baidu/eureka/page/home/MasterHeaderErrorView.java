package com.baidu.eureka.page.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.baidu.eureka.R;

/**
 * Shown in place of a header card list when it has no cards.
 */
public class MasterHeaderErrorView extends TextView {

    public MasterHeaderErrorView(Context context) {
        this(context, null);
    }

    public MasterHeaderErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setText(R.string.master_header_error);
    }
}
