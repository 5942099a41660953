/*
 * A ListView that lays out every row at full height instead of scrolling them, so it can sit
 * inside another scrolling container. Only the height measure is changed; the width spec passes
 * through as given.
 */
package com.baidu.eureka.page.common.listview;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class ExpandListView extends ListView {
    public ExpandListView(Context context) {
        super(context);
    }

    // Measure with the largest possible height so every item is laid out (no internal scrolling)
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is Integer.MAX_VALUE >> 2 because a MeasureSpec keeps its mode in the top two
        // bits, so the size must fit in the lower 30. With AT_MOST, ListView can add up the
        // heights of all its rows.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
    }

    public ExpandListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ExpandListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
