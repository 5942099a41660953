/*
 * Places extra views inside the player overlay. The two position constants choose fixed layout
 * params: full height on the right edge, or full width along the bottom. Each is sent to
 * addViewWithState with its own state code. Any other position value keeps the view's own layout
 * params and is passed on unchanged as the state.
 */
package com.baidu.eureka.library.ksplayer.extraview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class KsExtraView extends BaseExtraView {

    public KsExtraView(@NonNull Context context) {
        this(context, null);
    }

    public KsExtraView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KsExtraView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The values 10 and 11 keep clear of the 1 and 2 passed as states, so other state codes can go
     * through the default branch.
     */
    public static final int POSITION_RIGHT              = 10;
    public static final int POSITION_BOTTOM             = 11;

    public void layoutExtraView(View view, int position) {
        FrameLayout.LayoutParams params;
        switch (position) {
            case POSITION_RIGHT:
                params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
                params.gravity = Gravity.END;
                addViewWithState(view, params, 2);
                break;
            case POSITION_BOTTOM:
                params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.BOTTOM;
                addViewWithState(view, params, 1);
                break;
            default:
                if (view != null) {
                    // A null view is skipped only here; the two fixed positions pass it on
                    // unchecked.
                    addViewWithState(view, view.getLayoutParams(), position);
                }
        }
    }
}
