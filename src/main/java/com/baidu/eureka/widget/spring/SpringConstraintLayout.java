/*
 * Gives a ConstraintLayout a rubber-band overscroll. During a drag it shifts the whole layout
 * along one axis by a third of the finger travel, and on release a spring animates that
 * translation back to the final position. Whether a drag may stretch the layout depends on a
 * descendant found by tag, which canScrollBackward and canScrollForward check. dispatchTouchEvent
 * sends each MOVE to one or two edge handlers chosen by type, and those handlers share
 * verticalDragStart and horizontalDragStart with it, where zero means no anchor yet. Damping and
 * stiffness come from XML attributes or the public setters, which map small int codes to
 * SpringForce constants.
 */
package com.baidu.eureka.widget.spring;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.animation.DynamicAnimation;
import android.support.animation.SpringAnimation;
import android.support.animation.SpringForce;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;

import com.baidu.eureka.R;

/**
 * 带回弹动画效果的ConstraintLayout。
 */
public class SpringConstraintLayout extends ConstraintLayout {

    /**
     * Edge codes read from scl_type or passed to setType; updateOrientation puts 1 to 3 on the Y
     * axis and 4 to 6 on the X axis.
     */
    public static final int TYPE_TOP = 1;
    public static final int TYPE_BOTTOM = 2;
    public static final int TYPE_TOP_BOTTOM = 3;
    public static final int TYPE_START = 4;
    public static final int TYPE_END = 5;
    public static final int TYPE_START_END = 6;

    /**
     * Codes accepted by setDampingRatio, each mapped to the matching SpringForce damping ratio for
     * both springs at once.
     */
    public static final int DAMPING_NO_BOUNCY = 1;
    public static final int DAMPING_MEDIUM_BOUNCY = 2;
    public static final int DAMPING_LOW_BOUNCY = 3;
    public static final int DAMPING_HIGH_BOUNCY = 4;

    /**
     * Codes accepted by setStiffness, each mapped to the matching SpringForce stiffness for both
     * springs at once.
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
     * true代表垂直方向滑动
     */
    private boolean isVertical;

    /**
     * 标记是否需要进行拦截
     */
    private boolean intercept;

    /**
     * 通过tag查找到的目标View，用于判断其是否还能继续滑动
     */
    private View targetView;

    /**
     * 用于查找目标View的tag
     */
    private String targetViewTag;

    /**
     * 回弹动画实例
     */
    private SpringAnimation translationYSpring;
    /**
     * Horizontal counterpart of translationYSpring. Both are built in initAttributes before the
     * damping and stiffness setters run, because those setters write into their SpringForce
     * objects.
     */
    private SpringAnimation translationXSpring;

    /**
     * 记录滑动开始时的纵坐标值
     */
    private float verticalDragStart;

    /**
     * 记录滑动开始时的横坐标值
     */
    private float horizontalDragStart;

    public SpringConstraintLayout(@NonNull Context context) {
        this(context, null);
    }

