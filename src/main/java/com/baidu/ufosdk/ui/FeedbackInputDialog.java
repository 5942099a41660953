/*
 * Builds, entirely in code, a dialog with a title, a message, a text field preloaded with
 * initialText and two side-by-side text buttons. onCreate removes the window title and background,
 * then calls buildLayout. buildLayout stacks the views in a RelativeLayout using BELOW rules. Each
 * button click passes the field's current text to the registered FeedbackInputDialogCallback. A
 * MaxLengthTextWatcher caps the field at 200 characters.
 */
package com.baidu.ufosdk.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.eureka.R;
import com.baidu.ufo.UfoConfig;
import com.baidu.ufosdk.util.StringResources;
import com.baidu.ufosdk.util.ViewUtil;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

/**
 * FeedbackInputDialog用于用户主动触发的输入框
 * 
 */
@Instrumented
public class FeedbackInputDialog extends Dialog {

    /**
     * These dimension resource ids serve only as view ids. They let the BELOW rules refer to each
     * view and let the click listener tell the two buttons apart. None of them is read as a size
     * here.
     */
    private final int contentInsetRes = R.dimen.abc_action_bar_content_inset_with_nav;
    private final int heightRes = R.dimen.abc_action_bar_default_height_material;
    private final int paddingEndRes = R.dimen.abc_action_bar_default_padding_end_material;
    private final int paddingStartRes = R.dimen.abc_action_bar_default_padding_start_material;
    private final int elevationRes = R.dimen.abc_action_bar_elevation_material;
    private final int iconPaddingRes = R.dimen.abc_action_bar_icon_vertical_padding_material;
    private final int overflowPaddingEndRes = R.dimen.abc_action_bar_overflow_padding_end_material;
    
    private String initialText = "";
    /**
     * Package-visible because MaxLengthTextWatcher reads and rewrites this field's text.
     */
    EditText inputEdit;
    private Context context;
    /**
     * Stays null until setCallback is called, and every button click calls into it.
     */
    private FeedbackInputDialogCallback callback;

    public FeedbackInputDialog(Context context, String initialText) {
        super(context);
        this.context = context;
        this.initialText = initialText;
    }

    /**
     * Ends with setContentView, so it has to run after requestWindowFeature in onCreate.
     */
    private void buildLayout() {
        GradientDrawable frameDrawable = new GradientDrawable();
        frameDrawable.setColor(UfoConfig.dialogBackgroundColor);
        // Gives the frame 4dp corners in the configured dialog colour. The transparent window
        // background set in onCreate lets these corners show.
        frameDrawable.setCornerRadius(ViewUtil.dpToPx(context, 4));

        RelativeLayout mainFrame = new RelativeLayout(context);
        mainFrame.setId(contentInsetRes);
        mainFrame.setBackgroundDrawable(frameDrawable);

        TextView tvTitle = new TextView(context);
        tvTitle.setId(overflowPaddingEndRes);
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setTextSize(18);
        tvTitle.getPaint().setFakeBoldText(true);
        tvTitle.setText(StringResources.get("38"));
        tvTitle.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams lpTitle = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        lpTitle.setMargins(ViewUtil.dpToPx(context, 10), ViewUtil.dpToPx(context, 20), ViewUtil.dpToPx(context, 10), 0);
        lpTitle.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mainFrame.addView(tvTitle, lpTitle);

        TextView tvMsg = new TextView(context);
        tvMsg.setId(heightRes);
        tvMsg.setTextColor(Color.BLACK);
        tvMsg.setTextSize(15);
        tvMsg.setText(StringResources.get("39"));
        tvMsg.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams lpMsg = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        lpMsg.setMargins(ViewUtil.dpToPx(context, 20), ViewUtil.dpToPx(context, 20), ViewUtil.dpToPx(context, 20), 0);
        lpMsg.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lpMsg.addRule(RelativeLayout.BELOW, tvTitle.getId());
        mainFrame.addView(tvMsg, lpMsg);

        int round = ViewUtil.dpToPx(context, 4);
        int strokeColor = Color.parseColor("#2E3135");
        int fillColor = Color.parseColor("#FFFFFF");

        GradientDrawable inputFrameDrawable = new GradientDrawable();
        inputFrameDrawable.setColor(fillColor);
        inputFrameDrawable.setCornerRadius(round);
        inputFrameDrawable.setStroke(1, strokeColor);

        inputEdit = new EditText(context);
        inputEdit.setId(paddingEndRes);
        inputEdit.setTextSize(15);
        // An empty initialText leaves the field blank so the hint shows. Otherwise the cursor goes
        // after the last character, e.g. index 5 for "hello".
        if (this.initialText.length() > 0) {
            inputEdit.setText(initialText);
            inputEdit.setSelection(initialText.length());
        }
        inputEdit.setHint(StringResources.get("41"));
        inputEdit.setBackgroundDrawable(inputFrameDrawable);
        inputEdit.setPadding(ViewUtil.dpToPx(context, 3), ViewUtil.dpToPx(context, 3), ViewUtil.dpToPx(context, 3), ViewUtil.dpToPx(context, 3));
        // The field is full width minus 25dp on each side, fixed at 35dp tall, and placed directly
        // under the message.
        RelativeLayout.LayoutParams lpEdit = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewUtil.dpToPx(context, 35));
        lpEdit.addRule(RelativeLayout.BELOW, tvMsg.getId());
        lpEdit.setMargins(ViewUtil.dpToPx(context, 25), ViewUtil.dpToPx(context, 10), ViewUtil.dpToPx(context, 25), ViewUtil.dpToPx(context, 5));
        mainFrame.addView(inputEdit, lpEdit);

