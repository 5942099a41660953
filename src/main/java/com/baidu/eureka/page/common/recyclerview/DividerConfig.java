/*
 * Holds mutable divider settings that VSDividerItemDecoration reads when it places and draws
 * dividers: axis, thickness, inset along the divider, extra space before the first item and after
 * the last, and fill color. The defaults give a vertical list with no spacing and a fully
 * transparent color.
 */
package com.baidu.eureka.page.common.recyclerview;

import android.support.annotation.ColorInt;
import android.support.v7.widget.RecyclerView;

/**
 * 分割线行为的配置参数集
 */
public class DividerConfig {
    /**
     * The decoration compares this with RecyclerView.VERTICAL and HORIZONTAL, and any other value
     * gives neither offsets nor dividers.
     */
    private int orientation = RecyclerView.VERTICAL;
    private int dividerSize = 0;
    /**
     * This inset applies to both ends of each drawn divider along its length, and it does not
     * change the item offsets.
     */
    private int dividerMargin = 0;
    private int startOffset = 0;
    private int endOffset = 0;
    @ColorInt
    private int color = 0x00000000;

    public int getColor() {
        return color;
    }

    public int getDividerSize() {
        return dividerSize;
    }

    public int getEndOffset() {
        return endOffset;
    }

    public int getOrientation() {
        return orientation;
    }

    public int getDividerMargin() {
        return dividerMargin;
    }

    public int getStartOffset() {
        return startOffset;
    }

    /**
     * The color is read once when VSDividerItemDecoration is built. Later changes don't reach an
     * existing decoration.
     */
    public void setColor(int color) {
        this.color = color;
    }

    public void setDividerSize(int dividerSize) {
        this.dividerSize = dividerSize;
    }

    public void setEndOffset(int endOffset) {
        this.endOffset = endOffset;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setDividerMargin(int dividerMargin) {
        this.dividerMargin = dividerMargin;
    }

    public void setStartOffset(int startOffset) {
        this.startOffset = startOffset;
    }
}
