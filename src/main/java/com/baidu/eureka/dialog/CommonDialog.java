/*
 * A confirmation dialog with one or two buttons, set up through chained setters. Each setter
 * stores its value in a field. Once onCreate has looked up the views, the setter also writes the
 * value straight to its view. onCreate replays the stored values through the same setters, so
 * configuration works whether it comes before or after the dialog is shown. A click on either
 * button dismisses the dialog first, then tells the registered ClickListener which side was
 * pressed.
 */
package com.baidu.eureka.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.eureka.tools.utils.ScreenUtils;
import com.baidu.eureka.R;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

@Instrumented
public class CommonDialog extends Dialog implements View.OnClickListener {

    public static final String TAG = "CommonDialog";

    /**
     * These stay null until onCreate runs, which is why every setter checks them before touching a
     * view.
     */
    private TextView titleView, contentView;
    private Button rightButton, leftButton;
    private View dividerView;
    private String title, contentText, leftText, rightText;
    private ClickListener clickListener;
    /**
     * Styled content. While it is non-null, onCreate shows it instead of contentText, even if a
     * string setter ran later.
     */
    private SpannableStringBuilder content;
    /**
     * Drawable resource ids. A value of 0 means no icon, and that makes onCreate pick the setter
     * without an icon.
     */
    private int contentIconRes, titleIconRes;
    /**
     * Applied to the content view only in onCreate, so setGravity has no effect once the dialog
     * has been created.
     */
    private int gravity = Gravity.LEFT;

    public CommonDialog(Context context) {
        // Applies the dialog style. The protected constructor below leaves the theme to the
        // platform default.
        super(context, R.style.CommonDialogStyle);
        init();
    }

    protected CommonDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    public CommonDialog(Context context, int theme) {
        super(context, theme);
        init();
    }

    /**
     * 设置 内容居中，居左等
     *
     * @param gravity 居中用Gravity.CENTER
     */
    public CommonDialog setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /**
     * This field is never cleared, so the spannable content keeps priority over plain text set
     * afterwards.
     */
    public CommonDialog setContent(SpannableStringBuilder builder) {
        this.content = builder;
        if (contentView != null) {
            contentView.setText(builder);
        }
        return this;
    }

    public CommonDialog setContent(String content) {
        this.contentText = content;
        if (contentView != null) {
            contentView.setText(content);
        }
        return this;
    }

    /**
     * Stores the resolved string so onCreate can replay it as plain text.
     */
    public CommonDialog setContent(@StringRes int content) {
        this.contentText = getContext().getString(content);
        if (contentView != null) {
            contentView.setText(content);
        }
        return this;
    }

    public CommonDialog setContent(String content, @DrawableRes int iconRes) {
        this.contentText = content;
        this.contentIconRes = iconRes;
        if (contentView != null) {
            contentView.setText(content);
            // The icon is drawn above the text, at its intrinsic size.
            contentView.setCompoundDrawablesWithIntrinsicBounds(null, getContext().getResources().getDrawable(iconRes), null, null);
        }
        return this;
    }

    public CommonDialog setContent(@StringRes int content, @DrawableRes int iconRes) {
        this.contentText = getContext().getString(content);
        this.contentIconRes = iconRes;
        if (contentView != null) {
            contentView.setText(content);
            contentView.setCompoundDrawablesWithIntrinsicBounds(null, getContext().getResources().getDrawable(iconRes), null, null);
        }
        return this;
    }

