/*
 * Builds the chip for each selected tag in the selected flow layout. Default tags, those with
 * isDefault equal to 1, get their own background, a hidden remove button and no click handling, so
 * they cannot be deselected. Every other tag shows the remove button and calls
 * TagActivity.deselectTag from either the button or the label.
 */
package com.baidu.eureka.page.tag;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.baidu.eureka.R;
import com.baidu.eureka.network.Tag;
import com.baidu.eureka.widget.flowlayout.FlowAdapter;
import com.baidu.eureka.widget.flowlayout.FlowLayout;
import com.baidu.eureka.tools.utils.DisplayUtils;

import java.util.List;

/**
 * 选中标签的适配器
 */
class TagSelectedAdapter extends FlowAdapter<Tag> {
    final TagActivity activity;

    TagSelectedAdapter(TagActivity activity, List<Tag> datas) {
        super(datas);
        this.activity = activity;
    }

    @Override
    public View getView(FlowLayout parent, int position, Tag tag) {
        // Inflated with no parent, so the layout params are set by hand below.
        View item = LayoutInflater.from(activity).inflate(R.layout.layout_tag_item, null);

        ViewGroup.MarginLayoutParams marginLayoutParams
                = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        // Sets 6dp top and bottom margins and none on the sides, each converted to pixels for the
        // screen density.
        marginLayoutParams.setMargins(DisplayUtils.dpToPx(activity, 0.0F),
                DisplayUtils.dpToPx(activity, 6.0F), DisplayUtils.dpToPx(activity, 0.0F), DisplayUtils.dpToPx(activity, 6.0F));
        item.setLayoutParams(marginLayoutParams);

        ImageButton unselect = (ImageButton) item.findViewById(R.id.unselect_btn);

        TextView textView = (TextView) item.findViewById(R.id.tag);
        textView.setTextColor(activity.getColorCompat(R.color.tag_item_font_color_selected));
        textView.setText(tag.tag);
        // 系统默认 tag 不能取消
        if (tag.isDefault == 1) {
            textView.setBackgroundResource(R.drawable.bg_tag_item_selected_default);
            unselect.setVisibility(View.GONE);
            unselect.setClickable(false);
            textView.setClickable(false);
        } else {
            textView.setBackgroundResource(R.drawable.bg_tag_item_selected);
            unselect.setVisibility(View.VISIBLE);
            unselect.setClickable(true);
            // The remove button and the label both deselect the same tag.
            unselect.setOnClickListener(v -> activity.deselectTag(tag));
            textView.setClickable(true);
            textView.setOnClickListener(v -> activity.deselectTag(tag));
        }

        return item;
    }
}
