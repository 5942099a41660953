/*
 * A confirmation dialog with a title, body text and up to two buttons, configured through
 * chainable setters before or after it is shown. Each setter stores its value in a field and also
 * writes it to the view if the layout exists. onCreate inflates the layout, finds the views and
 * replays the stored values, so calls to show() and to the setters can come in any order.
 * normalStyle picks between two button rows. A click first dismisses the dialog and then reports
 * left or right to the optional callback.
 */
package com.baidu.eureka.page.user.reminder;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.eureka.R;
import com.baidu.eureka.tools.utils.ScreenUtils;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

@Instrumented
public class ReminderDialog extends Dialog implements View.OnClickListener {

    public static final String TAG = "ReminderDialog";
    /**
     * Optional. When it is null, a click only dismisses the dialog.
     */
    private ReminderDialogCallback callback;

    /**
     * The view fields stay null until onCreate runs, which is why every setter checks them before
     * use.
     */
    private TextView contentView;
    private TextView titleView;
    private Button leftButton, rightButton;
    private TextView normalLeftView, normalRightView;
    private View lineView, spaceView;
    private View dividerView;

    private String headerText;
    private String contentText;
    /**
     * When set, onCreate shows it in place of contentText and makes its links tappable.
     */
    private SpannableString spannableContent;
    private String leftText;
    private String rightText;

    /**
     * 是否使用普通的按钮样式
     */
    private boolean normalStyle = true;

    /**
     * Uses the app's common dialog theme. Every constructor calls initDialog, so the dialog starts
     * cancelable and closes on an outside touch.
     */
    public ReminderDialog(Context context) {
        super(context, R.style.CommonDialogStyle);
        initDialog();
    }

    public ReminderDialog(Context context, int themeResId) {
        super(context, themeResId);
        initDialog();
    }

    protected ReminderDialog(Context context, boolean cancelable,
                             OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initDialog();
    }

