package com.baidu.ugc.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

/**
 * A relative layout built from its own layout: inflate, find views, set up, bind listeners.
 *
 * @param <T> the data the view shows
 */
public abstract class MRelativeLayout<T> extends RelativeLayout {
    protected Context context;

    public MRelativeLayout(Context context) {
        super(context);
        init(context);
    }

    public MRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    protected void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(getLayoutResId(), this, true);
        findViews();
        setup();
        bindListeners();
    }

    protected abstract int getLayoutResId();

    protected void findViews() {
    }

    protected abstract void setup();

    protected void bindListeners() {
    }
}
