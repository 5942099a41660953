package com.baidu.eureka.page.common.swipelayout;

/**
 * SwipeToLoadLayout组件在上拉或下拉时将自动调用此接口中的方法
 *
 */
public interface LoadingView {
    /**
     * 当松手时触发
     */
    void onRelease();

    /**
     * 当移动时触发
     *
     * @param distance 移动的距离
     */
    void onMove(int distance, boolean finished, boolean automatic);

    /**
     * 组件复位时触发
     */
    void hide();

    /**
     * 完成
     */
    void onComplete();

    /**
     * 准备移动
     */
    void onPrepare();
}
