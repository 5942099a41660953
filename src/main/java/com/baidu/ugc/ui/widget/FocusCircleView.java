/*
 * Focus indicator view that draws the camera_focus bitmap near its center and animates it
 * shrinking from 3x to 1x over 500 ms when shown. show() builds the scale AnimatorSet once and
 * reuses it, cancelling any running scale or fade animation before restarting. The started flag is
 * set by show() and read through isStarted(); hide() makes the view invisible and cancels both
 * animations. A FocusAnimatorListener holding this view is attached to the scale animation.
 */
package com.baidu.ugc.ui.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.baidu.ugc.R;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayBitmapInstrument;

/** 对焦框控件，包含动画展示 */
@Instrumented
public class FocusCircleView extends View {

    private Paint paint;

    private AnimatorSet scaleAnimator;

    /**
     * Not assigned anywhere in this class; hide and show cancel it only when it is non-null and
     * running.
     */
    ObjectAnimator fadeAnimator;

    private Bitmap focusBitmap;

    /**
     * Stroke width in pixels given to the paint.
     */
    private int strokeWidth = 4;

    // 动画是否启动
    boolean started = false;

    public FocusCircleView(Context context) {
        super(context);
        initPaint(context);
    }

    public FocusCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public FocusCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    // 隐藏控件
    public void hide() {
        // INVISIBLE keeps the view's layout space, unlike GONE.
        setVisibility(View.INVISIBLE);
        // 如果不是null说明已经初始化过
        if (null != scaleAnimator && scaleAnimator.isRunning()) {
            scaleAnimator.cancel();
        }
        if (null != fadeAnimator && fadeAnimator.isRunning()) {
            fadeAnimator.cancel();
        }
    }

    // 对焦效果是否已经启动了
    public boolean isStarted() {
        return started;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Places the bitmap's top-left corner 80 px up and left of the view center. Example: a
        // 400x400 view draws it at (120, 120).
        canvas.drawBitmap(focusBitmap, getWidth() / 2 - 80, getHeight() / 2 - 80, paint);
    }

    private void initPaint(Context context) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        int focusColor = Color.parseColor("#ffffffff");
        paint.setColor(focusColor);
        paint.setStrokeWidth(strokeWidth);
        // The view starts fully transparent, and show() animates only the scale, not the alpha.
        setAlpha(0f);
        // The bitmap is decoded once per view, through the Xray instrumentation wrapper.
        focusBitmap = XrayBitmapInstrument.decodeResource(context.getResources(), R.drawable.camera_focus);
    }

    // 启动对焦框的缩放动画
    public void show() {
        // Set before the animation starts, so isStarted reports true right away.
        started = true;
        if (scaleAnimator == null) {
            // 对焦框展示，从大到小
            ObjectAnimator scaleXMove = ObjectAnimator.ofFloat(this, "scaleX", 3f, 2f, 1f);
            ObjectAnimator scaleYMove = ObjectAnimator.ofFloat(this, "scaleY", 3f, 2f, 1f);
            scaleAnimator = new AnimatorSet();
            // Scale X and Y run together, so the shrink keeps its proportions.
            scaleAnimator.play(scaleXMove).with(scaleYMove);
            scaleAnimator.setInterpolator(new LinearInterpolator());
            // Linear over 500 ms through 3x, 2x and 1x, so each half takes 250 ms.
            scaleAnimator.setDuration(500);
            // Added only when the set is first built, so repeated show() calls do not stack
            // listeners.
            scaleAnimator.addListener(new FocusAnimatorListener(this));
        } else {
            // A running animation is cancelled before the restart below.
            if (scaleAnimator.isRunning()) {
                scaleAnimator.cancel();
            }
            if (null != fadeAnimator && fadeAnimator.isRunning()) {
                fadeAnimator.cancel();
            }
        }
        // Restarts from 3x every time, whether the set was just built or reused.
        scaleAnimator.start();
    }

}
