/*
 * Shows text folded to three lines and lets callers toggle it open and closed. After each layout
 * it tells a listener whether a fold control is worth showing. toggleExpandState flips the state
 * and the line cap together. The relayout that follows runs onLayout, which decides from the
 * laid-out lines.
 */
package com.baidu.eureka.widget.textview;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Text shown folded to {@link #COLLAPSED_LINES} lines until expanded. After each layout the
 * listener learns whether the text is long enough to fold.
 */
public class ExpandableTextView extends AppCompatTextView {

    /**
     * Values returned by getExpandState; the view starts in STATE_SHRINK.
     */
    public static final int STATE_SHRINK = 0;
    public static final int STATE_EXPAND = 1;
    private static final int COLLAPSED_LINES = 3;

    private int expandState = STATE_SHRINK;
    private ShrinkStateListener listener;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts folded, to match the initial STATE_SHRINK.
        setMaxLines(COLLAPSED_LINES);
    }

    public void setCanShrinkOrExpandListener(ShrinkStateListener listener) {
        this.listener = listener;
        // Relayout so the new listener hears the current answer without waiting for the next text
        // change.
        requestLayout();
    }

    public int getExpandState() {
        return expandState;
    }

    public void toggleExpandState() {
        expandState = expandState == STATE_EXPAND ? STATE_SHRINK : STATE_EXPAND;
        // Integer.MAX_VALUE lifts the cap entirely, and setMaxLines relays out the text, which
        // runs onLayout again.
        setMaxLines(expandState == STATE_EXPAND ? Integer.MAX_VALUE : COLLAPSED_LINES);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (listener != null && getLayout() != null) {
            int lines = getLayout().getLineCount();
            // Without ellipsizing, a five-line text keeps a line count of 5 and passes the first
            // test. When ellipsized, the layout stops at three lines with an ellipsis in the last
            // one, which the second test catches. An exact three-line text passes neither test.
            // While expanded, the answer is always true so the text can be folded back.
            boolean canShrink = lines > COLLAPSED_LINES
                    || (lines == COLLAPSED_LINES && getLayout().getEllipsisCount(lines - 1) > 0)
                    || expandState == STATE_EXPAND;
            listener.onShrinkStateChanged(canShrink);
        }
    }

    public interface ShrinkStateListener {
        void onShrinkStateChanged(boolean canShrink);
    }
}
