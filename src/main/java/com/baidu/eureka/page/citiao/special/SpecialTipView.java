/*
 * Shows a notice banner of up to two lines that appears by growing from zero height and hides
 * itself after fifteen seconds. It registers on RxBus when constructed. Events 6000 and 6002 call
 * showTip or showTip4Video, which record the tip type and a running count of repeats. showMessage
 * then sets the text, restarts the hide timer and posts event 6001. Owners must call detach to
 * cancel the timer, reset the count and unregister from the bus.
 */
package com.baidu.eureka.page.citiao.special;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;

import com.baidu.eureka.library.ksplayer.utils.DisplayUtils;
import com.baidu.eureka.rxbus.RxBus;
import com.baidu.eureka.rxbus.Subscribe;

public class SpecialTipView extends AppCompatTextView {
    /**
     * Delay before hideRunnable collapses the banner; each new message restarts it.
     */
    private static final int HIDE_DELAY_MS = 15000;

    private void initView() {
        int paddingHorizontal = DisplayUtils.dpToPx(getContext(), 15.0F);
        int paddingVertical = DisplayUtils.dpToPx(getContext(), 7.5f);
        setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        setBackgroundColor(Color.parseColor("#2A2B47"));
        setTextColor(Color.parseColor("#9495AB"));
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.31f);
        setMaxLines(2);
        setEllipsize(TextUtils.TruncateAt.END);
        // Height 0 keeps the view laid out but not shown; setHeightVisible switches between 0 and
        // WRAP_CONTENT.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        // Assigned before registering on the bus, so an event that arrives at once finds a
        // runnable to schedule. Firing also resets the repeat count, so the next tip starts from
        // one.
        hideRunnable = () -> {
            updateTipState(TipType.NONE, true);
            setHeightVisible(false);
        };
        RxBus.getInstance().register(this);
    }

    public void detach() {
        removeCallbacks(hideRunnable);
        updateTipState(TipType.NONE, true);
        RxBus.getInstance().unregister(this);
    }

    //xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx TextView Method START xxxxxxxxxxxxxxxxxxx//
    public void setText(String s) {
        // This overload is blocked for callers; showMessage uses super.setText to get past it.
        throw new RuntimeException("SpecialTipView not support this method! Send RxBus event『EVENT_HOME_SHOW_TIP』 to use showTip(TipType) instead.");
    }

    //xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx TextView Method END xxxxxxxxxxxxxxxxxxxx//


    public SpecialTipView(Context context) {
        this(context, null);
    }

    public SpecialTipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpecialTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void setHeightVisible(boolean visible) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // Edits the current layout params in place, so the view must already have params from
        // initView or from its parent.
        layoutParams.height = visible ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
        setLayoutParams(layoutParams);
    }

    @Subscribe(eventKey = 6000)
    public void showTip(TipType type) {
        switch (type) {
            case AUTH_SUBMIT:
                updateTipState(type, false);
                showMessage("名片资料已提交，72小时内会审核完成，请耐心等待");
                break;
            case AUTH_ING:
                updateTipState(type, false);
                showMessage("您提交的版本正在审核中，请耐心等待");
                break;
            case AUTH_FAILED:
                updateTipState(type, false);
                showMessage("您有一个审核未通过版本，请在\"消息\"中查看");
                break;
            case PUBLISH_VIDEO:
                updateTipState(type, false);
                // The count appears only from the second repeat on: one upload has no number, and
                // a second PUBLISH_VIDEO in a row inserts 2条.
                showMessage("您发布的" + (tipCount > 1 ? tipCount + "条" : "") + "内容已开始上传，请在\"我的\"页面查看发布状态");
                break;
            case PUBLISH_IMG:
            // Image and audio share a message but are separate types, so alternating between them
            // keeps tipCount at 1.
            case PUBLISH_AUDIO:
                updateTipState(type, false);
                showMessage("您发布的" + (tipCount > 1 ? tipCount + "条" : "") + "内容已上传成功，请在\"我的\"页面查看审核状态");
                break;
            case NONE:
            default:
                updateTipState(type, true);
                break;
        }
    }

    @Subscribe(eventKey = 6002)
    public void showTip4Video() {
        updateTipState(TipType.PUBLISH_VIDEO, false);
        showMessage("您发布的" + (tipCount > 1 ? tipCount + "条" : "") + "内容已开始上传，请在\"我的\"页面查看发布状态");
    }

    public enum TipType {
        AUTH_SUBMIT,
        AUTH_ING,
        AUTH_FAILED,
        PUBLISH_VIDEO,
        PUBLISH_AUDIO,
        PUBLISH_IMG,
        NONE
    }

    private TipType tipType = TipType.NONE;
    private int tipCount = 0;

    /**
     * With isNone the state resets to NONE and zero. Otherwise repeating the current type
     * increments the count and any other type restarts it at 1, so IMG, IMG, VIDEO gives 1, 2, 1.
     */
    private void updateTipState(TipType type, boolean isNone) {
        if (isNone) {
            tipType = TipType.NONE;
            tipCount = 0;
        } else {
            if (tipType == type) {
                tipCount++;
            } else {
                tipCount = 1;
            }
            tipType = type;
        }
    }


    private Runnable hideRunnable;

    private void showMessage(String str) {
        super.setText(str);
        // Removing before posting keeps a single pending hide, timed from the latest message.
        removeCallbacks(hideRunnable);
        setHeightVisible(true);
        postDelayed(hideRunnable, HIDE_DELAY_MS);
        RxBus.getInstance().post(6001);
    }

}
