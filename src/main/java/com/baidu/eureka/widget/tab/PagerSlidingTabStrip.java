/*
 * Lets the home tab strip give every tab an equal share of its width. The strip's first child is
 * taken to be the LinearLayout that holds the tabs. setShouldExpand rewrites the layout params of
 * the tabs present at that moment. While the flag is on, onMeasure also gives weight 1 to any tab
 * added later, or whose params were replaced, before the parent measures.
 */
package com.baidu.eureka.widget.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.eureka.page.home.HomePagerSlidingTabStrip;

/**
 * The pager tab strip of the home page, which can also share the width out evenly among its tabs.
 */
public class PagerSlidingTabStrip extends HomePagerSlidingTabStrip {

    /**
     * Read on every measure pass; false by default, so tabs keep their own widths until
     * setShouldExpand(true) is called.
     */
    private boolean shouldExpand;

    public PagerSlidingTabStrip(Context context) {
        super(context);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * With true, the tabs added by setViewPager share the strip's width equally.
     */
    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        LinearLayout tabsContainer = (LinearLayout) getChildAt(0);
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            // Width 0 with weight 1 splits the free width evenly, so three tabs in a 900 px strip
            // get 300 px each; turning the flag off restores wrap-content widths.
            tab.setLayoutParams(shouldExpand
                    ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f)
                    : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (shouldExpand) {
            LinearLayout tabsContainer = (LinearLayout) getChildAt(0);
            for (int i = 0; i < tabsContainer.getChildCount(); i++) {
                View tab = tabsContainer.getChildAt(i);
                // Only tabs lacking weight 1 get new params, so a pass where all tabs already
                // match skips setLayoutParams, which would request another layout.
                if (!(tab.getLayoutParams() instanceof LinearLayout.LayoutParams)
                        || ((LinearLayout.LayoutParams) tab.getLayoutParams()).weight != 1.0f) {
                    tab.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
                }
            }
        }
        // Params are fixed before the parent measures, so this same pass already uses the equal
        // widths.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
