/*
 * Builds the chip for each unselected tag: plain background and text colour, remove button hidden,
 * and a tap on the label calls TagActivity.selectTag. It uses the same item layout and margins as
 * the selected chips, so only the styling and the tap action differ.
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
 * 未选中的标签的适配器
 */
class TagUnselectedAdapter extends FlowAdapter<Tag> {
    final TagActivity activity;

    TagUnselectedAdapter(TagActivity activity, List<Tag> datas) {
        super(datas);
        this.activity = activity;
    }

    @Override
    public View getView(FlowLayout parent, int position, Tag tag) {
        View item = LayoutInflater.from(activity).inflate(R.layout.layout_tag_item, null);

        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        marginLayoutParams.setMargins(DisplayUtils.dpToPx(activity, 0.0F),
                DisplayUtils.dpToPx(activity, 6.0F), DisplayUtils.dpToPx(activity, 0.0F), DisplayUtils.dpToPx(activity, 6.0F));
        item.setLayoutParams(marginLayoutParams);

        ImageButton unselect = (ImageButton) item.findViewById(R.id.unselect_btn);
        // A remove button has no use on a tag that is not chosen.
        unselect.setVisibility(View.GONE);

        TextView textView = (TextView) item.findViewById(R.id.tag);
        textView.setBackgroundResource(R.drawable.bg_tag_item_normal);
        textView.setTextColor(activity.getColorCompat(R.color.tag_item_font_color_normal));
        textView.setText(tag.tag);
        textView.setOnClickListener(v -> activity.selectTag(tag));

        return item;
    }
}
