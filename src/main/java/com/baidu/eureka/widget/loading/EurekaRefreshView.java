/*
 * Draws three coloured dots on one horizontal line at mid-height. While animating, it sweeps each
 * dot between the left edge, the centre and the right edge on its own looping keyframe track.
 * Layout copies the real size into width and height and re-spreads the dots. If autoPlay was set
 * from XML, layout and re-attachment start the loop, and detachment cancels it. Each dot's
 * animator writes its x and invalidates, and onDraw paints whatever positions the points hold;
 * cancelling the set makes RefreshCancelListener put the dots back at rest, and setRadius spreads
 * or merges the idle dots about the centre.
 */
package com.baidu.eureka.widget.loading;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;
import com.baidu.eureka.R;

public class EurekaRefreshView extends View {
    /**
     * Cap for setRadius and fallback for the radius attribute, in pixels.
     */
    private static final float defaultRadius = 12;

    enum PointType {
        FIRST, SECOND, THIRD
    }
    /**
     * Mutable state of one dot: x changes while animating, and radius changes through setRadius.
     */
    class Point {
        PointType type;
        float x;
        float radius;
        int color;

        Point(PointType type, float x, float radius, int color) {
            this.x = x;
            this.radius = radius;
            this.color = color;
            this.type = type;
        }
    }
    /**
     * Size in pixels used until the first layout, after which onLayout overwrites it with the
     * view's real size; width is package-visible because RefreshCancelListener reads it.
     */
    float width = 132;
    private float height = 12;

    private AnimatorSet animatorSet;
    /**
     * Stays 0 unless the radius attribute or setRadius sets it; it is both every dot's radius and
     * the inset of the outer dots from the edges.
     */
    float radius = 0;
    /**
     * Keeps onAttachedToWindow from starting autoPlay before width is known.
     */
    private boolean laidOut;
    private int leftColor = Color.parseColor("#C882FB");
    private int middleColor = Color.parseColor("#46D5F8");
    private int rightColor = Color.parseColor("#428DED");
    private Paint paint;

    private boolean autoPlay = false;

    Point firstPoint;
    Point secondPoint;
    Point thirdPoint;

    private Path path = new Path();

