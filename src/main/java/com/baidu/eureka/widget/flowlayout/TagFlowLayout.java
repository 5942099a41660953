/*
 * setAdapter stores the adapter, attaches this layout to it so FlowAdapter.notifyDataChanged can
 * call back, and runs changeAdapter. changeAdapter removes every child and adds one view per item
 * in adapter order, each with a click listener bound to its position.
 */
package com.baidu.eureka.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * FlowLayout whose children come from a {@link FlowAdapter}; a tap on a tag goes to the
 * {@link OnTagClickListener}.
 */
public class TagFlowLayout extends FlowLayout {
    private FlowAdapter adapter;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    public void setAdapter(FlowAdapter adapter) {
        this.adapter = adapter;
        // The adapter must not be null; it is dereferenced here and in changeAdapter.
        adapter.attach(this);
        changeAdapter();
    }

    public FlowAdapter getAdapter() {
        return adapter;
    }

    @SuppressWarnings("unchecked")
    void changeAdapter() {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            final int position = i;
            // The listener field is read at click time, so setOnTagClickListener works before or
            // after setAdapter; each tag captures its own position, and the boolean onTagClick
            // returns is ignored.
            tagView.setOnClickListener(v -> {
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                }
            });
            addView(tagView);
        }
    }
}
