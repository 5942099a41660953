/*
 * A bottom-anchored dialog with five sliders for white, blur, red, eye and face levels, all
 * handled by this one listener. Callers store start values as fractions with setInitialLevels, and
 * onStart turns them into slider positions each time the dialog starts. Those setProgress calls
 * flow through onProgressChanged, which updates the matching label and notifies the
 * FaceLevelListener. While a slider is dragged, every other row and the container background are
 * hidden, and both come back when the drag ends; the background is kept in a field between the two
 * calls.
 */
package com.baidu.ugc.beauty.panel;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.ugc.R;
import com.baidu.ugc.utils.DisplayUtils;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

@Instrumented
public class BeautyFaceDialog extends Dialog  implements SeekBar.OnSeekBarChangeListener{

    private SeekBar whiteLevelSeekBar;
    private TextView whiteLevelText;
    private SeekBar blurLevelSeekBar;
    private TextView blurLevelText;
    private SeekBar redLevelSeekBar;
    private TextView redLevelText;
    private SeekBar eyeLevelSeekBar;
    private TextView eyeLevelText;
    private SeekBar faceLevelSeekBar;
    private TextView faceLevelText;
    /**
     * Rows are direct children of this container; the drag-time hiding compares each child with
     * the dragged seek bar's parent.
     */
    private ViewGroup contentContainer;
    /**
     * Holds the container background from drag start until drag end, so it is only meaningful
     * between those two calls.
     */
    private Drawable savedBackground;
    /**
     * Start values as fractions of each slider's maximum, set by setInitialLevels and applied in
     * onStart.
     */
    private float initialWhite;
    private float initialBlur;
    private float initialRed;
    private float initialEye;
    private float initialFace;
    private Activity activity;
    /**
     * Receives each slider's integer progress; onFilterIndexChanged and onBeautyModeChanged are
     * not called from this dialog.
     */
    public interface FaceLevelListener {
        void onFilterIndexChanged(int index);
        void onWhiteLevelChanged(int level);
        void onBlurLevelChanged(int level);
        void onFaceLevelChanged(int level);
        void onRedLevelChanged(int level);
        void onEyeLevelChanged(int level);
        void onBeautyModeChanged(int isOpen);
    }

    private FaceLevelListener listener;

    public BeautyFaceDialog(Activity activity) {
        super(activity,  R.style.ugc_capture_dialog);
        this.activity = activity;
    }

