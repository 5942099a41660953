package com.baidu.eureka.page.common.swipelayout;

/**
 * header 实现此接口后，刷新时将自动触发此方法
 *
 */
public interface RefreshHeader {
    /**
     * 刷新时触发
     */
    void onRefresh();

}
