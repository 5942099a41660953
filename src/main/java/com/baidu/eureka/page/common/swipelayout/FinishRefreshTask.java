/*
 * Runnable that, when run, completes the layout's refresh and then tells the layout's refresh
 * listener that refreshing has finished.
 */
package com.baidu.eureka.page.common.swipelayout;

/**
 * 完成刷新并通知刷新监听
 *
 */
class FinishRefreshTask implements Runnable {
    final SwipeToLoadLayout layout;

    FinishRefreshTask(SwipeToLoadLayout swipeToLoadLayout) {
        this.layout = swipeToLoadLayout;
    }

    @Override
    public void run() {
        this.layout.completeRefresh();
        this.layout.refreshListener.onFinish();
    }
}
