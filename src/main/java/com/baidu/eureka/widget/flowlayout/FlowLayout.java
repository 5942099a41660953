/*
 * Lays children out left to right in rows, starting a new row when the next child, with its
 * margins, would pass the width. onMeasure walks the children to find the widest row and the sum
 * of the row heights, and uses them for any dimension that is not EXACTLY. onLayout repeats the
 * same row split into rows and rowHeights, then places each row below the one before. Both passes
 * cast child params to MarginLayoutParams, which addView(View) and
 * generateLayoutParams(AttributeSet) supply.
 */
package com.baidu.eureka.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * @project Eureka
 * @description 实现自适应流式布局的ViewGroup，以左对齐的方式布局所有子View，一行放不下时换到下一行。
 */
public class FlowLayout extends ViewGroup {

    /*
     * 每一行的View
     */
    private List<List<View>> rows = new ArrayList<>();

    /**
     * 每一行的高度
     */
    private List<Integer> rowHeights = new ArrayList<>();


    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 每次添加View的时候，设置View的右、上、下边距
     */
    @Override
    public void addView(View child) {
        // Existing margin params are changed in place, and other params are copied into new margin
        // params; the left margin is left as it was.
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        ViewGroup.MarginLayoutParams mlp;
        if (lp instanceof MarginLayoutParams) {
            mlp = (MarginLayoutParams) lp;
        } else if (lp == null) {
            mlp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        } else {
            mlp = new MarginLayoutParams(lp);
        }
        mlp.rightMargin = 10;
        mlp.topMargin= 4 ;
        mlp.bottomMargin =4;
        super.addView(child, mlp);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // widthSize is the wrap limit in every mode, and padding is not subtracted from it.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // 宽，高的初始值
        int allChildrentWidth = 0;
        int allChildrentHeight = 0;

        // 每一行最大的宽，高
        int lineMaxWidth = 0;
        int lineMaxHeight = 0;

        // 遍历每一个子控件
        int cCount = getChildCount();
        for (int i=0;i<cCount;i++) {
            View childView = getChildAt(i);
            // A GONE last child still closes the open row, so that row's width and height are
            // counted.
            if (childView.getVisibility() == GONE) {
                if (i == cCount - 1) {
                    allChildrentWidth = Math.max(allChildrentWidth, lineMaxWidth);
                    allChildrentHeight += lineMaxHeight;
                }
                continue;
            }
            // 测量每一个childView
            this.measureChild(childView,widthMeasureSpec,heightMeasureSpec);
            // 得到LayoutParams
            ViewGroup.MarginLayoutParams lp = (MarginLayoutParams) childView.getLayoutParams();
            // 当前子控件实际占的宽，高
            int childWidth = childView.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = childView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // 如果加入当前childView，超出最大的宽度，则将目前最大的宽度给width，累加height,然后开启下一行
            if (lineMaxWidth + childWidth > widthSize) {
                allChildrentWidth = Math.max(allChildrentWidth,lineMaxWidth);
                allChildrentHeight += lineMaxHeight;

                lineMaxWidth = childWidth;
                lineMaxHeight = childHeight;
            } else {// 否则累加值 LineWidth ， 并且赋值每一行的最大高度
                lineMaxWidth += childWidth;
                lineMaxHeight = Math.max(lineMaxHeight,childHeight);
            }

            // 如果是最后一个，则将当前的记为最大的高度和下一行的高度之和
            if (i == cCount - 1) {
                allChildrentWidth = Math.max(allChildrentWidth, lineMaxWidth);
                allChildrentHeight += lineMaxHeight;
            }

        }
        // 设置最终的结果
        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? widthSize : allChildrentWidth,
                heightMode == MeasureSpec.EXACTLY ? heightSize : allChildrentHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The lists are cleared because onLayout can run many times, and they are rebuilt on each
        // pass.
        rows.clear();
        rowHeights.clear();


        int lineWidth = 0;
        int lineHeight = 0;
        List<View> lineViews = new ArrayList<>();
        int width = getWidth();

        int cCount = getChildCount();
        for (int i=0;i<cCount;i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            // 如果需要换行
            if (childWidth + lineWidth + lp.leftMargin + lp.rightMargin > width) {
                // 记录lineHeight
                rowHeights.add(lineHeight);
                // 记录当前行的Views
                rows.add(lineViews);
                // 重置lineWidth和lineHeight
                lineWidth = 0;
                // A child wider than the whole width still wraps, even onto an empty row, which
                // leaves an empty row of height 0 before it.
                lineHeight = childHeight + lp.topMargin + lp.bottomMargin;
                lineViews = new ArrayList<>();
            }
            lineWidth += childWidth + lp.leftMargin + lp.rightMargin;
            lineHeight = Math.max(lineHeight,childHeight + lp.topMargin + lp.bottomMargin);
            lineViews.add(child);
        }

        //记录最后一行
        rowHeights.add(lineHeight);
        // No wrap stores the last row, so it is stored here; with no visible children this is a
        // single empty row.
        rows.add(lineViews);

        // 设置各个子view的位置
        int left = 0;
        int top = 0;
        // 得到总行数
        int lineCount = rows.size();

        // Rows start at x 0 and stack down from y 0, each taking its tallest child's height plus
        // margins; padding is not applied.
        for (int i=0;i<lineCount;i++) {
            // 每一行的所有view
            lineViews = rows.get(i);
            // 当前行的最大高度
            lineHeight = rowHeights.get(i);
            for (int j=0;j<lineViews.size();j++) {
                View child = lineViews.get(j);
                // 判读子view的状态
                if (child.getVisibility() == GONE) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

                //设置item的布局位置
                int lc = left + lp.leftMargin;
                int tc = top + lp.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();
                child.layout(lc, tc, rc, bc);
                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            // Returns to x 0 and moves down by this row's height for the next row.
            left = 0;
            top += lineHeight;


        }
    }

    /**
     * 与当前ViewGroup对应的LayoutParams
     */
    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Inflated children get margin params, so margins set in XML are read and the casts in
        // measure and layout succeed.
        return new MarginLayoutParams(getContext(), attrs);
    }


}
