package com.baidu.ugc.record.contract;

import com.baidu.ugc.reverse.EffectSurface;
import com.baidu.ugc.record.base.BasePresenter;
import com.baidu.ugc.record.base.BaseView;

/**
 * 跟拍与录制页契约
 */
public interface ShadowContract {
    /**
     * A compile-time constant, so it is inlined into callers. Changing it requires recompiling
     * everything that uses it.
     */
    String SHADOW_TAG = "shadow";

    /**
     * ShadowView
     */
    interface ShadowView extends BaseView<ShadowPresenter> {
        /**
         * 获取跟拍视频地址
         *
         * @return 跟拍视频地址
         */
        String getPath();
    }

    /**
     * ShadowPresenter
     */
    interface ShadowPresenter extends BasePresenter<ShadowView> {
        /**
         * 获取跟拍 surface
         *
         * @return 跟拍surface
         */
        EffectSurface getSurface();

        /**
         * 设置是否跟拍
         *
         * @param b 是否跟拍
         */
        void setEnabled(boolean b);

        /**
         * 设置跟拍大小
         *
         * @param width  跟拍视图的宽度
         * @param height 跟拍视图的高度
         */
        void setSize(int width, int height);

        /**
         * 是否初始化了跟拍
         *
         * @return 是否初始化
         */
        boolean isInitialized();
    }
}
