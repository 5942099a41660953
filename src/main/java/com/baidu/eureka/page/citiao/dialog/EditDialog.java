/*
 * Shows one bottom-anchored edit sheet at a time: full width, with content 228dp tall. getInstance
 * returns a dialog held in a static field, and dismiss or cancel clear that field so the next call
 * builds a fresh one. Touches that reach the dialog itself go to a gesture detector whose fling
 * listener can close it. The upload button fetches celebrity info, then starts video capture and
 * closes the sheet.
 */
package com.baidu.eureka.page.citiao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.baidu.eureka.R;
import com.baidu.eureka.network.CelebrityInfoV2;
import com.baidu.eureka.page.authentication.AuthAccountManager;
import com.baidu.eureka.tools.utils.DisplayUtils;
import com.baidu.eureka.videoclip.CaptureUtils;

public class EditDialog extends Dialog {

    /**
     * Kept so getInstance can tell whether the shared dialog was built for the caller's context.
     */
    private Context context;

    private static EditDialog instance;

    private GestureDetector gestureDetector;

    /**
     * Lazily creates one shared dialog. A new dialog is built when dismiss or cancel has cleared the
     * instance, or when the caller's context differs from the one the shared dialog was built with.
     */
    public static EditDialog getInstance(Context context) {
        if (instance == null || instance.context != context) {
            synchronized (EditDialog.class) {
                if (instance == null || instance.context != context) {
                    instance = new EditDialog(context);
                }
            }
        }

        return instance;
    }

    public EditDialog(Context context) {
        super(context, R.style.MessageDetailDialogStyle);

        this.context = context;

        initView();
    }

    @Override
    public void cancel() {
        super.cancel();
        // Clearing the static reference makes the next getInstance call build a new dialog instead
        // of returning this closed one.
        if (instance != null) {
            instance = null;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (instance != null) {
            instance = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector's result is ignored, so the event still goes through normal Dialog
        // handling.
        gestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    private void initView() {
        View view = getLayoutInflater().inflate(R.layout.layout_citiao_normal_edit_dialog, null);

        // This must come before reading the layout params: the view was inflated without a parent,
        // so it only gets params once the window attaches it.
        setContentView(view);

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = DisplayUtils.dpToPx(context, 228f);
        view.setLayoutParams(layoutParams);

        WindowManager.LayoutParams wlp = getWindow().getAttributes();
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wlp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(wlp);

        gestureDetector = new GestureDetector(context, new FlingDismissListener(this));

        view.findViewById(R.id.upload_video_btn).setOnClickListener(v -> {
            // Capture starts and the dialog closes only when the account manager calls back with
            // the info, which is cast to CelebrityInfoV2.
            AuthAccountManager.getInstance().getCelebrityInfo(info -> {
                CaptureUtils.startFreedomCapture(context, (CelebrityInfoV2) info);
                dismiss();
            });
        });
    }
}
