/*
 * Resizes an activity's root content view to fit the area above the soft keyboard. A global layout
 * listener calls adjustContentHeight, which compares the window's visible height with the root
 * view's height. It shrinks the content view's layout height when the keyboard is judged open and
 * restores the first-measured height otherwise. attach keeps no reference, so the registered
 * listener keeps the adjuster alive.
 */
package com.baidu.eureka.page.authentication.util;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 软键盘处理
 */
public class SoftInputAdjuster {
    
    /**
     * 第一次计算contentView的高度
     */
    boolean firstLayout = true;
    
    /**
     * The content view sits in the android.R.id.content FrameLayout, so its params are FrameLayout
     * params, and their height is written directly.
     */
    private FrameLayout.LayoutParams contentLayoutParams;
    
    /**
     * contentView
     */
    View contentView;
    
    /**
     * contentView显示高度
     */
    int fullHeight;
    
    /**
     * 状态栏高度
     */
    private int statusBarHeight;
    
    /**
     * The visible height seen at the last change; it starts at 0, so the first layout with a
     * nonzero visible height counts as a change.
     */
    private int visibleHeight;
    
    private SoftInputAdjuster(Activity activity, SoftInputListener listener) {
        statusBarHeight = getStatusBarHeight(activity);
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        
        // Requires the activity's content view to be set already; without a first child, the next
        // line throws.
        this.contentView = content.getChildAt(0);
        this.contentView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener
                (this, listener));
        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }
    
    /**
     * 只需要在Activity中调用此方法.
     */
    public static void attach(Activity activity, SoftInputListener listener) {
        new SoftInputAdjuster(activity, listener);
    }
    
    /**
     * 重新调整跟布局高度
     */
    void adjustContentHeight(SoftInputListener listener) {
        int visibleHeightNow = getVisibleHeight();
        
        // 看窗口的变化情况，若无变化
        if (visibleHeightNow == visibleHeight) {
            return;
        }
        
        // 获取根布局的高度
        int rootViewHeight = contentView.getRootView().getHeight();
        
        // 输入法的高度
        int heightDifference = rootViewHeight - visibleHeightNow;
        // 弹出了键盘
        if (heightDifference > rootViewHeight / 4) {
            // KITKAT及以上需要加上状态栏高度
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // The keyboard counts as open when it covers more than a quarter of the root: a
                // root of 1920 with 1000 visible gives a difference of 920, which exceeds 480, so
                // the height becomes 1000 plus the status bar height.
                contentLayoutParams.height = rootViewHeight - heightDifference + statusBarHeight;
            } else {
                contentLayoutParams.height = rootViewHeight - heightDifference;
            }
            
        } else {
            // 复位为完整的高度
            contentLayoutParams.height = fullHeight;
        }
        // 重置窗口容器的布局高度
        contentView.requestLayout();
        
        // Fires on any shrink of the visible area, even one below the keyboard threshold, and
        // never on the first change, because visibleHeight was 0.
        if (visibleHeight > visibleHeightNow && listener != null) {
            listener.onSoftInputShow();
        }
        
        // 记录上一次的可见布局高度
        visibleHeight = visibleHeightNow;
    }
    
    private int getVisibleHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        return (r.bottom - r.top);
    }
    
    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Activity activity) {
        Resources resources = activity.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // If the system dimension is missing, getIdentifier returns 0 and this lookup throws
        // Resources.NotFoundException.
        return resources.getDimensionPixelSize(resourceId);
    }
    
    public interface SoftInputListener {
    
        void onSoftInputShow();
    }
}
