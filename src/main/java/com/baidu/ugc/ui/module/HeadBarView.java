/*
 * Top bar of the recording screen that holds a camera switch, a close button and a
 * CountDownSelectView, with taps forwarded to one CountDownListener. The children come from a
 * layout inflated by whichever constructor runs. The timer selector is shown only when the SDK
 * start data lists the timer button. Tapping the selector advances its delay, which
 * CountDownSelectView stores in CaptureDelay, and then tells the listener and passes a tip string
 * for the new choice. The record lifecycle methods hide or show the switch and reset the timer.
 */
package com.baidu.ugc.ui.module;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.ugc.R;
import com.baidu.ugc.UgcSdk;
import com.baidu.ugc.utils.FileUtils;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

/**
 * 录制页头部区域
 * <p>
 * 用于显示倒计时，前后切换等
 *
 */
@Instrumented
public class HeadBarView extends RelativeLayout implements View.OnClickListener {
    /**
     * Children are inflated by every constructor.
     */
    private ImageView switchButton;

    private CountDownSelectView countDownSelect;

    private ImageView closeButton;

    private CountDownListener listener;

    public HeadBarView(Context context) {
        super(context);
        initViews(context);
    }

    public HeadBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public HeadBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // Inflated against this view with attachToRoot false, so the root gets RelativeLayout
        // params from its XML attributes, and then added once below.
        View view = LayoutInflater.from(context).inflate(R.layout.ugc_capture_header_bar_layout, this, false);

        switchButton = (ImageView) view.findViewById(R.id.ugc_capture_switch);
        countDownSelect = (CountDownSelectView) view.findViewById(R.id.ugc_capture_countdown);
        closeButton = (ImageView) view.findViewById(R.id.ugc_capture_close);
        switchButton.setOnClickListener(this);
        countDownSelect.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        // Without a timer entry in the start data, the selector keeps the layout's own visibility.
        if (UgcSdk.getInstance().getStartData().getCameraBtns() != null
                && UgcSdk.getInstance().getStartData().getCameraBtns().contains("timer")) {
            countDownSelect.setVisibility(VISIBLE);
        }
        this.addView(view);
    }

    @Override
    public void onClick(View v) {
        XrayTraceInstrument.enterViewOnClick(this, v);
        int id = v.getId();
        if (id == R.id.ugc_capture_close) {
            if (listener != null) {
                listener.onClose();
            }
        } else if (id == R.id.ugc_capture_switch) {
            // The switch is disabled before the callback, and only setSwitchCameraEnable(true)
            // turns it back on.
            setSwitchCameraEnable(false);
            if (listener != null) {
                listener.onSwitchCamera();
            }
        } else if (id == R.id.ugc_capture_countdown) {
            // With no listener the tap does nothing, not even advancing the delay. Otherwise the
            // selection moves first, so the tip describes the new option: from position 0 it moves
            // to 1 and the tip is the string for position 1.
            if (listener != null) {
                countDownSelect.advanceSelection();
                listener.onCountDownFinished();
                listener.onCountDownTip(getCountDownTip());
            }
        }
        XrayTraceInstrument.exitViewOnClick();
    }

    /**
     * Maps positions 0, 1 and 2 to their tip strings; a null selector or any other position gives
     * an empty string.
     */
    private String getCountDownTip(){
        if (countDownSelect == null) {
            return "";
        }
        String tip = "";
        if(countDownSelect.getSelectedPosition() == 0){
            tip = FileUtils.getString(R.string.ugc_capture_countdown_close);
        } else if(countDownSelect.getSelectedPosition() == 1){
            tip = FileUtils.getString(R.string.ugc_capture_countdown_three);
        } else if(countDownSelect.getSelectedPosition() == 2){
            tip = FileUtils.getString(R.string.ugc_capture_countdown_six);
        }
        return tip;
    }

    public void showSwitch() {
        switchButton.setVisibility(VISIBLE);
    }

    public void hideSwitch() {
        switchButton.setVisibility(GONE);
    }

    public void resetCountDown() {
        if (countDownSelect != null) {
            countDownSelect.resetSelection();
        }
    }

    public void setListener(CountDownListener listener) {
        this.listener = listener;
    }

    public interface CountDownListener {
        void onClose();

        void onSwitchCamera();

        void onCountDownFinished();

        void onCountDownTip(String tip);
    }

    public void onRecordStop() {
        hideSwitch();
    }

    /**
     * Pausing returns the timer to its first option, which also sets the stored delay to 0.
     */
    public void onRecordPause() {
        resetCountDown();
    }

    public void onRecordFinish() {
        showSwitch();
    }

    public void setSwitchCameraEnable(boolean switchable) {
        switchButton.setEnabled(switchable);
    }
}
