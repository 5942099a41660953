package com.baidu.eureka.page.common.swipelayout;

/**
 * 刷新组件的一些事件
 *
 */
public interface OnRefreshListener {
    /**
     * 刷新事件
     */
    void onRefresh();

    /**
     * 重置事件
     */
    void onReset();

    /**
     * 准备事件
     */
    void onPrepare();

    /**
     * 刷新完成
     */
    void onFinish();
}