    @Override
    public void onClick(View v) {
        XrayTraceInstrument.enterViewOnClick(this, v);
        dismiss();
        // The styled button and the plain button on each side lead to the same callback method.
        // dismiss() has already run by the time the callback fires.
        if (v.getId() == R.id.btn_dialog_left || v.getId() == R.id.btn_dialog_normal_left) {
            if (callback != null) {
                callback.onLeftClick();
            }
        } else if (v.getId() == R.id.btn_dialog_right || v.getId() == R.id.btn_dialog_normal_right) {
            if (callback != null) {
                callback.onRightClick();
            }
        }
        XrayTraceInstrument.exitViewOnClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_reminder_dialog);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the content behind the dialog to 70 percent.
        lp.dimAmount = 0.7f;
        // The width is 70 percent of the screen width, and the division happens first. For
        // example, 1080 / 10 * 7 = 756 px, and 1085 also gives 108 * 7 = 756.
        lp.width = ScreenUtils.getScreenWidth(getContext()) / 10 * 7;
        getWindow().setAttributes(lp);
        contentView = (TextView) findViewById(R.id.text_dialog_content);
        titleView = (TextView) findViewById(R.id.text_dialog_title);
        leftButton = (Button) findViewById(R.id.btn_dialog_left);
        rightButton = (Button) findViewById(R.id.btn_dialog_right);
        lineView = findViewById(R.id.reminder_line);
        spaceView = findViewById(R.id.reminder_space);
        normalLeftView = (TextView) findViewById(R.id.btn_dialog_normal_left);
        normalRightView = (TextView) findViewById(R.id.btn_dialog_normal_right);
        dividerView = findViewById(R.id.btn_center_divider);
        normalLeftView.setOnClickListener(this);
        normalRightView.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        // Replays values stored by setters called before show(); with no stored header, the title
        // is hidden.
        if (!TextUtils.isEmpty(headerText)) {
            setHeaderText(headerText);
        } else {
            titleView.setVisibility(View.GONE);
        }
        // Runs even when both labels are null, which hides every button of the active style.
        setButtonTexts(leftText, rightText);
        // Links in the spannable text only respond to taps once LinkMovementMethod is installed.
        if (spannableContent != null) {
            setSpannableContent(spannableContent);
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
        } else if (!TextUtils.isEmpty(contentText)) {
            setContentText(contentText);
        }
    }

    private void initDialog() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    public ReminderDialog setDismissible(boolean dismissible) {
        setCancelable(dismissible);
        return this;
    }

    public ReminderDialog setButtonTextRes(@StringRes int left, @StringRes int right) {
        setButtonTexts(getContext().getString(left), getContext().getString(right));
        return this;
    }

    /**
     * Stores both labels and sets visibility for the current style. In normal style the center
     * divider stays visible only when both labels are non-empty. For example, left null and right
     * "OK" shows only the right view, with no divider. The other style's views are always hidden.
     * Before onCreate the views are null, so only the fields change.
     */
    public ReminderDialog setButtonTexts(String left, String right) {
        leftText = left;
        rightText = right;
        if (normalStyle) {
            setViewVisible(dividerView, true);
            if (TextUtils.isEmpty(left)) {
                setViewVisible(normalLeftView, false);
                setViewVisible(dividerView, false);
            } else {
                setViewVisible(normalLeftView, true);
                if (normalLeftView != null) {
                    normalLeftView.setText(left);
                }
            }
            if (TextUtils.isEmpty(right)) {
                setViewVisible(normalRightView, false);
                setViewVisible(dividerView, false);
            } else {
                setViewVisible(normalRightView, true);
                if (normalRightView != null) {
                    normalRightView.setText(right);
                }
            }
            setViewVisible(lineView, true);
            setViewVisible(leftButton, false);
            setViewVisible(rightButton, false);
            setViewVisible(spaceView, false);
        } else {
            if (TextUtils.isEmpty(left)) {
                setViewVisible(leftButton, false);
            } else {
                setViewVisible(leftButton, true);
                if (leftButton != null) {
                    leftButton.setText(left);
                }
            }

            if (TextUtils.isEmpty(right)) {
                setViewVisible(rightButton, false);
            } else {
                setViewVisible(rightButton, true);
                if (rightButton != null) {
                    rightButton.setText(right);
                }
            }
            setViewVisible(spaceView, true);
            setViewVisible(lineView, false);
            setViewVisible(dividerView, false);
            setViewVisible(normalLeftView, false);
            setViewVisible(normalRightView, false);
        }
        return this;
    }

    /**
     * @param normalStyle if true: 显示普通样式的按钮和分割线，隐藏两侧的按钮; if false: 隐藏普通样式的按钮, 显示两侧的按钮.
     */
    public void setNormalStyle(boolean normalStyle) {
        // The value is only stored here. It takes effect at the next setButtonTexts call,
        // including the one in onCreate.
        this.normalStyle = normalStyle;
    }

    public ReminderDialog setSpannableContent(SpannableString spannableContent) {
        this.spannableContent = spannableContent;
        if (contentView != null) {
            contentView.setText(this.spannableContent);
        }
        return this;
    }

    public ReminderDialog setContentText(String contentText) {
        this.contentText = contentText;
        if (contentView != null) {
            contentView.setText(contentText);
        }
        return this;
    }

    public ReminderDialog setContentTextRes(@StringRes int contentTextRes) {
        // Also stores the resolved string, so onCreate can replay it after the view exists.
        this.contentText = getContext().getString(contentTextRes);
        if (contentView != null) {
            contentView.setText(contentTextRes);
        }
        return this;
    }

    private void setViewVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public ReminderDialog setMessageRes(@StringRes int res) {
        return setMessage(getContext().getString(res));
    }

    public ReminderDialog setMessage(String message) {
        // Produces a single-button dialog: the message becomes the right button's label, and the
        // left button and divider are hidden.
        return setButtonTexts(null, message);
    }

    public ReminderDialog setHeaderTextRes(@StringRes int res) {
        this.headerText = getContext().getString(res);
        return setHeaderText(headerText);
    }

    /**
     * Makes the title visible even for an empty string, whereas onCreate hides an empty title.
     */
    public ReminderDialog setHeaderText(String headerText) {
        this.headerText = headerText;
        if (titleView != null) {
            titleView.setText(headerText);
            titleView.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public ReminderDialog setCallback(ReminderDialogCallback callback) {
        this.callback = callback;
        return this;
    }

    public interface ReminderDialogCallback {
        void onLeftClick();

        void onRightClick();
    }

    public static class ReminderDialogFactory {
        /**
         * Builds a dialog with the default theme and cancel settings.
         */
        public ReminderDialog create(Context context) {
            return new ReminderDialog(context);
        }
    }
}
