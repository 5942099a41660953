/*
 * Builds a multi-choice reason group laid out as two vertical columns. The constructor splits the
 * items between the columns in alternating order. Left items get ReasonOptionLeftClickListener and
 * right items get ReasonOptionClickListener. Those listeners update selectedItems and selectedType
 * on this group and report them through the SelectionCallback. Unlike ContactOptionGroup, the
 * built layouts are returned but not stored in fields.
 */
package com.baidu.ufosdk.ui;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

import com.baidu.ufosdk.util.UiUtil;

import java.util.ArrayList;

/**
 * 问题反馈中问题分类选项对象
 * 
 */
public class ReasonOptionGroup {
    // 应该是所有可被选中的选项
    private ArrayList<String> leftItems, rightItems;
    // 绘制选项组项目样式的所使用的上下文
    private Context context;

    ArrayList<String> selectedItems; // 被选中的选项集合
    /**
     * Changed only by the click listeners. It keeps the most recent code until another keyword
     * item is toggled.
     */
    int selectedType = 0; // 0 - 无；1 - 选中抄袭；2 - 选中播放问题；3 - 取消抄袭；4 - 取消播放问题
    SelectionCallback callback; // 选择回调

    /**
     * 构造一个反馈问题分类组
     */
    public ReasonOptionGroup(ArrayList<String> items, Context c, SelectionCallback cb) {
        context = c;
        callback = cb;
        leftItems = new ArrayList<String>();
        rightItems = new ArrayList<String>();
        // Starts empty, so nothing is selected until a click.
        selectedItems = new ArrayList<String>();
        splitItems(items);
    }

    // 把所有的选项平均分配到选项组的左右两个部分
    private void splitItems(ArrayList<String> items) {
        for (int i = 0; i < items.size(); i++) {
            // Even indexes go left and odd go right. For example, items a, b, c give a left column
            // of a, c and a right column of b.
            if ((i + 1) % 2 == 1) {
                leftItems.add(items.get(i));
            } else {
                rightItems.add(items.get(i));
            }
        }
    }

    /**
     * 构造选项组的左边部分，供外部调用
     */
    public LinearLayout buildLeftLayout() {
        LinearLayout left = new LinearLayout(context);
        left.setOrientation(LinearLayout.VERTICAL);
        left.setBackgroundColor(Color.WHITE);
        // -1 is MATCH_PARENT for both width and height. Each build call makes its own params
        // object, which all items in that column share.
        LinearLayout.LayoutParams itemParam = new LinearLayout.LayoutParams(-1, -1);
        // Each item gets a 15 dp margin on every side, converted to pixels for this context.
        itemParam.setMargins(UiUtil.dipToPx(context, 15), UiUtil.dipToPx(context, 15),
                UiUtil.dipToPx(context, 15), UiUtil.dipToPx(context, 15));
        for (int i = 0; i < leftItems.size(); i++) {
            OptionItemView item = new OptionItemView(context);
            item.setTextColor(0xff333333);
            item.setText(leftItems.get(i));
            item.setTextSize(16);
            left.addView(item, itemParam);
            item.setOnClickListener(new ReasonOptionLeftClickListener(this, item));
        }
        return left;
    }

    /**
     * 构造选项组的右边部分，供外部调用
     */
    public LinearLayout buildRightLayout() {
        LinearLayout right = new LinearLayout(context);
        right.setOrientation(LinearLayout.VERTICAL);
        right.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams itemParam = new LinearLayout.LayoutParams(-1, -1);
        itemParam.setMargins(UiUtil.dipToPx(context, 15), UiUtil.dipToPx(context, 15),
                UiUtil.dipToPx(context, 15), UiUtil.dipToPx(context, 15));
        for (int i = 0; i < rightItems.size(); i++) {
            OptionItemView item = new OptionItemView(context);
            item.setTextColor(0xff333333);
            item.setText(rightItems.get(i));
            item.setTextSize(16);
            right.addView(item, itemParam);
            item.setOnClickListener(new ReasonOptionClickListener(this, item));
        }
        return right;
    }

    /**
     * 获得被选中的所有选项
     */
    public ArrayList<String> getSelectedItems() {
        // Returns the group's own list, so later clicks change what the caller holds.
        return selectedItems;
    }
}
