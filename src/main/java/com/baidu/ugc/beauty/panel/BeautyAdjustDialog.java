/*
 * A bottom-anchored dialog with two sliders, one for beauty level and one for thin-face level,
 * whose changes go to a BeautyAdjustCallback. The sliders and their labels are bound in onCreate.
 * Each slider gets its own listener class, which reads this dialog's package-private callback and
 * label fields. The level setters move the sliders, which sends the new value through those
 * listeners to the callback.
 */
package com.baidu.ugc.beauty.panel;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.ugc.R;
import com.baidu.ugc.utils.DisplayUtils;

public class BeautyAdjustDialog extends Dialog {

    /**
     * Read directly by the slider listeners; while it is null, slider changes are neither reported
     * nor shown in the labels.
     */
    BeautyAdjustCallback callback;
    private SeekBar beautySeekBar;
    private SeekBar thinFaceSeekBar;
    TextView beautyLevelText;
    TextView thinFaceLevelText;
    private float initialWhite;
    private float initialBlur;
    private float initialRed;
    private float initialEye;
    private float initialFace;
    private Activity activity;

    public BeautyAdjustDialog(Activity activity) {
        super(activity, R.style.ugc_capture_dialog);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ugc_capture_face_layout);
        setCanceledOnTouchOutside(true);
        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.ugc_capture_dialog_animation);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = DisplayUtils.getScreenWidth(activity);
        // The dialog takes 22% of the screen height, truncated; a 2000 px screen gives 440 px.
        lp.height = (int) (DisplayUtils.getScreenHeight(activity) * 0.22);
        dialogWindow.setAttributes(lp);
        bindViews();
    }

    private void bindViews() {
        beautySeekBar = (SeekBar) findViewById(R.id.ugc_beautiful_seekbar);
        beautyLevelText = (TextView) findViewById(R.id.ugc_beautiful_num);
        thinFaceSeekBar = (SeekBar) findViewById(R.id.ugc_thin_face_seekbar);
        thinFaceLevelText = (TextView) findViewById(R.id.ugc_thin_face_num);
        beautySeekBar.setOnSeekBarChangeListener(new BeautyLevelSeekBarListener(this));
        thinFaceSeekBar.setOnSeekBarChangeListener(new ThinFaceLevelSeekBarListener(this));
    }

    /**
     * Does nothing until onCreate has bound the sliders; after that, setProgress triggers the
     * listener, which reports the level to the callback.
     */
    public void setThinFaceLevel(int thinFaceLevel) {
        if (thinFaceSeekBar != null) {
            thinFaceSeekBar.setProgress(thinFaceLevel);
        }
    }

    public void setBeautyLevel(int beautyLevel) {
        if (beautySeekBar != null) {
            beautySeekBar.setProgress(beautyLevel);
        }
    }

    public void setInitialLevels(float whiteLevel, float blurLevel, float redLevel, float eyeLevel, float faceLevel) {
        initialWhite = whiteLevel;
        initialBlur = blurLevel;
        initialRed = redLevel;
        initialEye = eyeLevel;
        initialFace = faceLevel;
    }

    public void setCallback(BeautyAdjustCallback callback) {
        this.callback = callback;
    }

    /**
     * Receives slider progress as raw integers in the seek bar's range.
     */
    public interface BeautyAdjustCallback {
        void onBeautyLevelChanged(int level);
        void onThinFaceChanged(int level);
    }
}
