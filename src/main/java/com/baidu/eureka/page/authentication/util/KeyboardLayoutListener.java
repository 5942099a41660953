/*
 * Global layout listener that drives SoftInputAdjuster. The first layout records the content
 * view's height as fullHeight, which is restored when the keyboard hides. Every layout, including
 * the first, then lets the adjuster recheck the visible height.
 */
package com.baidu.eureka.page.authentication.util;

import android.view.ViewTreeObserver;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    
    final SoftInputAdjuster adjuster;
    
    final SoftInputAdjuster.SoftInputListener listener;
    
    KeyboardLayoutListener(SoftInputAdjuster adjuster, SoftInputAdjuster.SoftInputListener listener) {
        this.adjuster = adjuster;
        this.listener = listener;
    }
    
    @Override
    public void onGlobalLayout() {
        if (adjuster.firstLayout) {
            // 记录初始布局高度
            adjuster.fullHeight = adjuster.contentView.getHeight();
            adjuster.firstLayout = false;
        }
        // 重新调整跟布局高度
        adjuster.adjustContentHeight(listener);
    }
}