    private void bindViews() {
        contentContainer = (ViewGroup) findViewById(R.id.ar_face_content);
        whiteLevelSeekBar = (SeekBar) findViewById(R.id.beautiful_seekbar_whitelevel);
        whiteLevelText = (TextView) findViewById(R.id.beautiful_num_whitelevel);
        // All five seek bars share this dialog as their listener, and onProgressChanged tells them
        // apart by reference.
        whiteLevelSeekBar.setOnSeekBarChangeListener(this);
        blurLevelSeekBar = (SeekBar) findViewById(R.id.beautiful_seekbar_blurelevel);
        blurLevelText = (TextView) findViewById(R.id.beautiful_num_blurelevel);
        blurLevelSeekBar.setOnSeekBarChangeListener(this);
        redLevelSeekBar = (SeekBar) findViewById(R.id.beautiful_seekbar_redlevel);
        redLevelText = (TextView) findViewById(R.id.beautiful_num_redlevel);
        redLevelSeekBar.setOnSeekBarChangeListener(this);
        eyeLevelSeekBar = (SeekBar) findViewById(R.id.beautiful_seekbar_eyelevel);
        eyeLevelText = (TextView) findViewById(R.id.beautiful_num_eyelevel);
        eyeLevelSeekBar.setOnSeekBarChangeListener(this);
        faceLevelSeekBar = (SeekBar) findViewById(R.id.beautiful_seekbar_facelevel);
        faceLevelText = (TextView) findViewById(R.id.beautiful_num_facelevel);
        faceLevelSeekBar.setOnSeekBarChangeListener(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ugc_capture_face_layout_debug);
        setCanceledOnTouchOutside(true);
        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.ugc_capture_dialog_animation);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = DisplayUtils.getScreenWidth(activity);
        // Height follows the layout content, while the width spans the full screen.
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        bindViews();
    }

    public void setBeautyLevel(int beautyLevel) {
    }

    public void setFilterIndex(int filterIndex) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        XrayTraceInstrument.enterSeekBarOnProgressChanged(seekBar, progress, fromUser);
        // Dispatches by identity against the five bound seek bars; any other seek bar is ignored
        // apart from the tracing.
        if (seekBar == whiteLevelSeekBar) {
            whiteLevelText.setText(String.valueOf(progress));
            // Labels always update; the listener is notified only when one has been set.
            if (listener != null) {
                listener.onWhiteLevelChanged(progress);
            }
        } else if (seekBar == blurLevelSeekBar) {
            blurLevelText.setText(String.valueOf(progress));
            if (listener != null) {
                listener.onBlurLevelChanged(progress);
            }
        } else if (seekBar == redLevelSeekBar) {
            redLevelText.setText(String.valueOf(progress));
            if (listener != null) {
                listener.onRedLevelChanged(progress);
            }
        } else if (seekBar == eyeLevelSeekBar) {
            eyeLevelText.setText(String.valueOf(progress));
            if (listener != null) {
                listener.onEyeLevelChanged(progress);
            }
        } else if (seekBar == faceLevelSeekBar) {
            faceLevelText.setText(String.valueOf(progress));
            if (listener != null) {
                listener.onFaceLevelChanged(progress);
            }
        }
        XrayTraceInstrument.exitSeekBarOnProgressChanged();
    }

    @Override
    protected void onStart() {
        // Fraction times maximum, truncated: 0.6 with a maximum of 100 gives 60. This runs on
        // every start, so these values overwrite whatever position the sliders were left at.
        whiteLevelSeekBar.setProgress((int) (initialWhite * whiteLevelSeekBar.getMax()));
        blurLevelSeekBar.setProgress((int) (initialBlur * blurLevelSeekBar.getMax()));
        redLevelSeekBar.setProgress((int) (initialRed * redLevelSeekBar.getMax()));
        eyeLevelSeekBar.setProgress((int) (initialEye * eyeLevelSeekBar.getMax()));
        faceLevelSeekBar.setProgress((int) (initialFace * faceLevelSeekBar.getMax()));
        super.onStart();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        XrayTraceInstrument.enterSeekBarOnStartTrackingTouch(seekBar);
        // The row holding the dragged bar must be a direct child of contentContainer, or it is
        // hidden as well.
        View parent = (View) seekBar.getParent();
        savedBackground = contentContainer.getBackground();
        int count = contentContainer.getChildCount();
        // Clearing the background and setting the other rows' alpha to zero leaves only the
        // dragged row visible.
        contentContainer.setBackground(null);
        for (int i = 0; i < count; i++) {
            View subView = contentContainer.getChildAt(i);
            if (subView != parent) {
                subView.setAlpha(0.f);
            }
        }
        XrayTraceInstrument.exitSeekBarOnStartTrackingTouch();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        XrayTraceInstrument.enterSeekBarOnStopTrackingTouch(seekBar);
        int count = contentContainer.getChildCount();
        // Restores every row to full opacity, including the dragged one, and puts back the
        // background saved at drag start.
        contentContainer.setBackground(savedBackground);
        for (int i = 0; i < count; i++) {
            contentContainer.getChildAt(i).setAlpha(1.f);
        }
        XrayTraceInstrument.exitSeekBarOnStopTrackingTouch();
    }

    public void setListener(FaceLevelListener listener) {
        this.listener = listener;
    }

    /**
     * Values are fractions of each slider's maximum and take effect at the next onStart.
     */
    public void setInitialLevels(float whiteLevel, float blurLevel, float redLevel, float eyeLevel, float faceLevel) {
        initialWhite = whiteLevel;
        initialBlur = blurLevel;
        initialRed = redLevel;
        initialEye = eyeLevel;
        initialFace = faceLevel;
    }
}
