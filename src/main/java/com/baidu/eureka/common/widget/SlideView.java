/*
 * Keeps a horizontal header row, holding an avatar image or a title, in step with the scroll of an
 * enclosing AppBarLayout, moving, resizing and re-padding it between an expanded and a collapsed
 * state. On attach it finds the app bar, a sibling Toolbar and its own first child, then registers
 * for offset callbacks. The first callback measures the heights, and each callback turns the
 * offset into a ratio from 1 (expanded) to 0 (collapsed) that drives translation, height, padding,
 * avatar size and, for sequence 3, alpha. In the layout editor it registers nothing and draws the
 * fully expanded state once.
 */
package com.baidu.eureka.common.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.baidu.eureka.common.R2;

public class SlideView extends LinearLayout implements AppBarLayout.OnOffsetChangedListener {
    private AppBarLayout appBarLayout;
    private View avatarView;
    private TextView titleView;
    private Toolbar toolbar;
    /**
     * Set by the first offset callback so sizes are measured only once, after the views have been
     * laid out.
     */
    private boolean initialized = false;

    private float toolbarHeight;
    private float expandedHeight;
    private float scrollRange;
    
    private float collapsedPadding;
    private float expandedPadding;
    private float collapsedImageSize;
    private float expandedImageSize;
    
    /**
     * Layout mode read from attributes, default 1; only 2 and 3 give a title row a height, and 3
     * also fades the view.
     */
    private float sequence;
    
    /**
     * Height subtracted from the app bar so a tab strip below the toolbar is not counted as scroll
     * range.
     */
    private float tabLayoutSize;
    
    public SlideView(Context context) {
        this(context, null);
        init();
    }

    public SlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

        // Missing attributes come back as -1, which the checks below replace with resource
        // defaults; a negative value set in XML is replaced the same way.
        TypedArray a = context.obtainStyledAttributes(attrs,
                R2.StyleableIds.user);

        try {
            collapsedPadding = a.getDimension(R2.StyleableIds.user_collapsedPadding, -1);
            expandedPadding =  a.getDimension(R2.StyleableIds.user_expandedPadding, -1); ;
            collapsedImageSize = a.getDimension(R2.StyleableIds.user_collapsedImageSize, -1);
            expandedImageSize = a.getDimension(R2.StyleableIds.user_expandedImageSize, -1);
            sequence = a.getInteger(R2.StyleableIds.user_sequence, 1);
            tabLayoutSize = a.getDimension(R2.StyleableIds.user_tabLayoutSize, -1);
        } finally {
            a.recycle();
        }

        Resources res = getResources();

        if (collapsedImageSize < 0) {
            collapsedImageSize = res.getDimension(R2.DimenIds.default_collapsed_image_size);
        }

        if (expandedImageSize < 0) {
            expandedImageSize = res.getDimension(R2.DimenIds.default_expanded_image_size);
        }

        if (collapsedPadding < 0) {
            collapsedPadding = res.getDimension(R2.DimenIds.default_collapsed_padding);
        }

        if (expandedPadding < 0) {
            expandedPadding = res.getDimension(R2.DimenIds.default_expanded_padding);
        }

