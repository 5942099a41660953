/*
 * A horizontal scrolling strip of tab titles bound to a ViewPager. setViewPager builds one
 * TitleView per adapter page, each with a TabTapListener holding the strip and that tab's index,
 * and registers a page listener. Each page selection stores the new index, scrolls the strip to
 * that tab and restyles every tab. selectedPosition is the shared state: updateTabStyles gives the
 * tab at that index the selected typeface and selected flag, and onDraw paints the indicator under
 * it.
 */
package com.baidu.eureka.page.home;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.baidu.eureka.widget.tab.TitleView;

/**
 * The home tab titles ("mine", "hot") over the pager, with an indicator under the selected one.
 */
public class HomePagerSlidingTabStrip extends HorizontalScrollView {

    interface TabListener {
        void onTabSelected(int position);

        void onTabDoubleTap(int position);
    }

    TabListener tabListener;
    ViewPager viewPager;
    boolean clickable = true;
    boolean isScrolling;
    boolean smoothScroll = true;
    /**
     * Index of the highlighted tab. It starts at the pager's current item and is updated on each
     * page selection, and both the styling and the indicator read it.
     */
    int selectedPosition;

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int indicatorHeight;
    private int tabTypefaceStyle = Typeface.NORMAL;
    private int selectedTypefaceStyle = Typeface.BOLD;

    public HomePagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public HomePagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill-viewport stretches the tab container to the strip's width when the tabs together
        // are narrower than the strip.
        setFillViewport(true);
        // A ViewGroup skips its own onDraw by default; without this call the indicator would never
        // be painted.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        // The indicator height is 3dp converted to pixels; on a screen with density 3 that is 9px.
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                getResources().getDisplayMetrics());
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    public void setTypeface(int style) {
        tabTypefaceStyle = style;
        updateTabStyles();
    }

    public void setSelectedTypeface(int style) {
        selectedTypefaceStyle = style;
        updateTabStyles();
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // Old tabs are removed first, so binding a pager again does not leave duplicate titles
        // behind.
        tabsContainer.removeAllViews();
        // With no adapter the count is 0 and the strip stays empty.
        int count = pager.getAdapter() != null ? pager.getAdapter().getCount() : 0;
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        for (int i = 0; i < count; i++) {
            TitleView tab = new TitleView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tab.setPadding(padding, 0, padding, 0);
            tab.setTabGestureListener(new TabTapListener(this, i));
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // Read after the tabs exist, so the updateTabStyles call at the end highlights the page
        // the pager is already on.
        selectedPosition = pager.getCurrentItem();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectedPosition = position;
                scrollToTab(position, 0);
            }
        });
        updateTabStyles();
    }

    void scrollToTab(int position, int offset) {
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Scrolls until the tab's left edge plus offset sits at the strip's left. An index
            // with no tab skips the scroll but still restyles.
            smoothScrollTo(tab.getLeft() + offset, 0);
        }
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TitleView tab = (TitleView) tabsContainer.getChildAt(i);
            tab.setTypeface(Typeface.DEFAULT, i == selectedPosition ? selectedTypefaceStyle : tabTypefaceStyle);
            tab.setSelected(i == selectedPosition);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(selectedPosition);
        if (tab != null) {
            // The indicator covers the middle third of the selected tab. For a tab at left 100 and
            // width 90, the third is 30, so the bar runs from x 130 to 160 across the strip's
            // bottom indicatorHeight pixels.
            int width = tab.getWidth() / 3;
            int left = tab.getLeft() + width;
            canvas.drawRect(left, getHeight() - indicatorHeight, left + width, getHeight(), indicatorPaint);
        }
    }
}
