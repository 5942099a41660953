/*
 * Draws an indeterminate spinner as a single stroked arc whose angles come from two infinite
 * ObjectAnimators. The rotation animator drives currentGlobalAngle and the sweep animator drives
 * currentSweepAngle through the two Property adapters, whose setters store the value and
 * invalidate so draw repaints with it. The growing flag and baseAngle, changed only in
 * advanceStep, decide whether the arc's head or tail is moving. The animators run while the view
 * is attached and visible, and the running flag guards against starting or stopping them twice.
 */
package com.baidu.eureka.library.ksplayer.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

public class LoadingProgressBar extends View {

    private static final int sweepDuration = 800; // ms
    private static final int rotationDuration = 1800; // ms
    /**
     * Stroke thickness in dp, converted to pixels in the constructor.
     */
    private static final int strokeWidthDp = 3;
    /**
     * Shortest arc drawn. The sweep animator's end value subtracts it twice, so the drawn length
     * stays between this and 360 minus it.
     */
    private static final int minSweepAngle = 60; // degrees
    private final RectF arcBounds = new RectF();
    private static final Interpolator linearInterpolator = new LinearInterpolator();
    private static final Interpolator accelerateInterpolator = new AccelerateDecelerateInterpolator();
    private ObjectAnimator rotationAnimator;
    private ObjectAnimator sweepAnimator;
    private Property<LoadingProgressBar, Float> angleProperty;
    private Property<LoadingProgressBar, Float> sweepProperty;
    private float currentGlobalAngle;
    private float currentSweepAngle;
    /**
     * Subtracted from the rotation angle in draw and advanced in advanceStep, so each new cycle
     * starts further around the circle.
     */
    private float baseAngle;
    private Paint paint;
    private boolean running;
    private int color;
    private float strokeWidth;
    /**
     * True while the arc's leading edge extends; false while its trailing edge catches up.
     */
    private boolean growing = true;

    public LoadingProgressBar(Context context) {
        this(context, null);
    }

    public LoadingProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Converts 3dp to pixels, for example 6 px at density 2.
        strokeWidth = strokeWidthDp * context.getResources().getDisplayMetrics().density;
        color = context.getResources().getColor(android.R.color.white);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(color);

        angleProperty = new GlobalAngleProperty(this, Float.class, "angle");
        sweepProperty = new SweepAngleProperty(this, Float.class, "arc");
        initAnimators();
    }

    private void initAnimators() {
        // Given a single value, ObjectAnimator animates from the property's current value,
        // initially 0, up to 360.
        rotationAnimator = ObjectAnimator.ofFloat(this, angleProperty, 360f);
        rotationAnimator.setInterpolator(linearInterpolator);
        rotationAnimator.setDuration(rotationDuration);
        rotationAnimator.setRepeatMode(ObjectAnimator.RESTART);
        rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE);

        // The sweep runs up to 240 degrees, so the arc length in draw spans 60 to 300.
        sweepAnimator = ObjectAnimator.ofFloat(this, sweepProperty, 360f - minSweepAngle * 2);
        sweepAnimator.setInterpolator(accelerateInterpolator);
        sweepAnimator.setDuration(sweepDuration);
        sweepAnimator.setRepeatMode(ObjectAnimator.RESTART);
        sweepAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        sweepAnimator.addListener(new SweepAnimatorListener(this));

    }

    private void startAnimation() {
        // Both onAttachedToWindow and onVisibilityChanged call this, so the flag keeps running
        // animators from being started again.
        if (isRunning()) {
            return;
        }
        running = true;
        rotationAnimator.start();
        sweepAnimator.start();
        invalidate();
    }

    private void stopAnimation() {
        if (!isRunning()) {
            return;
        }
        running = false;
        rotationAnimator.cancel();
        sweepAnimator.cancel();
        invalidate();
    }

    private boolean isRunning() {
        return running;
    }

    final void advanceStep() {
        // The assignment flips growing and tests the new value, so baseAngle moves only on every
        // second call, when growing becomes true. For example, 300 becomes (300 + 120) % 360 = 60.
        if (growing = !growing)
            baseAngle = (baseAngle + minSweepAngle * 2) % 360;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        float globalAngleOffset = currentGlobalAngle - baseAngle;
        float swipeAngle = currentSweepAngle;
        float startAngle = globalAngleOffset;
        // While growing, the start follows the rotation and the length is sweep plus 60, rising
        // from 60 at sweep 0 to 300 at sweep 240.
        float sweepAngle = swipeAngle + minSweepAngle * 1f;
        if (!growing) {
            // While shrinking, the start advances by the sweep and the length is 300 minus it. At
            // sweep 0 this equals the growing phase's final 300, then it closes to 60 at sweep
            // 240.
            startAngle += swipeAngle;
            sweepAngle = 360f - swipeAngle - minSweepAngle * 1f;
        } else {
            paint.setColor(color);
        }
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint);
    }

    private static int blendColors(int color1, int color2, float ratio) {
        final float inverseRatio = 1f - ratio;
        float r = (Color.red(color2) * ratio) + (Color.red(color1) * inverseRatio);
        float g = (Color.green(color2) * ratio) + (Color.green(color1) * inverseRatio);
        float b = (Color.blue(color2) * ratio) + (Color.blue(color1) * inverseRatio);
        return Color.argb(255, (int) r, (int) g, (int) b);
    }

    public float getCurrentGlobalAngle() {
        return currentGlobalAngle;
    }

    public void setCurrentGlobalAngle(float currentGlobalAngle) {
        this.currentGlobalAngle = currentGlobalAngle;
        invalidate();
    }

    public float getCurrentSweepAngle() {
        return currentSweepAngle;
    }

    public void setCurrentSweepAngle(float currentSweepAngle) {
        this.currentSweepAngle = currentSweepAngle;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        startAnimation();
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Insets the bounds by half the stroke plus 0.5 px so the round stroke is not clipped at
        // the view edges. With a 6 px stroke and a width of 100, the arc spans 3.5 to 96.5.
        arcBounds.left = (strokeWidth / 2f) + 0.5f;
        arcBounds.right = w - (strokeWidth / 2f) - 0.5f;
        arcBounds.top = (strokeWidth / 2f) + 0.5f;
        arcBounds.bottom = h - (strokeWidth / 2f) - 0.5f;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Any visibility other than VISIBLE stops both animators, and becoming visible restarts
        // them.
        if (visibility == VISIBLE) {
            startAnimation();
        } else {
            stopAnimation();
        }
    }

}
