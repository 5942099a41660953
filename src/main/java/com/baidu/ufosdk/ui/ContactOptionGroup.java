/*
 * Builds a single-choice option group laid out as two vertical columns. The constructor splits the
 * items between the columns in alternating order. buildLeftLayout and buildRightLayout create one
 * OptionItemView per item and keep the built layouts in package fields. Each item gets a click
 * listener that reads both of those fields to keep exactly one option checked across the columns
 * and then reports the choice to the OptionSelectionCallback. Both build methods therefore need to
 * be called before the user can click an item.
 */
package com.baidu.ufosdk.ui;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

import com.baidu.ufosdk.util.UiUtil;

import java.util.ArrayList;

/**
 * 单选选项组，选项分左右两列排列
 * 
 */
public class ContactOptionGroup {
    // 应该是所有可被选中的选项
    private ArrayList<String> leftItems, rightItems;
    // 绘制选项组项目样式的所使用的上下文
    private Context context;
    // 选项组项目的参数
    LinearLayout.LayoutParams layoutParams;
    // 左边选项组layout
    LinearLayout leftLayout;
    // 右边选项组layout
    LinearLayout rightLayout;

    /**
     * Receives the text of each newly chosen option. It may be null, and the listeners check for
     * that.
     */
    OptionSelectionCallback callback; // 选择回调

    /**
     * 构造一个单选选项组
     */
    public ContactOptionGroup(ArrayList<String> items, Context c, OptionSelectionCallback cb) {
        context = c;
        callback = cb;
        leftItems = new ArrayList<String>();
        rightItems = new ArrayList<String>();
        // Splitting happens once, at construction. Later changes to the caller's list are not
        // reflected in the columns.
        splitItems(items);
    }

    // 把所有的选项平均分配到选项组的左右两个部分
    private void splitItems(ArrayList<String> items) {
        for (int i = 0; i < items.size(); i++) {
            // An item goes left when i is even. For example, items a, b, c, d, e give a left
            // column of a, c, e and a right column of b, d. An empty list leaves both columns with
            // no children.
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
        // The new layout is stored in a field so that the click listeners can walk its children.
        // Building again replaces the field, and listeners on the older layout then operate on the
        // newer one.
        leftLayout = new LinearLayout(context);
        leftLayout.setOrientation(LinearLayout.VERTICAL);
        leftLayout.setBackgroundColor(Color.WHITE);

        // The layoutParams field is shared by both build methods and overwritten on each call. All
        // items in one column share this single params instance.
        layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Each item gets a 15 dp margin on every side, converted to pixels for this context.
        layoutParams.setMargins(UiUtil.dipToPx(context, 15), UiUtil.dipToPx(
                context, 15), UiUtil.dipToPx(context, 15), UiUtil.dipToPx(context, 15));
        for (int i = 0; i < leftItems.size(); i++) {
            OptionItemView item = new OptionItemView(context);
            item.setTextColor(0xff333333);
            item.setText(leftItems.get(i));
            item.setTextSize(16);
            leftLayout.addView(item, layoutParams);
            item.setOnClickListener(new ContactOptionClickListener(this, item));
        }
        return leftLayout;
    }

    /**
     * 构造选项组的右边部分，供外部调用
     */
    public LinearLayout buildRightLayout() {
        rightLayout = new LinearLayout(context);
        rightLayout.setOrientation(LinearLayout.VERTICAL);
        rightLayout.setBackgroundColor(Color.WHITE);
        layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(UiUtil.dipToPx(context, 15), UiUtil.dipToPx(context, 15),
                UiUtil.dipToPx(context, 15), UiUtil.dipToPx(context, 15));
        for (int i = 0; i < rightItems.size(); i++) {
            OptionItemView item = new OptionItemView(context);
            item.setTextColor(0xff333333);
            item.setText(rightItems.get(i));
            item.setTextSize(16);
            rightLayout.addView(item, layoutParams);
            // Right-column items get OtherOptionClickListener, which is the mirror of the
            // left-column listener.
            item.setOnClickListener(new OtherOptionClickListener(this, item));
        }
        return rightLayout;
    }

}
