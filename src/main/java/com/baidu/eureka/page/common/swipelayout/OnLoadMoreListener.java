package com.baidu.eureka.page.common.swipelayout;

/**
 * 加载更多的监听
 *
 */
public interface OnLoadMoreListener {
    /**
     * 加载更多事件
     */
    void onLoadMore();
}
