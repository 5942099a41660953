package com.baidu.ugc.record.base;

import android.support.annotation.NonNull;

/**
 * Presenter 的基类
 */
public interface BasePresenter<T> {

    /**
     * 设置 View
     *
     * @param view view 对象
     */
    void attachView(@NonNull T view);

    /**
     * 暂停
     */
    void pause();

    /**
     * 恢复
     */
    void resume();

    /**
     * 销毁
     */
    void destroy();
}
