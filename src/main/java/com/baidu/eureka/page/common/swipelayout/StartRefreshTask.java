/*
 * Runnable that, when run, asks the layout it was constructed with to start refreshing.
 */
package com.baidu.eureka.page.common.swipelayout;

/**
 * 开始刷新
 *
 */
class StartRefreshTask implements Runnable {
    final SwipeToLoadLayout layout;

    StartRefreshTask(SwipeToLoadLayout swipeToLoadLayout) {
        this.layout = swipeToLoadLayout;
    }

    @Override
    public void run() {
        this.layout.startRefresh();
    }
}