        LinearLayout buttonFrame = new LinearLayout(context);
        buttonFrame.setId(paddingStartRes);
        buttonFrame.setOrientation(LinearLayout.HORIZONTAL);
        buttonFrame.setBackgroundColor(Color.TRANSPARENT);
        buttonFrame.setGravity(Gravity.CENTER);

        TextView btn1 = new TextView(context);
        btn1.setId(elevationRes);
        btn1.setText(StringResources.get("36"));
        btn1.setTextColor(ViewUtil.createColorStateList(UfoConfig.buttonTextColor, UfoConfig.buttonPressedTextColor,
                UfoConfig.buttonTextColor, UfoConfig.buttonTextColor));
        btn1.setBackgroundColor(Color.TRANSPARENT);
        btn1.setTextSize(17);
        btn1.setGravity(Gravity.CENTER);
        btn1.setOnClickListener(new FeedbackInputDialogClickListener());
        // Both buttons get weight 1, so the divider-split row gives them equal shares of its
        // width.
        LinearLayout.LayoutParams lpb1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpb1.weight = 1;
        buttonFrame.addView(btn1, lpb1);

        View line = new View(context);
        // A 0.8dp-wide grey divider between the buttons, starting 10dp below the top of the row.
        LinearLayout.LayoutParams lpLine = new LinearLayout.LayoutParams(ViewUtil.dpToPx(context, 0.8f),
                ViewGroup.LayoutParams.MATCH_PARENT);
        lpLine.setMargins(0, ViewUtil.dpToPx(context, 10), 0, 0);
        line.setBackgroundColor(0xff999999);
        buttonFrame.addView(line, lpLine);

        TextView btn2 = new TextView(context);
        btn2.setId(iconPaddingRes);
        btn2.setText(StringResources.get("37"));
        btn2.setTextColor(ViewUtil.createColorStateList(UfoConfig.buttonTextColor, UfoConfig.buttonPressedTextColor, UfoConfig.buttonTextColor, UfoConfig.buttonTextColor));
        btn2.setBackgroundColor(Color.TRANSPARENT);
        btn2.setTextSize(17);

        btn2.setGravity(Gravity.CENTER);
        btn2.setOnClickListener(new FeedbackInputDialogClickListener());
        LinearLayout.LayoutParams lpb2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpb2.weight = 1;
        buttonFrame.addView(btn2, lpb2);

        // The 50dp button row hangs below the input field and forms the bottom of the dialog.
        RelativeLayout.LayoutParams lpButtons = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewUtil.dpToPx(context, 50));
        lpButtons.addRule(RelativeLayout.BELOW, inputEdit.getId());
        mainFrame.addView(buttonFrame, lpButtons);

        setContentView(mainFrame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The watcher is attached after initialText has been set. A preloaded text longer than 200
        // characters is therefore only cut at the first later edit.
        XrayTraceInstrument.addTextChangedListener(inputEdit, new MaxLengthTextWatcher(this));
    }

    /**
     * Shared by both buttons, each call using the field's text at the moment of the click. The
     * first button added (id elevationRes) calls onSecondChoice, and the second (id
     * iconPaddingRes) calls onFirstChoice. Other ids do nothing.
     */
    @Instrumented
    private class FeedbackInputDialogClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            XrayTraceInstrument.enterViewOnClick(this, v);
            switch (v.getId()) {
            case elevationRes:
                callback.onSecondChoice(inputEdit.getText().toString());
                break;

            case iconPaddingRes:
                callback.onFirstChoice(inputEdit.getText().toString());
                break;

            default:
                break;
            }
            XrayTraceInstrument.exitViewOnClick();
        }

    }

    /**
     * Receives the field's text when a button is tapped. This class never calls dismiss, so the
     * callback decides what happens next.
     */
    public interface FeedbackInputDialogCallback {
        public void onFirstChoice(String initialText);

        public void onSecondChoice(String initialText);
    }

    /**
     * Replaces any earlier callback. Set it before the user can tap a button.
     */
    public void setCallback(FeedbackInputDialogCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before content is added, and
        // buildLayout adds the content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        // A BitmapDrawable with no bitmap draws nothing, so only the rounded frame is visible.
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        buildLayout();
    }
}
