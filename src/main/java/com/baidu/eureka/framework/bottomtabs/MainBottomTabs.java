/*
 * A horizontal bar of tab views, with one MainBottomView built per BottomViewModel. Tabs are
 * addressed by child index, and selection and badge changes are sent to the view at that index.
 * After insert, add, remove and swap, updateTabIndexes writes each child's position back into its
 * model's index field. Moving and swapping build new views from the models rather than relocating
 * the existing view objects.
 */
package com.baidu.eureka.framework.bottomtabs;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

//底部tab
public class MainBottomTabs extends LinearLayout {

    public MainBottomTabs(Context context) {
        super(context);

        initView(context);
    }

    public MainBottomTabs(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MainBottomTabs(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MainBottomTabs(
            Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }


    private void initView(Context context) {
        this.setOrientation(LinearLayout.HORIZONTAL);
        // Turning off clipping of children and padding lets tab content draw beyond the bar's
        // bounds.
        this.setClipChildren(false);
        this.setClipToPadding(false);
    }


    /**
     * Marks only the tab at index as selected and clears all others, so an out-of-range index
     * clears every tab. Children that are not MainBottomView are skipped but still count toward
     * the index.
     */
    public void selectTab(int index) {
        for (int i = 0; i < this.getChildCount(); i++) {
            if (this.getChildAt(i) instanceof MainBottomView) {
                ((MainBottomView) this.getChildAt(i)).setViewSelect(index == i);
            }
        }
    }

    public void setTabs(List<BottomViewModel> tabs) {
        // A null or empty list is ignored, which leaves the current tabs in place rather than
        // clearing them.
        if (tabs == null || tabs.size() == 0) {
            return;
        }
        this.removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            BottomViewModel tab = tabs.get(i);
            MainBottomView view = new MainBottomView(this.getContext(), tab);
            // Zero width with weight 1 splits the bar's width equally; for example, four tabs on a
            // 400 px bar get 100 px each.
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            params.weight = 1;
            this.addView(view, params);
        }
        this.requestLayout();
    }

    /**
     * Acts only where i equals index, so an out-of-range index changes nothing.
     */
    public void setHasNew(int index, boolean hasNew) {
        for (int i = 0; i < this.getChildCount(); i++) {
            if (index == i && this.getChildAt(i) instanceof MainBottomView) {
                ((MainBottomView) this.getChildAt(i)).setHasNew(hasNew);
            }
        }
    }

    /**
     * Uses the same index lookup as setHasNew; the badge text rules are in
     * MainBottomView.setNewNumber.
     */
    public void setNewNumber(int index, int number) {
        for (int i = 0; i < this.getChildCount(); i++) {
            if (index == i && this.getChildAt(i) instanceof MainBottomView) {
                ((MainBottomView) this.getChildAt(i)).setNewNumber(number);
            }
        }
    }


    /**
     * Later tabs shift down by one, so updateTabIndexes rewrites their model indexes.
     */
    public void removeTab(int index) {
        this.removeViewAt(index);
        requestLayout();
        updateTabIndexes();
    }

    public void insertTab(int index, BottomViewModel tab) {
        MainBottomView view = new MainBottomView(this.getContext(), tab);
        LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        params.gravity = Gravity.CENTER;
        view.setLayoutParams(params);
        // The params are set on the view first because addView(view, index) uses a view's own
        // params when it has them.
        this.addView(view, index);
        requestLayout();
        updateTabIndexes();
    }

    public void insertView(int index, View view) {
        LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        // Unlike tabs, an inserted view is centered only horizontally.
        params.gravity = Gravity.CENTER_HORIZONTAL;
        view.setLayoutParams(params);
        this.addView(view, index);
        requestLayout();
        updateTabIndexes();
    }

    public void addTab(BottomViewModel tab) {
        MainBottomView view = new MainBottomView(this.getContext(), tab);
        // Added without explicit params, so it gets LinearLayout's default wrap-content params
        // with no weight, not the equal share used by setTabs and insertTab.
        this.addView(view);
        requestLayout();
        updateTabIndexes();
    }

    public void moveTab(int fromIndex, int toIndex) {
        if (fromIndex == toIndex) {
            return;
        }
        // The model is read before removal, and the new view is placed at toIndex counted after
        // removal. Example: moving 0 to 2 in A B C removes A to give B C, then inserts at 2 to
        // give B C A.
        MainBottomView view = (MainBottomView) this.getChildAt(fromIndex);
        removeTab(fromIndex);
        insertTab(toIndex, view.getBottomViewModel());
    }

    public void swapTabs(int fromIndex, int toIndex) {
        if (fromIndex == toIndex) {
            return;
        }

        int first = (fromIndex < toIndex ? fromIndex : toIndex);
        int second = (fromIndex < toIndex ? toIndex : fromIndex);

        // The view at first is captured before anything changes, because its slot is replaced
        // next.
        MainBottomView firstView = (MainBottomView) this.getChildAt(first);

        // Holds the model of the tab at second, despite the variable's name.
        BottomViewModel firstTab = ((MainBottomView) this.getChildAt(second)).getBottomViewModel();

        // Each step inserts a fresh view and then removes the old one that was pushed one slot
        // right. Example: swapping 0 and 2 in A B C gives C A B C, then C B C, then C B A C, then
        // C B A.
        insertTab(first, firstTab);
        removeTab(first + 1);

        insertTab(second, firstView.getBottomViewModel());
        removeTab(second + 1);

        updateTabIndexes();
    }


    /**
     * Counts every child, including non-tab views, when assigning positions, so model indexes
     * match child indexes.
     */
    public void updateTabIndexes() {
        for (int i = 0; i < this.getChildCount(); i++) {
            View child = this.getChildAt(i);
            if (child instanceof MainBottomView) {
                MainBottomView tabView = (MainBottomView) child;
                tabView.getBottomViewModel().index = i;
            }
        }
    }


}