    public EurekaRefreshView(Context context) {
        this(context, null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A detach cancels and drops the set, so this rebuilds the loop when an autoPlay view that
        // was already laid out is attached again.
        if (laidOut && autoPlay) {
            startAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawPoint(canvas, firstPoint);
        drawPoint(canvas, secondPoint);
        drawPoint(canvas, thirdPoint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (changed) {
            // Only a real size change re-spreads the dots; firstPoint stays at radius, which does
            // not depend on width.
            if (width != getWidth() || height != getHeight()) {
                width = getWidth();
                height = getHeight();
                secondPoint.x = width / 2;
                thirdPoint.x = width - radius;
                laidOut = true;

                if (autoPlay) {
                    startAnimation();
                }
            }
        }
    }

    public EurekaRefreshView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void drawPoint(Canvas canvas, Point point) {
        paint.setColor(point.color);
        // Every dot uses height / 2 as its centre y, so only x differs between them.
        canvas.drawCircle(point.x, height / 2, point.radius, paint);
    }

    private void initPoints() {
        laidOut = false;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(1);
        // Resting spread: left dot touching the left edge, middle one centred, right one touching
        // the right edge. Runs after the attributes are read, so the parsed colours and radius are
        // used.
        firstPoint = new Point(PointType.FIRST, radius , radius, leftColor);
        secondPoint = new Point(PointType.SECOND, width / 2, radius, middleColor);
        thirdPoint = new Point(PointType.THIRD, width - radius, radius, rightColor);
    }

    private void pauseAnimation() {
        if (animatorSet != null && animatorSet.isStarted()) {
            animatorSet.pause();
        }
    }

    private void resumeAnimation() {
        if (animatorSet != null && animatorSet.isPaused()) {
            animatorSet.resume();
        }
    }

    public void startAnimation() {
        // Built lazily; stopAnimation nulls it, so a start after a stop gets a fresh set with new
        // animators and a new cancel listener.
        if (animatorSet == null) {
            animatorSet = new AnimatorSet();
        }
        // A running set is left as it is, so repeated calls add no more animators.
        if (!animatorSet.isStarted()) {
            animatorSet.playTogether(createAnimator(firstPoint),
                    createAnimator(secondPoint),
                    createAnimator(thirdPoint));
            animatorSet.addListener(new RefreshCancelListener(this));
            animatorSet.start();
        }
    }

    public EurekaRefreshView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray arr = context.getTheme().obtainStyledAttributes(attrs,
                    R.styleable.EurekaRefreshView,
                    defStyleAttr, 0);
            if (arr != null) {
                // Only attributes present in the XML appear among these indices, so absent ones
                // keep the field defaults.
                for (int i = 0; i < arr.getIndexCount(); ++i) {
                    int attr = arr.getIndex(i);
                    if (attr == R.styleable.EurekaRefreshView_radius) {
                        radius = arr.getDimension(i, defaultRadius);
                    } else if (attr == R.styleable.EurekaRefreshView_leftColor) {
                        leftColor = arr.getColor(i, leftColor);
                    } else if (attr == R.styleable.EurekaRefreshView_middleColor) {
                        middleColor = arr.getColor(i, middleColor);
                    } else if (attr == R.styleable.EurekaRefreshView_rightColor) {
                        rightColor = arr.getColor(i, rightColor);
                    } else if (attr == R.styleable.EurekaRefreshView_autoPlay) {
                        autoPlay = arr.getBoolean(i, false);
                    }
                }
                arr.recycle();
            }
        }
        initPoints();
    }

    /**
     * The argument is treated as a diameter: it is halved, then capped at defaultRadius.
     */
    public void setRadius(int radius) {
        this.radius = radius / 2.0f;
        if (this.radius > defaultRadius) {
            this.radius  = defaultRadius;
        }
        firstPoint.radius
                = secondPoint.radius
                = thirdPoint.radius = this.radius;

        // Only idle dots move here; while the set runs, the animators own x.
        if (animatorSet == null || !animatorSet.isStarted()) {
            float factor = this.radius / defaultRadius;
            // With width 132: setRadius(24) gives radius 12, factor 1, ms 54, so the dots sit at
            // 12, 66 and 120. setRadius(20) gives radius 10, factor 0.83, ms 46.7 then 38.9, so
            // 27.1, 66 and 104.9. setRadius(12) gives ms 30, which is below 33, so all three merge
            // at 66.
            float ms = (width / 2 - this.radius) * factor;
            if (ms < width / 4) {
                ms = 0;
            } else {
                ms *= factor;
            }
            // Keeps the outer dots inside the view, at most touching the edges.
            if (ms > width / 2 - this.radius) {
                ms = width / 2 - this.radius;
            }
            firstPoint.x = width / 2 - ms;
            thirdPoint.x = width / 2 + ms;
            invalidate();
        }
    }

    /**
     * The path crosses the diagonal at each sixth, matching the six gaps between the seven
     * keyframes in createAnimator. Straight stretches keep linear timing, and each curve reshapes
     * one two-step move, here 0 to 1 to 2 and then 2 to 1 to 0. Below API 21 the given linear
     * interpolator is returned.
     */
    private Interpolator buildFirstInterpolator(Interpolator baseInterpolator) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The shared path field is reset because each builder redraws it from scratch.
            path.reset();
            path.moveTo(0, 0);
            path.lineTo(1.0f/ 6, 1.0f/ 6);
            path.cubicTo(2.0f/6, 0.5f, 2.0f/6, 1.0f/6, 3.0f/6, 0.5f);
            path.lineTo(4.0f/6, 4.0f/6);
            path.cubicTo(5.0f/6, 1, 5.0f/6, 4.0f/6, 1, 1);
            return new PathInterpolator(path);
        }
        return baseInterpolator;
    }

    private Interpolator buildSecondInterpolator(Interpolator baseInterpolator) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            path.reset();
            path.moveTo(0, 0);
            // The curves cover the 1 to 2 move at the start, the 2 to 1 to 0 stretch in the middle
            // and the 0 to 1 move at the end; the lines cover the two holds.
            path.quadTo(1.0f/24, 0, 1.0f/6, 1.0f/6);
            path.lineTo(2.0f/6, 2.0f/6);
            path.cubicTo(3.0f/6, 4.0f/6, 3.0f/6, 2.0f/6, 4.0f/6, 4.0f/6);
            path.lineTo(5.0f/6, 5.0f/6);
            path.quadTo(21.0f/24, 1, 1, 1);
            return new PathInterpolator(path);
        }
        return baseInterpolator;
    }

    private Interpolator buildThirdInterpolator(Interpolator baseInterpolator) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            path.reset();
            path.moveTo(0, 0);
            // The curves cover 2 to 1 to 0 and 0 to 1 to 2; the lines cover the holds at 0 and at
            // 2.
            path.cubicTo(1.0f/6, 2.0f/6, 1.0f/6, 0, 2.0f/6, 2.0f/6);
            path.lineTo(3.0f/6, 3.0f/6);
            path.cubicTo(4.0f/6, 5.0f/6, 4.0f/6, 3.0f/6, 5.0f/6, 5.0f/6);
            path.lineTo(1, 1);
            return new PathInterpolator(path);
        }
        return baseInterpolator;
    }

    private ValueAnimator createAnimator(final Point point) {
        // Keyframes in half-widths: 0 = left, 1 = middle, 2 = right
        float[] ms;
        if (point.type == PointType.FIRST) {
            // Each track is the first one shifted by two sixths and ends on its starting value, so
            // the infinite restart has no jump.
            ms = new float[] {0,0,1,2,2,1,0};
        } else if (point.type == PointType.SECOND){
            ms = new float[] {1,2,2,1,0,0,1};
        } else {
            ms = new float[] {2,1,0,0,1,2,2};
        }

        ValueAnimator animator = ValueAnimator.ofFloat(ms);
        animator.setDuration(2500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setInterpolator(interpolatorFor(point.type, new LinearInterpolator()));
        animator.addUpdateListener((animation) -> {
            float motion = (float) animation.getAnimatedValue();
            // Values outside 0..2 are skipped, leaving x where the previous frame put it.
            if (motion < 0 || motion > 2) return;
            // Maps half-widths to pixels, then pulls the dot toward the centre by up to radius so
            // it stays inside. Motion 0 gives radius, 1 gives width / 2 and 2 gives width -
            // radius; with width 132 and radius 12, motion 0.5 gives 33 + 6 = 39.
            point.x = width * motion / 2;
            if (motion <= 1) {
                point.x += radius * (1 - motion);
            } else {
                point.x -= radius * (motion - 1);
            }
            // Backstop clamp so no dot is drawn past an edge.
            if (point.x < radius) {
                point.x = radius;
            } else if (point.x > width - radius) {
                point.x = width - radius;
            }
            invalidate();
        });
        return animator;
    }

    public void stopAnimation() {
        if (animatorSet != null) {
            // Cancelling fires RefreshCancelListener before the set is dropped.
            animatorSet.cancel();
            animatorSet = null;
        }
    }

    /**
     * Picks the path for the dot's track; the default branch keeps the base interpolator.
     */
    private Interpolator interpolatorFor(PointType type, Interpolator baseInterpolator) {
        Interpolator interpolator = baseInterpolator;
        switch (type) {
            case FIRST: {
                interpolator = buildFirstInterpolator(baseInterpolator);
            } break;
            case SECOND: {
                interpolator = buildSecondInterpolator(baseInterpolator);
            } break;
            case THIRD: {
                interpolator = buildThirdInterpolator(baseInterpolator);
            } break;
            default: break;
        }
        return interpolator;
    }
}
