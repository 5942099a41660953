/*
 * Turns each string of a tag list into a child view for the user header's FlowLayout. The sentinel
 * string "TAG_ADD_NEW" becomes an add icon. Every other entry becomes a small white-text label on
 * the tag background, with margins spacing the labels as they wrap.
 */
package com.baidu.eureka.page.user;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.eureka.R;
import com.baidu.eureka.tools.utils.DisplayUtils;
import com.baidu.eureka.widget.flowlayout.FlowAdapter;
import com.baidu.eureka.widget.flowlayout.FlowLayout;

import java.util.List;

class TagAdapter extends FlowAdapter<String> {
  final UserHeaderView userHeader;

  /**
   * datas goes to FlowAdapter untyped, but getView reads label text from userHeader.tags by
   * position. Both lists must hold the same entries in the same order.
   */
  TagAdapter(UserHeaderView userHeader, List datas) {
    super(datas);
    this.userHeader = userHeader;
  }

  @Override
  public View getView(FlowLayout parent, int position, String s) {
    // Calling equals on the constant means a null s falls through to the label branch.
    if ("TAG_ADD_NEW".equals(s)) {
      ImageView img = new ImageView(userHeader.getContext());
      img.setImageDrawable(userHeader.getResources().getDrawable(R.drawable.ic_user_add_tag));
      ViewGroup.MarginLayoutParams margins = new ViewGroup.MarginLayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
      // The icon gets 2dp above and 5dp below, and no side margins.
      margins.setMargins(DisplayUtils.dpToPx(userHeader.getContext(), 0),
                         DisplayUtils.dpToPx(userHeader.getContext(), 2),
                         DisplayUtils.dpToPx(userHeader.getContext(), 0),
                         DisplayUtils.dpToPx(userHeader.getContext(), 5)
      );
      img.setLayoutParams(margins);
      return img;
    }

    TextView tv = new TextView(userHeader.getContext());
    tv.setText(userHeader.tags.get(position));
    // A size in dip ignores the system font scale, so labels stay the same size.
    tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
    tv.setPadding(DisplayUtils.dpToPx(userHeader.getContext(), 10),
                  DisplayUtils.dpToPx(userHeader.getContext(), 2),
                  DisplayUtils.dpToPx(userHeader.getContext(), 10),
                  DisplayUtils.dpToPx(userHeader.getContext(), 2));

    tv.setBackground(userHeader.getResources().getDrawable(R.drawable.bg_user_tag_item));
    tv.setTextColor(Color.parseColor("#ffffff"));
    ViewGroup.MarginLayoutParams margins = new ViewGroup.MarginLayoutParams(
      ViewGroup.LayoutParams.WRAP_CONTENT,
      ViewGroup.LayoutParams.WRAP_CONTENT);
    // 6dp on the right separates neighbouring labels, and 5dp below separates wrapped rows.
    margins.setMargins(DisplayUtils.dpToPx(userHeader.getContext(), 0),
                       DisplayUtils.dpToPx(userHeader.getContext(), 0),
                       DisplayUtils.dpToPx(userHeader.getContext(), 6),
                       DisplayUtils.dpToPx(userHeader.getContext(), 5)
    );
    tv.setLayoutParams(margins);
    return tv;
  }
}
