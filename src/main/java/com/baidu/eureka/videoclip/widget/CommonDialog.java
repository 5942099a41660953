/*
 * Shows a dialog with a title, a message with an optional icon above it, and one or two buttons.
 * Each setter stores its value in a field and also updates the matching view once the views exist.
 * onCreate inflates the layout, looks the views up, and then replays the stored values through the
 * same setters, so values set before the dialog is first shown are kept. A button tap notifies the
 * ButtonClickListener and then dismisses the dialog. Setters return this, so calls can be chained.
 */
package com.baidu.eureka.videoclip.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.eureka.videoclip.R;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

@Instrumented
public class CommonDialog extends Dialog implements View.OnClickListener {
    public static final String TAG = "CommonDialog";
    private String titleText;
    private String contentText;
    private String leftText;
    private String rightText;
    private ButtonClickListener listener;
    /**
     * The view fields stay null until onCreate. Setters check them to decide whether to update the
     * screen or only remember the value.
     */
    private TextView contentView;
    private Button leftButton;
    private Button rightButton;
    /**
     * Zero means no icon. onCreate checks this to choose between plain text and text with an icon.
     */
    private int iconRes;
    private TextView titleView;
    /**
     * This is applied to the message view only in onCreate, so setGravity has an effect only when
     * it is called before the dialog is first created. The default is left-aligned.
     */
    private int gravity = Gravity.LEFT;

    /**
     * Uses the dialog style from resources and the cancel defaults from initWindow.
     */
    public CommonDialog(Context context) {
        super(context, R.style.CommonDialogStyle);
        initWindow();
    }

    public CommonDialog setContentText(String text) {
        contentText = text;
        if (contentView != null) {
            contentView.setText(text);
        }

        return this;
    }

    public CommonDialog setContentRes(@StringRes int textRes) {
        // Resolves the string now so the text survives until onCreate replays it, because the
        // replay works on Strings only.
        contentText = getContext().getString(textRes);
        if (contentView != null) {
            contentView.setText(textRes);
        }

        return this;
    }

    public CommonDialog setTitleText(String text) {
        titleText = text;
        if (titleView != null) {
            titleView.setText(titleText);
            titleView.setVisibility(View.VISIBLE);
        }

        return this;
    }

    public CommonDialog setTitleRes(@StringRes int textRes) {
        titleText = getContext().getString(textRes);
        if (titleView != null) {
            titleView.setText(titleText);
            titleView.setVisibility(View.VISIBLE);
        }

        return this;

    }

    /**
     * Places the icon above the message as a top compound drawable at its intrinsic size. The icon
     * id is kept so onCreate can apply it again.
     */
    public CommonDialog setContentWithIcon(String text, @DrawableRes int icon) {
        contentText = text;
        iconRes = icon;
        if (contentView != null) {
            contentView.setText(text);
            Drawable drawable = getContext().getResources().getDrawable(icon);
            contentView.setCompoundDrawablesWithIntrinsicBounds(
                    null, drawable, null, null);
        }

        return this;
    }

    /**
     * Overrides the cancelable default that initWindow sets in every constructor.
     */
    public CommonDialog setCancelableFlag(boolean cancelable) {
        setCancelable(cancelable);

        return this;
    }

    public CommonDialog setContentWithIconRes(@StringRes int textRes, @DrawableRes int icon) {
        contentText = getContext().getString(textRes);
        iconRes = icon;
        if (contentView != null) {
            contentView.setText(textRes);
            Drawable drawable = getContext().getResources().getDrawable(icon);
            contentView.setCompoundDrawablesWithIntrinsicBounds(
                    null, drawable, null, null);
        }

        return this;
    }

    /**
     * A null or empty label hides that button instead of showing a blank one. For example,
     * setButtonTexts("", "OK") leaves only the right button visible.
     */
    public CommonDialog setButtonTexts(String left, String right) {
        leftText = left;
        rightText = right;

        if (leftButton != null) {
            if (TextUtils.isEmpty(left)) {
                leftButton.setVisibility(View.GONE);
            } else {
                leftButton.setVisibility(View.VISIBLE);
                leftButton.setText(left);
            }
        }

        if (rightButton != null) {
            if (TextUtils.isEmpty(right)) {
                rightButton.setVisibility(View.GONE);
            } else {
                rightButton.setVisibility(View.VISIBLE);
                rightButton.setText(right);
            }
        }

        return this;
    }

    public CommonDialog setButtonTexts(@StringRes int textLeft, @StringRes int textRight) {
        setButtonTexts(getContext().getString(textLeft), getContext().getString(textRight));

        return this;
    }

    /**
     * Single-button mode uses the right button and hides the left one. The right button's
     * visibility is not changed, and leftText is not cleared, so a left label stored earlier makes
     * onCreate show both buttons again.
     */
    public CommonDialog setSingleButtonText(String text) {
        rightText = text;
        if (leftButton != null) {
            leftButton.setVisibility(View.GONE);
        }

        if (rightButton != null) {
            rightButton.setText(text);
        }

        return this;
    }

    public CommonDialog setSingleButtonRes(@StringRes int textRes) {
        rightText = getContext().getString(textRes);
        if (leftButton != null) {
            leftButton.setVisibility(View.GONE);
        }

        if (rightButton != null) {
            rightButton.setText(rightText);
        }

        return this;
    }

    public CommonDialog setClickListener(ButtonClickListener listener) {
        this.listener = listener;

        return this;
    }

    public CommonDialog setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    @Override
    public void onClick(View v) {
        // The Xray enter and exit calls bracket the whole handler for tracing. Any new click logic
        // belongs between them.
        XrayTraceInstrument.enterViewOnClick(this, v);
        if (v.getId() == R.id.btn_dialog_left) {
            if (listener != null) {
                listener.onLeftClick();
            }
        } else if (v.getId() == R.id.btn_dialog_right) {
            if (listener != null) {
                listener.onRightClick();
            }
        }
        // Runs after a click on either button, even when no listener is set, so callers do not
        // need to close the dialog themselves.
        dismiss();
        XrayTraceInstrument.exitViewOnClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Dims what lies behind the dialog at 0.7 on the window's 0 (no dim) to 1 (fully dark)
        // scale.
        params.dimAmount = 0.7f;
        getWindow().setAttributes(params);

        contentView = (TextView) findViewById(R.id.text_dialog_content);
        contentView.setGravity(gravity);
        titleView = (TextView) findViewById(R.id.text_dialog_title);
        leftButton = (Button) findViewById(R.id.btn_dialog_left);
        rightButton = (Button) findViewById(R.id.btn_dialog_right);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);


        // Replays the values stored before creation. The views are now non-null, so each setter
        // updates them.
        if (iconRes == 0) {
            setContentText(contentText);
        } else {
            setContentWithIcon(contentText, iconRes);
        }

        setTitleText(titleText);

        // An empty or null left label selects single-button mode, which puts the stored right
        // label on the right button.
        if (TextUtils.isEmpty(leftText)) {
            setSingleButtonText(rightText);
        } else {
            setButtonTexts(leftText, rightText);
        }
    }

    private void initWindow() {
        // By default the dialog can be cancelled with the back key and by touching outside it.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    public interface ButtonClickListener {
        void onLeftClick();

        void onRightClick();
    }

    public static class Factory {
        public CommonDialog create(Context context) {
            return new CommonDialog(context);
        }
    }

    /**
     * Lets callers choose another theme while still applying the initWindow cancel defaults.
     */
    public CommonDialog(Context context, int themeResId) {
        super(context, themeResId);
        initWindow();
    }

    protected CommonDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initWindow();
    }
}