    public CommonDialog setTitle(String title) {
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public CommonDialog setTitle(String title, @DrawableRes int iconRes) {
        this.title = title;
        this.titleIconRes = iconRes;
        if (titleView != null) {
            titleView.setText(title);
            // An iconRes of 0 leaves the title with no top drawable.
            titleView.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
            titleView.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public CommonDialog setTitle(@StringRes int title, @DrawableRes int iconRes) {
        this.title = getContext().getString(title);
        setTitle(this.title, iconRes);
        return this;
    }

    public CommonDialog setTitleRes(@StringRes int title) {
        this.title = getContext().getString(title);
        setTitle(this.title);
        return this;
    }

    /**
     * A null or empty label hides that button with GONE. For example, ("", "OK") leaves only the
     * right button.
     */
    public CommonDialog setButtons(String left, String right) {
        leftText = left;
        rightText = right;
        if (leftButton != null) {
            if (TextUtils.isEmpty(leftText)) {
                leftButton.setVisibility(View.GONE);
            } else {
                leftButton.setVisibility(View.VISIBLE);
                leftButton.setText(leftText);
            }
        }
        if (rightButton != null) {
            if (TextUtils.isEmpty(rightText)) {
                rightButton.setVisibility(View.GONE);
            } else {
                rightButton.setVisibility(View.VISIBLE);
                rightButton.setText(rightText);
            }
        }
        return this;
    }

    public CommonDialog setButtons(@StringRes int leftBtnStringRes, @StringRes int rightBtnRes) {
        setButtons(getContext().getString(leftBtnStringRes), getContext().getString(rightBtnRes));
        return this;
    }

    /**
     * Wraps setCancelable so the call can be chained like the other setters.
     */
    public CommonDialog setCancelableFlag(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    /**
     * Single-button form: hides the left button and sets only the right label, leaving the right
     * button's visibility as it was.
     */
    public CommonDialog setRightButton(String right) {
        this.rightText = right;
        if (leftButton != null) {
            leftButton.setVisibility(View.GONE);
        }
        if (rightButton != null) {
            rightButton.setText(right);
        }
        return this;
    }

    public CommonDialog setRightButton(@StringRes int rightStringRes) {
        this.rightText = getContext().getString(rightStringRes);
        if (leftButton != null) {
            leftButton.setVisibility(View.GONE);
        }
        if (rightButton != null) {
            rightButton.setText(rightText);
        }
        return this;
    }

    public CommonDialog setClickListener(ClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    @Override
    public void onClick(View view) {
        XrayTraceInstrument.enterViewOnClick(this, view);
        // Dismisses before calling back, so the listener runs after the dialog has closed. An id
        // that matches neither button only dismisses.
        dismiss();
        if (view.getId() == R.id.btn_dialog_left) {
            if (clickListener != null) {
                clickListener.onLeftClick();
            }
        } else if (view.getId() == R.id.btn_dialog_right) {
            if (clickListener != null) {
                clickListener.onRightClick();
            }
        }
        XrayTraceInstrument.exitViewOnClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_common);

        // Dims the background to 0.7 and sets the width to seven tenths of the screen. The
        // division happens first: 1080 gives 108 * 7 = 756 px, and 1079 gives 107 * 7 = 749.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount = 0.7f;
        lp.width = ScreenUtils.getScreenWidth(getContext()) / 10 * 7;
        getWindow().setAttributes(lp);

        // The views must be looked up before the replay below, because the setters write only to
        // non-null views.
        contentView = (TextView) findViewById(R.id.text_dialog_content);
        contentView.setGravity(gravity);
        titleView = (TextView) findViewById(R.id.text_dialog_title);
        leftButton = (Button) findViewById(R.id.btn_dialog_left);
        rightButton = (Button) findViewById(R.id.btn_dialog_right);
        dividerView = findViewById(R.id.line_divider);

        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);

        // Spannable content wins. Otherwise contentIconRes chooses the setter, and a null
        // contentText still goes through setContent(String).
        if (content != null) {
            setContent(content);
        } else {
            if (contentIconRes == 0) {
                setContent(contentText);
            } else {
                setContent(contentText, contentIconRes);
            }
        }
        // An empty title hides the title view instead of leaving a blank row.
        if (!TextUtils.isEmpty(title)) {
            if (titleIconRes == 0) {
                setTitle(title);
            } else {
                setTitle(title, titleIconRes);
            }
        } else {
            titleView.setVisibility(View.GONE);
        }

        // With no left label, the divider is made INVISIBLE, so it keeps its space, and only the
        // right label is set.
        if (TextUtils.isEmpty(leftText)) {
            setRightButton(rightText);
            dividerView.setVisibility(View.INVISIBLE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
            setButtons(leftText, rightText);
        }
    }

    /**
     * Shared by every constructor: by default the back key or a touch outside the dialog cancels
     * it.
     */
    private void init() {
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
    }

    /**
     * Called after the dialog has already been dismissed.
     */
    public interface ClickListener {
        void onLeftClick();

        void onRightClick();
    }

    public static class DialogFactory {
        /**
         * Returns a dialog built with the dialog style and the default cancel settings.
         */
        public CommonDialog create(Context context) {
            return new CommonDialog(context);
        }
    }
}
