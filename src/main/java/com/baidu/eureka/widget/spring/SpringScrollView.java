/*
 * Adds the same rubber-band overscroll to a NestedScrollView, on the vertical axis only.
 * onTouchEvent translates the view by a third of the finger travel past the top or bottom, then
 * starts a spring on release or cancel. Unlike the layout version, it checks only its own scroll
 * offset and not a tagged descendant. The pendingSpring flag links the release to
 * dispatchNestedPreFling, which reports fast flings as consumed until the spring's first update,
 * when SpringScrollUpdateListener clears it.
 */
package com.baidu.eureka.widget.spring;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.animation.DynamicAnimation;
import android.support.animation.SpringAnimation;
import android.support.animation.SpringForce;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.baidu.eureka.R;

/**
 * 带回弹动画效果的ScrollView。
 */
public class SpringScrollView extends NestedScrollView {

    /**
     * Edge codes read from ssv_type; onTouchEvent ignores any other value, so no stretch happens.
     */
    public static final int TYPE_TOP = 1;
    public static final int TYPE_BOTTOM = 2;
    public static final int TYPE_TOP_BOTTOM = 3;

    /**
     * Codes accepted by setDampingRatio, mapped to the matching SpringForce damping ratios.
     */
    public static final int DAMPING_NO_BOUNCY = 1;
    public static final int DAMPING_MEDIUM_BOUNCY = 2;
    public static final int DAMPING_LOW_BOUNCY = 3;
    public static final int DAMPING_HIGH_BOUNCY = 4;

    /**
     * Codes accepted by setStiffness, mapped to the matching SpringForce stiffness values.
     */
    public static final int STIFFNESS_VERY_LOW = 1;
    public static final int STIFFNESS_LOW = 2;
    public static final int STIFFNESS_MEDIUM = 3;
    public static final int STIFFNESS_HIGH = 4;

    /**
     * 回弹动画结束位置，该字段暂不对外
     */
    private float finalPosition;

    /**
     * 回弹效果类型
     */
    private int type;

    /**
     * 回弹动画实例
     */
    private SpringAnimation translationYSpring;

    /**
     * 记录滑动开始时的纵坐标值
     */
    private float verticalDragStart;

    /**
     * 松手后启动回弹时置为true，动画更新时重置，期间拦截较快的嵌套fling
     */
    boolean pendingSpring = false;

    /**
     * Each constructor calls initAttributes itself after super, so the spring exists whichever
     * path inflation takes.
     */
    public SpringScrollView(@NonNull Context context) {
        super(context);
        initAttributes(context, null, 0);
    }

