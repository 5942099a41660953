/*
 * Lays out adapter-supplied tag views left to right, starting a new row when the next view would
 * cross the inner width, and turns taps on them into click, single-select or multi-select
 * callbacks. setAdapter registers an observer, so every data change rebuilds all child views
 * through refreshTags, which also wipes selection state. Each child carries its adapter position
 * under a view tag, and one shared click listener sends taps to handleTagClick, which branches on
 * checkMode. onMeasure and onLayout apply the same row-breaking test to the same inner span.
 */
package com.baidu.eureka.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.baidu.eureka.common.R2;

import java.util.ArrayList;
import java.util.List;

public class TagGroup extends ViewGroup {

    /**
     * 单击事件
     */
    public static final int MODE_CLICK = 0;
    /**
     * 单选
     */
    public static final int MODE_SINGLE_SELECT = 1;

    /**
     * 多选
     */
    public static final int MODE_MULTI_SELECT = 2;

    /**
     * 选择模式
     */
    private int checkMode = MODE_CLICK;

    /**
     * 单选情况下，记录当前选中的索引
     */
    private int selectedIndex;

    /**
     * 纵间距
     */
    private float verticalSpacing;

    /**
     * 横间距
     */
    private float horizontalSpacing;

    /**
     * Source of the tag views; null until setAdapter is given one, and refreshTags dereferences
     * it, so refreshTags only runs after a non-null adapter is stored.
     */
    private ListAdapter adapter;

    /**
     * A new observer is created for each non-null adapter, and the previous one is unregistered
     * from the old adapter first, so the old adapter's changes stop rebuilding this group.
     */
    private AdapterDataObserver adapterObserver;

    /**
     * 选中状态列表
     */
    private SparseBooleanArray checkedStates = new SparseBooleanArray();

    /**
     * item点击监听器
     */
    private TagClickListener tagClickListener;

    /**
     * At most one of the three listeners below fires per tap, picked by checkMode, and each may
     * stay null.
     */
    private OnTagClickListener onTagClickListener;

    private OnSingleSelectListener onSingleSelectListener;

    private OnMultipleSelectListener onMultipleSelectListener;

    public TagGroup(Context context) {
        super(context);
        // The shared listener must exist before refreshTags attaches it to the adapter's views.
        initTagClickListener();
    }

