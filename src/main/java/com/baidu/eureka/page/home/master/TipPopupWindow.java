/*
 * Shows a short text in a wrap-content popup that closes on an outside touch, placed just below an
 * anchor view. The constructor inflates the layout and sets the text; showBelow measures the
 * content and then shows the popup offset from the anchor.
 */
package com.baidu.eureka.page.home.master;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v4.widget.PopupWindowCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.eureka.R;
import com.baidu.eureka.page.common.SizedPopupWindow;
import com.baidu.eureka.tools.utils.DisplayUtils;

public class TipPopupWindow extends SizedPopupWindow {
    private Context context;
    private TextView contentView;

    public TipPopupWindow(Context context, String content) {
        super(context);
        this.context = context;

        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        // The background is transparent, so only the inflated layout is seen.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View view = LayoutInflater.from(context).inflate(R.layout.layout_master_popup_view,
                null, false);
        contentView = (TextView) view.findViewById(R.id.content_view);
        contentView.setText(content);
        setContentView(view);
    }

    public void showBelow(@NonNull View anchor) {
        View contentView = getContentView();
        // Measures the content before showing it, using specs that toMeasureSpec builds from the
        // popup's width and height.
        contentView.measure(toMeasureSpec(getWidth()), toMeasureSpec(getHeight()));

        int yOffset = DisplayUtils.dpToPx(context, 5.0F);
        // The popup is shifted 5dp down and 9dp toward the start side relative to the anchor; both
        // offsets are converted to pixels for the screen density.
        int xOffset = -DisplayUtils.dpToPx(context, 9.0F);

        PopupWindowCompat.showAsDropDown(this, anchor, xOffset,
                yOffset, Gravity.START);
    }
}
