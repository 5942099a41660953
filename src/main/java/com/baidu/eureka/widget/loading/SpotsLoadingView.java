/*
 * Lays a row of small spots into a frame and sweeps each across the measured width, each starting
 * 150 ms after the previous one, as a repeating pass. Each spot's x is driven through its xFactor
 * property, a fraction of the width recorded in onMeasure. A spot is visible only while its own
 * animator plays. LoopListener plays all spot animators together as one pass and starts another
 * when one ends, until stopAnimation sets its flag; setSpotCount rebuilds the spots and hands new
 * animators to the same loop.
 */
package com.baidu.eureka.widget.loading;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import com.baidu.eureka.R;

/**
 * loading view.
 */
public class SpotsLoadingView extends FrameLayout {

    /**
     * With the default 5 spots a pass lasts 1500 + 4 × 150 = 2100 ms, since the last spot starts
     * 600 ms late.
     */
    private static final int STAGGER_DELAY = 150;
    private static final int ANIMATION_DURATION = 1500;
    private static final int SPOT_SIZE = 18;

    private LoopListener listener;
    private int measuredWidth;

    // 微跳动个数
    private int spotCount = 5;
    private Spot[] spots;

    public SpotsLoadingView(@NonNull Context context) {
        this(context, null);
    }

    public SpotsLoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpotsLoadingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (spots == null) {
            spots = new Spot[spotCount];
            for (int i = 0; i < spots.length; i++) {
                Spot spot = new Spot(getContext());
                spot.setBackgroundResource(R.drawable.view_spots);
                // measuredWidth is still 0 here, so this puts the spot at x 0; it stays invisible
                // until its animator starts.
                spot.setXFactor(-1);
                spot.setVisibility(INVISIBLE);
                addView(spot, SPOT_SIZE, SPOT_SIZE);
                spots[i] = spot;
            }
        }
        if (listener == null) {
            // The animators are built once here and reused by every pass.
            listener = new LoopListener(createAnimators());
        }
    }

    private Animator[] createAnimators() {
        Animator[] animators = new Animator[spotCount];
        for (int i = 0; i < spotCount; i++) {
            Spot spot = spots[i];
            // ObjectAnimator reaches Spot's setXFactor by property name, moving the spot from the
            // left edge to one full width to the right.
            Animator itemAnimator = ObjectAnimator.ofFloat(spot, "xFactor", 0, 1);
            itemAnimator.setDuration(ANIMATION_DURATION);
            ((ObjectAnimator)itemAnimator).setInterpolator(new SqrtInterpolator());
            itemAnimator.setStartDelay(i * STAGGER_DELAY);
            itemAnimator.addListener(new SpotVisibilityListener(this, spot));
            animators[i] = itemAnimator;
        }
        return animators;
    }

    public void stopAnimation() {
        if (listener != null) {
            listener.stop();
        }
    }

    public void startAnimation() {
        listener.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = getMeasuredWidth();
    }

    /**
     * stop only raises a flag: the current pass plays to its end, and then no new one is started.
     */
    class LoopListener extends AnimatorListenerAdapter {
        private Animator[] animators;
        private boolean cancelled = false;
        // The set of the pass now playing.
        private AnimatorSet running;

        LoopListener(Animator[] animators) {
            this.animators = animators;
        }

        private void startAnimators() {
            // A new set is made for each pass, holding the same animator objects.
            AnimatorSet set = new AnimatorSet();
            set.playTogether(animators);
            set.addListener(this);
            running = set;
            set.start();
        }

        /**
         * Clears an earlier stop. A pass still playing carries the loop on, so no second loop is
         * begun beside it.
         */
        void start() {
            cancelled = false;
            // Once the last pass of a stopped loop has ended, running is no longer started, so a
            // new pass begins here.
            if (running == null || !running.isStarted()) {
                startAnimators();
            }
        }

        void stop() {
            cancelled = true;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (!cancelled) {
                startAnimators();
            }
        }
    }

    class Spot extends View {
        public Spot(Context context) {
            super(context);
        }

        public float getXFactor() {
            // Before the first measure, measuredWidth is 0, and float division yields NaN or
            // infinity instead of throwing.
            return getX() / measuredWidth;
        }

        public void setXFactor(float xFactor) {
            setX(measuredWidth * xFactor);
        }
    }

    /**
     * sqrt插值器.
     */
    class SqrtInterpolator implements Interpolator {
        private double exponent = 0.5;

        @Override
        public float getInterpolation(float input) {
            // Square root from each end toward the middle: 0.125 maps to 0.25, 0.5 to 0.5 and
            // 0.875 to 0.75. A spot therefore moves fast near the edges and slowly through the
            // centre.
            return input < 0.5 ? (float) Math.pow(input * 2.0f, exponent) * 0.5f
                    : (float) Math.pow((1.0f - input) * 2.0f, exponent) * -0.5f + 1.0f;
        }
    }

    /**
     * 设置微跳动个数.
     * @param spotCount 微跳动个数
     */

    public void setSpotCount(int spotCount) {
        this.spotCount = spotCount;
        removeAllViews();
        spots = new Spot[spotCount];
        for (int i = 0; i < spots.length; i++) {
            Spot spot = new Spot(getContext());
            spot.setBackgroundResource(R.drawable.view_spots);
            // Unlike in the constructor, measuredWidth may already be set, so a new spot can start
            // one width to the left of the frame.
            spot.setXFactor(-1);
            spot.setVisibility(INVISIBLE);
            addView(spot, SPOT_SIZE, SPOT_SIZE);
            spots[i] = spot;
        }
        // A running loop finishes its pass with the old spots and takes the new ones from the next.
        listener.animators = createAnimators();
        requestLayout();
    }
}