    public SpringScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public SpringScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.SpringScrollView, defStyleAttr, 0);
        finalPosition = ta.getFloat(R.styleable.SpringScrollView_ssv_final_position, 0);
        int dampingRatio = ta.getInt(R.styleable.SpringScrollView_ssv_damping_ratio, DAMPING_NO_BOUNCY);
        int stiffness = ta.getInt(R.styleable.SpringScrollView_ssv_stiffness, STIFFNESS_MEDIUM);
        type = ta.getInt(R.styleable.SpringScrollView_ssv_type, TYPE_TOP);
        // With the default final position of 0, a release returns the view to its untranslated
        // place.
        translationYSpring = new SpringAnimation(this, DynamicAnimation.TRANSLATION_Y, finalPosition);
        // This listener is the only place that clears pendingSpring; without it, fast flings would
        // stay swallowed after the first release.
        translationYSpring.addUpdateListener(new SpringScrollUpdateListener(this));
        setDampingRatio(dampingRatio);
        setStiffness(stiffness);
        ta.recycle();
    }

    /**
     * Acts only while scrolled to the top. The first MOVE there sets the anchor, and dragging
     * below it translates by a third, e.g. 150 px down gives translationY 50. Going back to or
     * above the anchor cancels the spring and resets to 0.
     */
    private void handleTopOverscroll(MotionEvent event) {
        if (getScrollY() <= 0) {
            if (verticalDragStart == 0) {
                verticalDragStart = event.getRawY();
            }
            if (event.getRawY() - verticalDragStart > 0) {
                setTranslationY((event.getRawY() - verticalDragStart) / 3.0f);
            } else {
                translationYSpring.cancel();
                setTranslationY(0);
            }
        }
    }

    private void handleBottomOverscroll(MotionEvent event) {
        // Needs a first child; the view counts as at its bottom once scrollY plus its height
        // reaches that child's measured height.
        if (getScrollY() + getHeight() >= getChildAt(0).getMeasuredHeight()) {
            if (verticalDragStart == 0) {
                verticalDragStart = event.getRawY();
            }
            if (event.getRawY() - verticalDragStart < 0) {
                setTranslationY((event.getRawY() - verticalDragStart) / 3.0f);
            } else {
                translationYSpring.cancel();
                setTranslationY(0);
            }
        }
    }

    /**
     * A true result reports the fling as consumed. That happens only between a release that
     * started the spring and the spring's first update, and only for speeds beyond 150 in either
     * direction.
     */
    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return pendingSpring && (velocityY > 150 || velocityY < -150);
    }

    /**
     * The stretch and release are applied before super runs, so the scroll view still scrolls and
     * flings as usual.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                switch (type) {
                    case TYPE_TOP_BOTTOM:
                        handleTopOverscroll(event);
                        // The bottom handler's else-branch would reset a downward stretch to 0, so
                        // it runs only while translationY is zero or negative.
                        if (getTranslationY() <= 0) {
                            handleBottomOverscroll(event);
                        }
                        break;
                    case TYPE_TOP:
                        handleTopOverscroll(event);
                        break;
                    case TYPE_BOTTOM:
                        handleBottomOverscroll(event);
                        break;
                    default:
                        break;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // pendingSpring is raised before super.onTouchEvent handles the release, so the
                // fling check made there already sees it.
                if (getTranslationY() != 0) {
                    pendingSpring = true;
                    translationYSpring.start();
                }
                // Clearing the anchor lets the next drag record a fresh one.
                verticalDragStart = 0;
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Unknown codes keep the current damping ratio.
     */
    public void setDampingRatio(int dampingRatio) {
        switch (dampingRatio) {
            case DAMPING_NO_BOUNCY:
                translationYSpring.getSpring().setDampingRatio(SpringForce.DAMPING_RATIO_NO_BOUNCY);
                break;
            case DAMPING_MEDIUM_BOUNCY:
                translationYSpring.getSpring().setDampingRatio(SpringForce.DAMPING_RATIO_MEDIUM_BOUNCY);
                break;
            case DAMPING_LOW_BOUNCY:
                translationYSpring.getSpring().setDampingRatio(SpringForce.DAMPING_RATIO_LOW_BOUNCY);
                break;
            case DAMPING_HIGH_BOUNCY:
                translationYSpring.getSpring().setDampingRatio(SpringForce.DAMPING_RATIO_HIGH_BOUNCY);
                break;
            default:
                break;
        }
    }

    /**
     * Unknown codes keep the current stiffness.
     */
    public void setStiffness(int stiffness) {
        switch (stiffness) {
            case STIFFNESS_VERY_LOW:
                translationYSpring.getSpring().setStiffness(SpringForce.STIFFNESS_VERY_LOW);
                break;
            case STIFFNESS_LOW:
                translationYSpring.getSpring().setStiffness(SpringForce.STIFFNESS_LOW);
                break;
            case STIFFNESS_MEDIUM:
                translationYSpring.getSpring().setStiffness(SpringForce.STIFFNESS_MEDIUM);
                break;
            case STIFFNESS_HIGH:
                translationYSpring.getSpring().setStiffness(SpringForce.STIFFNESS_HIGH);
                break;
            default:
                break;
        }
    }
}
