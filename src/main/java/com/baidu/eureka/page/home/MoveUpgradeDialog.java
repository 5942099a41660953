/*
 * Builds a dismissable prompt with a partly coloured subtitle, an upgrade button and a close
 * button. onCreate inflates the layout, dims the screen behind it, fixes the width at 331dp, binds
 * the views and logs a show event. The upgrade button logs a click, hands off to
 * MoveUpgradeHelper.openBaike and dismisses. Showing and throttling are driven by
 * MoveUpgradeHelper.
 */
package com.baidu.eureka.page.home;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.eureka.R;
import com.baidu.eureka.statistics.Statistics;
import com.baidu.eureka.tools.utils.DisplayUtils;

public class MoveUpgradeDialog extends Dialog {
    public MoveUpgradeDialog(@NonNull Context context) {
        this(context, 0);
    }

    public MoveUpgradeDialog(@NonNull Context context, int themeResId) {
        // The themeResId argument is not passed on; every instance uses
        // R.style.UpgradeDialogStyle.
        super(context, R.style.UpgradeDialogStyle);
        // Both the back key and a touch outside the window close the dialog.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    private TextView upgradeButton;
    private ImageView closeButton;
    private TextView subtitleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_move_upgrade_dialog);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Darkens the content behind the dialog to 65 percent of full dim.
        params.dimAmount = 0.65f;
        params.width = DisplayUtils.dpToPx(getContext(), 331f);
        getWindow().setAttributes(params);

        upgradeButton = findViewById(R.id.upgrade_btn);
        closeButton = findViewById(R.id.close_btn);
        subtitleView = findViewById(R.id.sub_title);
        subtitleView.setText(buildSubtitle());
        upgradeButton.setOnClickListener(v -> {
            Statistics.onClick("move_upgrade_dialog_click");
            MoveUpgradeHelper.openBaike(getContext());
            dismiss();
        });

        closeButton.setOnClickListener(v -> dismiss());

        Statistics.onShow("move_upgrade_dialog_show");
    }

    /**
     * Colours the last 8 characters, so upgrade_subtitle must be at least 8 characters long or
     * setSpan gets a negative start. For example, a 20-character string is coloured over indices
     * 12 to 20. SPAN_EXCLUSIVE_INCLUSIVE would also colour text later appended at the end.
     */
    private SpannableStringBuilder buildSubtitle() {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append(getContext().getString(R.string.upgrade_subtitle));
        // Highlight the last 8 characters of the subtitle
        stringBuilder.setSpan(
                new ForegroundColorSpan(Color.parseColor("#6487FA")),
                stringBuilder.length() - 8,
                stringBuilder.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return stringBuilder;
    }
}