        if (tabLayoutSize < 0) {
            tabLayoutSize = res.getDimension(R2.DimenIds.default_tab_size);
        }
    }

    private void init() {
        setOrientation(HORIZONTAL);
    }

    /**
     * Returns the parent or grandparent AppBarLayout.
     */
    @NonNull
    private AppBarLayout findAppBarLayout() {
        ViewParent p = getParent();
        if (p instanceof AppBarLayout) {
            return (AppBarLayout) p;
        }
        // Looks one level further up so the view may sit inside a wrapper layout within the app
        // bar.
        if (p.getParent() instanceof AppBarLayout) {
            return (AppBarLayout) p.getParent();
        }

        throw new IllegalStateException("Must be inside an AppBarLayout");
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        
        // Views must be resolved before the listener is added, since the callback reads the
        // toolbar and app bar fields.
        findViews();
        if (!isInEditMode()) {
            appBarLayout.addOnOffsetChangedListener(this);
        } else {
            // Ratio 1 with offset 0 gives the expanded state, since the editor delivers no offset
            // callbacks.
            applyFullState();
        }
    }

    private void applyFullState() {
        calculateSizes();
        updateLayout(1.0F, 0);
    }

    private void findViews() {
        appBarLayout = findAppBarLayout();
        toolbar = findToolbar();
        avatarView = findAvatarView();
        titleView = findTitleView();
    }

    private View findAvatarView() {
        // Both lookups test only the first child, so at most one of avatarView and titleView is
        // non-null.
        return getChildAt(0) instanceof ImageView ? getChildAt(0) : null;
    }

    private TextView findTitleView() {
        return getChildAt(0) instanceof TextView ? (TextView) getChildAt(0) : null;
    }

    @NonNull
    private Toolbar findToolbar() {
        // Searches the direct parent's children only; a Toolbar nested deeper in a sibling is not
        // found.
        ViewGroup container = (ViewGroup) getParent();
        for (int i = 0, z = container.getChildCount(); i < z; i++) {
            View v = container.getChildAt(i);
            if (v instanceof Toolbar) {
                return (Toolbar) v;
            }
        }
        throw new IllegalStateException("No toolbar found as sibling");
    }

    @Override
    public void onOffsetChanged(AppBarLayout layout, int offset) {
        if (!initialized) {
            calculateSizes();
            this.initialized = true;
        }
        // Maps the offset to a ratio; with scrollRange 200, offset -50 gives 1 - 50/200 = 0.75,
        // and a fully scrolled offset of -200 gives 0.
        float ratio = 1 - -offset / scrollRange;
        updateLayout(ratio, offset);
    }

    private void calculateSizes() {
        
        toolbarHeight = toolbar.getHeight();
        // With an app bar of 600 px, a toolbar of 112 and tabs of 96, the expanded height is 392.
        expandedHeight = appBarLayout.getHeight() - toolbar.getHeight() - tabLayoutSize;
        scrollRange = expandedHeight;
        if (avatarView != null) {
            // Overwrites any attribute value to centre the avatar; width 1080 and image 240 give
            // padding 420.
            expandedPadding = (appBarLayout.getWidth() - expandedImageSize) / 2;
        } else if (titleView != null) {
            expandedPadding = (appBarLayout.getWidth() - titleView.getWidth()) / 2;
        }
    }

    private void updateLayout(float ratio, int offset) {
        float reverseRatio = 1 - ratio;

        // Subtracting the offset cancels the app bar's own scroll, and ratio times toolbar height
        // pushes the row below the toolbar while expanded.
        float yTranslation = -offset + ratio * toolbar.getHeight();
        float height = 0;
        if (avatarView != null) {
            height = toolbarHeight + (expandedHeight - toolbarHeight) / 4 * ratio;
        } else if (titleView != null) {
            if (sequence == 2) {
                height = toolbarHeight + (expandedHeight - toolbarHeight/3) * ratio;
            } else if (sequence == 3) {
                height = toolbarHeight + (expandedHeight + toolbarHeight/2) * ratio;
            }
        }
        // Interpolates linearly: ratio 1 gives expandedPadding, ratio 0 gives collapsedPadding.
        float padding = expandedPadding + reverseRatio * (collapsedPadding - expandedPadding);
        float imageSize = collapsedImageSize + ratio * (expandedImageSize - collapsedImageSize);
        if (sequence == 3) {
            // Alpha peaks at 0.5 when fully expanded and reaches 0 when collapsed.
            setAlpha(ratio / 2);
        }

        setContainerOffset(yTranslation);
        setContainerHeight((int) height);
        setPadding((int) padding);
        setAvatarSize((int) imageSize);
    }

    private void setContainerOffset(float yOffset) {
        setTranslationY(yOffset);
    }

    private void setContainerHeight(int value) {
        // Alters the existing layout params in place instead of setting new ones.
        getLayoutParams().height = value;
    }

    private void setPadding(int value) {
        setPadding(value, 0, 0, 0);
    }

    private void setAvatarSize(int value) {
        if (avatarView != null) {
            avatarView.getLayoutParams().height = value;
            avatarView.getLayoutParams().width = value;
        }
    }
}