    public SpringConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so the attributes, both springs and isVertical are all set
     * before any touch event arrives.
     */
    public SpringConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
        updateOrientation();
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // defStyleRes is 0, so values come from the XML, from the theme style named by
        // defStyleAttr, or from the fallbacks given below.
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.SpringConstraintLayout, defStyleAttr, 0);
        // The same final position serves both springs, so on release the layout settles at this
        // offset on whichever axis moved; the default 0 returns it to its untranslated place.
        finalPosition = ta.getFloat(R.styleable.SpringConstraintLayout_scl_final_position, 0);
        int dampingRatio = ta.getInt(R.styleable.SpringConstraintLayout_scl_damping_ratio, DAMPING_NO_BOUNCY);
        int stiffness = ta.getInt(R.styleable.SpringConstraintLayout_scl_stiffness, STIFFNESS_MEDIUM);
        // Without scl_type, only the top edge stretches.
        type = ta.getInt(R.styleable.SpringConstraintLayout_scl_type, TYPE_TOP);
        targetViewTag = ta.getString(R.styleable.SpringConstraintLayout_scl_target_view_tag);

        // The springs must exist before setDampingRatio and setStiffness below, which dereference
        // them.
        translationXSpring = new SpringAnimation(this, DynamicAnimation.TRANSLATION_X, finalPosition);
        translationYSpring = new SpringAnimation(this, DynamicAnimation.TRANSLATION_Y, finalPosition);
        setDampingRatio(dampingRatio);
        setStiffness(stiffness);
        // Recycled only after every attribute has been read out.
        ta.recycle();
    }

    /**
     * 是否能够继续向上或者向左方向滑动
     */
    private boolean canScrollBackward() {
        // The target is looked up again on each call, so a view tagged or added later is still
        // found.
        targetView = findViewWithTag(targetViewTag);
        // With no tagged descendant this reports that scrolling is still possible. That keeps
        // every edge handler from starting a stretch, and dispatchTouchEvent passes events
        // straight through.
        if (targetView == null) {
            return true;
        }
        // Below API level 14 the answer is derived from the list's first child position or from
        // the raw scroll offset; from 14 on, the platform's direction-aware canScroll checks
        // decide.
        if (Build.VERSION.SDK_INT < 14) {
            if (targetView instanceof AbsListView) {
                final AbsListView absListView = (AbsListView) targetView;
                return absListView.getChildCount() > 0
                        && (absListView.getFirstVisiblePosition() > 0 || isVertical
                                ? absListView.getChildAt(0).getTop() < absListView.getPaddingTop()
                                : absListView.getChildAt(0).getLeft() < absListView.getPaddingLeft());
            } else {
                return isVertical ? (targetView.canScrollVertically(-1)
                        || targetView.getScrollY() > 0)
                        : (targetView.canScrollHorizontally(-1)
                                || targetView.getScrollX() > 0);
            }
        } else {
            // A direction of -1 asks whether the target can still move toward its top, or toward
            // its left when horizontal.
            return isVertical ? targetView.canScrollVertically(-1)
                    : targetView.canScrollHorizontally(-1);
        }
    }

    /**
     * 是否能够继续向下或者向右方向滑动
     */
    private boolean canScrollForward() {
        // Same lookup and fallback rules as canScrollBackward, asked in the opposite direction.
        targetView = findViewWithTag(targetViewTag);
        if (targetView == null) {
            return true;
        }
        if (Build.VERSION.SDK_INT < 14) {
            if (targetView instanceof AbsListView) {
                AbsListView absListView = (AbsListView) targetView;
                return absListView.getChildCount() > 0
                        && (absListView.getLastVisiblePosition() < absListView.getChildCount() - 1
                        || isVertical
                        ? absListView.getChildAt(absListView.getChildCount() - 1).getBottom()
                        > absListView.getPaddingBottom()
                        : absListView.getChildAt(absListView.getChildCount() - 1).getRight()
                        > absListView.getPaddingRight());
            } else {
                return isVertical ? (targetView.canScrollVertically(1)
                        || targetView.getScrollY() < 0)
                        : (targetView.canScrollHorizontally(1)
                                || targetView.getScrollX() < 0);
            }
        } else {
            // A direction of 1 asks whether the target can still move toward its bottom, or toward
            // its right when horizontal.
            return isVertical ? targetView.canScrollVertically(1)
                    : targetView.canScrollHorizontally(1);
        }
    }

    /**
     * Unknown type values fall back to vertical, though dispatchTouchEvent then runs no handler
     * for them.
     */
    private void updateOrientation() {
        switch (type) {
            case TYPE_TOP_BOTTOM:
            case TYPE_TOP:
            case TYPE_BOTTOM:
                isVertical = true;
                break;
            case TYPE_START_END:
            case TYPE_START:
            case TYPE_END:
                isVertical = false;
                break;
            default:
                isVertical = true;
                break;
        }
    }

    /**
     * Acts only when the target is stuck at its top and this layout is not scrolled down.
     */
    private void handleTopOverscroll(MotionEvent event) {
        if (!canScrollBackward() && getScrollY() <= 0) {
            // Zero marks that no anchor exists yet; dispatchTouchEvent clears it on every non-MOVE
            // action.
            if (verticalDragStart == 0) {
                verticalDragStart = event.getRawY();
            }
            // Pulling below the anchor stretches by a third of the distance, e.g. anchor 400 and
            // finger at 490 gives translationY 30.
            if (event.getRawY() - verticalDragStart > 0) {
                setTranslationY((event.getRawY() - verticalDragStart) / 3.0f);
            } else {
                // Cancelling first keeps a still-running spring from overwriting the zero set
                // next.
                translationYSpring.cancel();
                setTranslationY(0);
            }
        }
    }

    /**
     * Mirror of the top handler for the bottom edge. It needs a first child, whose measured height
     * is compared with the scrolled bottom of this layout. Only upward travel stretches, e.g.
     * anchor 600 and finger at 540 gives translationY -20.
     */
    private void handleBottomOverscroll(MotionEvent event) {
        if (!canScrollForward()
                && getScrollY() + getHeight() >= getChildAt(0).getMeasuredHeight()) {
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
     * Horizontal twin of the top handler using raw X. Dragging right of the anchor translates by a
     * third, e.g. 120 px right gives translationX 40; moving back to or left of it snaps to 0.
     */
    private void handleStartOverscroll(MotionEvent event) {
        if (!canScrollBackward() && getScrollX() <= 0) {
            if (horizontalDragStart == 0) {
                horizontalDragStart = event.getRawX();
            }
            if (event.getRawX() - horizontalDragStart > 0) {
                setTranslationX((event.getRawX() - horizontalDragStart) / 3.0f);
            } else {
                translationXSpring.cancel();
                setTranslationX(0);
            }
        }
    }

    /**
     * Horizontal twin of the bottom handler. It needs a first child, and dragging left of the
     * anchor gives a negative translationX of a third of the distance.
     */
    private void handleEndOverscroll(MotionEvent event) {
        if (!canScrollForward()
                && getScrollX() + getWidth() >= getChildAt(0).getMeasuredWidth()) {
            if (horizontalDragStart == 0) {
                horizontalDragStart = event.getRawX();
            }
            if (event.getRawX() - horizontalDragStart < 0) {
                setTranslationX((event.getRawX() - horizontalDragStart) / 3.0f);
            } else {
                translationXSpring.cancel();
                setTranslationX(0);
            }
        }
    }

    /**
     * Every path still hands the event to super, so children keep receiving touches; the
     * overscroll work only adds a translation alongside normal dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While intercept is set, no translation is applied and none is sprung back.
        if (intercept) {
            return super.dispatchTouchEvent(ev);
        }
        // canScroll becomes false as soon as the target is stuck at either end.
        boolean canScroll = canScrollBackward() && canScrollForward();
        // Handling continues while an anchor exists, even if the target becomes scrollable again,
        // so a started stretch still gets its release.
        if (getScrollLength() != 0 || !canScroll) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    switch (type) {
                        case TYPE_TOP_BOTTOM:
                            handleTopOverscroll(ev);
                            // The bottom handler's else-branch would reset a downward stretch to
                            // 0, so it runs only while translationY is zero or negative.
                            if (getTranslationY() <= 0) {
                                handleBottomOverscroll(ev);
                            }
                            break;
                        case TYPE_TOP:
                            handleTopOverscroll(ev);
                            break;
                        case TYPE_BOTTOM:
                            handleBottomOverscroll(ev);
                            break;
                        case TYPE_START_END:
                            handleStartOverscroll(ev);
                            handleEndOverscroll(ev);
                            break;
                        case TYPE_START:
                            handleStartOverscroll(ev);
                            break;
                        case TYPE_END:
                            handleEndOverscroll(ev);
                            break;
                        default:
                            break;
                    }
                    break;
                // Every action other than MOVE, not only UP, starts the spring for a translated
                // axis and clears both anchors. Y is checked first, so X springs back only when Y
                // is untranslated.
                case MotionEvent.ACTION_UP:
                default:
                    if (getTranslationY() != 0) {
                        translationYSpring.start();
                    } else if (getTranslationX() != 0) {
                        translationXSpring.start();
                    }
                    verticalDragStart = 0;
                    horizontalDragStart = 0;
                    break;
            }
        } else {
            return super.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns the anchor coordinate of the axis that type uses, not a distance. dispatchTouchEvent
     * reads it only to see whether a stretch on that axis has begun, with zero meaning none.
     */
    private float getScrollLength() {
        float result = 0f;
        switch (type) {
            case TYPE_TOP:
            case TYPE_BOTTOM:
            case TYPE_TOP_BOTTOM:
                result = verticalDragStart;
                break;
            case TYPE_START_END:
            case TYPE_START:
            case TYPE_END:
                result = horizontalDragStart;
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Also recomputes isVertical, so the canScroll checks ask about the new axis.
     */
    public void setType(int type) {
        this.type = type;
        updateOrientation();
    }

    /**
     * Unknown codes leave both springs' damping unchanged.
     */
    public void setDampingRatio(int dampingRatio) {
        switch (dampingRatio) {
            case DAMPING_NO_BOUNCY:
                translationXSpring.getSpring().setDampingRatio(SpringForce.DAMPING_RATIO_NO_BOUNCY);
                translationYSpring.getSpring().setDampingRatio(SpringForce.DAMPING_RATIO_NO_BOUNCY);
                break;
            case DAMPING_MEDIUM_BOUNCY:
                translationXSpring.getSpring().setDampingRatio(SpringForce.DAMPING_RATIO_MEDIUM_BOUNCY);
                translationYSpring.getSpring().setDampingRatio(SpringForce.DAMPING_RATIO_MEDIUM_BOUNCY);
                break;
            case DAMPING_LOW_BOUNCY:
                translationXSpring.getSpring().setDampingRatio(SpringForce.DAMPING_RATIO_LOW_BOUNCY);
                translationYSpring.getSpring().setDampingRatio(SpringForce.DAMPING_RATIO_LOW_BOUNCY);
                break;
            case DAMPING_HIGH_BOUNCY:
                translationXSpring.getSpring().setDampingRatio(SpringForce.DAMPING_RATIO_HIGH_BOUNCY);
                translationYSpring.getSpring().setDampingRatio(SpringForce.DAMPING_RATIO_HIGH_BOUNCY);
                break;
            default:
                break;
        }
    }

    /**
     * Unknown codes leave both springs' stiffness unchanged.
     */
    public void setStiffness(int stiffness) {
        switch (stiffness) {
            case STIFFNESS_VERY_LOW:
                translationXSpring.getSpring().setStiffness(SpringForce.STIFFNESS_VERY_LOW);
                translationYSpring.getSpring().setStiffness(SpringForce.STIFFNESS_VERY_LOW);
                break;
            case STIFFNESS_LOW:
                translationXSpring.getSpring().setStiffness(SpringForce.STIFFNESS_LOW);
                translationYSpring.getSpring().setStiffness(SpringForce.STIFFNESS_LOW);
                break;
            case STIFFNESS_MEDIUM:
                translationXSpring.getSpring().setStiffness(SpringForce.STIFFNESS_MEDIUM);
                translationYSpring.getSpring().setStiffness(SpringForce.STIFFNESS_MEDIUM);
                break;
            case STIFFNESS_HIGH:
                translationXSpring.getSpring().setStiffness(SpringForce.STIFFNESS_HIGH);
                translationYSpring.getSpring().setStiffness(SpringForce.STIFFNESS_HIGH);
                break;
            default:
                break;
        }
    }

    /**
     * 为true时不处理回弹，直接分发触摸事件
     */
    public void setIntercept(boolean intercept) {
        this.intercept = intercept;
    }
}