    public TagGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTagClickListener();
        readAttributes(context, attrs);
    }

    public TagGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTagClickListener();
        readAttributes(context, attrs);
    }


    private void initTagClickListener() {
        tagClickListener = new TagClickListener();
    }


    /**
     * 读取自定义属性
     *
     * @param context 上下文
     * @param attrs   属性集
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        // A missing mode falls back to MODE_CLICK and missing spacings fall back to zero; the
        // TypedArray is recycled as soon as the three values are read.
        final TypedArray array = context.obtainStyledAttributes(attrs, R2.StyleableIds.TagGroup);
        checkMode = array.getInt(R2.StyleableIds.TagGroup_mode, MODE_CLICK);
        verticalSpacing = array.getDimension(R2.StyleableIds.TagGroup_tg_verticalSpacing, 0);
        horizontalSpacing = array.getDimension(R2.StyleableIds.TagGroup_tg_horizontalSpacing, 0);
        array.recycle();
    }


    /**
     * 测量
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Children are measured with the group's own specs before the row walk reads their
        // measured sizes.
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        // heightUsed sums finished rows plus verticalSpacing, while lineCount counts wraps and so
        // stays 0 while everything fits on one row.
        int heightUsed = 0;

        int lineCount = 0;

        int lineWidthUsed = 0;
        int lineHeight = 0;

        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // A GONE child keeps its child index but takes no space and never starts a row.
            if (child.getVisibility() == View.GONE) {
                continue;
            }

            // horizontalSpacing is added after each child, so the fit test counts the gap before
            // the next child. This pass compares against widthSize minus the horizontal padding.
            if (lineWidthUsed + childWidth > widthSize - getPaddingLeft() - getPaddingRight()) {
                // Example with inner width 300, horizontalSpacing 10 and three children 100 wide:
                // after two children lineWidthUsed is 220, and 220 + 100 > 300, so the third child
                // starts a new row.
                lineWidthUsed = 0;
                heightUsed += lineHeight + verticalSpacing;
                lineHeight = childHeight;
                lineCount++;
            } else {
                lineHeight = Math.max(lineHeight, childHeight);
            }

            // The float spacing goes through compound assignment into an int, so fractional pixels
            // are truncated on each step.
            lineWidthUsed += childWidth + horizontalSpacing;
        }

        // The last row is never closed inside the loop, so its height and the vertical padding are
        // added here; with no visible children this is just the padding.
        heightUsed += lineHeight + (getPaddingTop() + getPaddingBottom());

        // A single row reports its own width, which includes one trailing horizontalSpacing; once
        // anything wraps, the full offered width is reported.
        int widthMax = lineCount == 0 ? getPaddingLeft() + getPaddingRight() + lineWidthUsed : widthSize;

        // EXACTLY specs are used as given; AT_MOST and UNSPECIFIED take the computed size without
        // clamping it to the offered size.
        int w = widthMode == MeasureSpec.EXACTLY ? widthSize : widthMax;
        int h = heightMode == MeasureSpec.EXACTLY ? heightSize : heightUsed;

        setMeasuredDimension(w, h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int paddingLeft = getPaddingLeft();
        final int paddingRight = getPaddingRight();
        final int paddingTop = getPaddingTop();

        // Here the row test starts at paddingLeft and compares against width minus paddingRight,
        // which is the same inner span onMeasure checks.
        final int width = r - l;
        final int childCount = getChildCount();

        int lineWidthUsed = paddingLeft;
        int lineHeight = 0;

        int posX = paddingLeft;
        int posY = paddingTop;

        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            if (child.getVisibility() == View.GONE) {
                continue;
            }

            if (lineWidthUsed + childWidth > width - paddingRight) {
                lineWidthUsed = paddingLeft;
                posX = paddingLeft;
                // On a wrap the new row restarts at paddingLeft, and posY moves down by the
                // previous row's tallest child plus verticalSpacing.
                posY += lineHeight + verticalSpacing;
                lineHeight = childHeight;
            } else {
                lineHeight = Math.max(lineHeight, childHeight);
            }
            // Children keep their measured size and are top-aligned, so a shorter child sits at
            // its row's posY.
            child.layout(posX, posY, posX + childWidth, posY + childHeight);

            lineWidthUsed += childWidth + horizontalSpacing;
            posX += childWidth + horizontalSpacing;
        }

    }


    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children inflated from XML get margin-aware params, the same type refreshTags gives to
        // adapter views.
        return new MarginLayoutParams(getContext(), attrs);
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    /**
     * This runs when an adapter is set and whenever the adapter reports a change. All check states
     * reset to false.
     */
    private void refreshTags() {
        // Every call discards all children and asks the adapter for fresh views with no
        // convertView, so no view is reused.
        removeAllViews();

        checkedStates.clear();
        // -1 marks that no tag is selected in single-select mode.
        selectedIndex = -1;

        for (int i = 0; i < adapter.getCount(); i++) {
            checkedStates.put(i, false);
            View child = adapter.getView(i, null, TagGroup.this);
            // handleTagClick reads this stored position to map a tapped view back to its adapter
            // position.
            child.setTag(R2.id.tag_group_index, i);
            ViewGroup.MarginLayoutParams params = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            addView(child, params);
            child.setOnClickListener(tagClickListener);
        }

    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    public void setOnSingleSelectListener(OnSingleSelectListener onSingleSelectListener) {
        this.onSingleSelectListener = onSingleSelectListener;
    }

    public void setOnMultipleSelectListener(OnMultipleSelectListener onMultipleSelectListener) {
        this.onMultipleSelectListener = onMultipleSelectListener;
    }

    public void setAdapter(ListAdapter adapter) {
        // The outgoing adapter loses its observer before the swap so that its later changes don't
        // rebuild this group.
        if (this.adapter != null && adapterObserver != null) {
            this.adapter.unregisterDataSetObserver(adapterObserver);
        }

        // The views are cleared even for a null adapter, which leaves the group empty.
        this.removeAllViews();
        this.adapter = adapter;
        if (this.adapter != null) {
            adapterObserver = new AdapterDataObserver();
            this.adapter.registerDataSetObserver(adapterObserver);
            refreshTags();
        }
    }

    private void handleTagClick(View child) {
        // Every view that reaches here got this tag in refreshTags, the only place the shared
        // listener is attached.
        int tagIndex = (int) child.getTag(R2.id.tag_group_index);
        int preSelectedIndex;
        switch (checkMode) {
            case MODE_CLICK:
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(this, child, tagIndex);
                }
                break;
            case MODE_SINGLE_SELECT:
                boolean selected = true;
                // Tapping a different tag moves the selection and reports true, while tapping the
                // selected tag toggles it and reports the new state; selectedIndex keeps that
                // position either way. Example: with 2 selected, tapping 5 clears 2, sets 5 and
                // reports (5, true), and tapping 5 again reports (5, false).
                if (selectedIndex > -1) {
                    preSelectedIndex = (int) selectedIndex;
                    selectedIndex = tagIndex;
                    if (selectedIndex != preSelectedIndex) {
                        // The adapter position is used as a child index, which matches because
                        // refreshTags adds one child per position in order.
                        getChildAt(preSelectedIndex).setSelected(false);
                        child.setSelected(true);
                    } else {
                        selected = !child.isSelected();
                        child.setSelected(selected);
                    }
                } else {
                    selectedIndex = tagIndex;
                    child.setSelected(true);
                }

                if (onSingleSelectListener != null) {
                    onSingleSelectListener.onItemSelected(this, selectedIndex, selected);
                }
                break;
            case MODE_MULTI_SELECT:
                // SparseBooleanArray.get returns false for a missing key, so each tap flips the
                // stored state.
                if (checkedStates.get(tagIndex)) {
                    checkedStates.put(tagIndex, false);
                    child.setSelected(false);
                } else {
                    checkedStates.put(tagIndex, true);
                    child.setSelected(true);
                }

                if (onMultipleSelectListener != null) {
                    // The list is rebuilt from scratch on each tap in ascending position order;
                    // for example, tapping 3 and then 1 yields [1, 3].
                    List<Integer> checkedPositions = new ArrayList<>();
                    for (int j = 0; j < adapter.getCount(); j++) {
                        if (checkedStates.get(j)) {
                            checkedPositions.add(j);
                        }
                    }

                    onMultipleSelectListener.onItemsChecked(this, checkedPositions);
                }
                break;
        }
    }

    public int getCheckMode() {
        return checkMode;
    }

    public void setCheckedMode(int checkedMode) {
        // The new mode takes effect on the next tap, and current selection flags on the children
        // are left as they are.
        this.checkMode = checkedMode;
    }

    private class TagClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            handleTagClick(v);
        }
    }


    private class AdapterDataObserver extends DataSetObserver {

        @Override
        public void onChanged() {
            super.onChanged();
            // Any adapter change rebuilds every tag and clears all selections.
            refreshTags();
        }

        @Override
        public void onInvalidated() {
            // Invalidation only calls the base method, so the current tags stay in place.
            super.onInvalidated();
        }
    }

    /**
     * item点击监听
     */
    public interface OnTagClickListener {
        /**
         * position is the adapter position of the tapped view.
         */
        void onTagClick(TagGroup group, View view, int position);
    }

    /**
     * 单选监听
     */
    public interface OnSingleSelectListener {
        /**
         * checked is false when the tap deselected the tag that was already selected.
         */
        void onItemSelected(TagGroup group, int position, boolean checked);
    }

    /**
     * 多选监听
     */
    public interface OnMultipleSelectListener {
        /**
         * Receives every checked position, not just the one that changed.
         */
        void onItemsChecked(TagGroup group, List<Integer> checked);
    }
}
