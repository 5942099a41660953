package com.baidu.eureka.page.common.swipelayout;

/**
 * footer 实现此接口后，开始加载更多时将自动触发此方法
 *
 */
public interface LoadMoreFooter {
    /**
     * 开始加载更多时触发
     */
    void startLoadMore();
}
