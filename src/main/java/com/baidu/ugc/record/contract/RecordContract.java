package com.baidu.ugc.record.contract;

import com.baidu.ugc.capture.callback.EffectProgressCallback;
import com.baidu.ugc.reverse.EffectSurface;
import com.baidu.ugc.record.base.BasePresenter;
import com.baidu.ugc.record.base.BaseView;
import com.baidu.ugc.ui.widget.RecordPreviewContainer;

/**
 * 录制页 View 和 Presenter 的交互接口定义
 */
public interface RecordContract {
    /**
     * RecordView
     */
    interface RecordView extends BasePresenter<RecordPresenter>, EffectProgressCallback {

        /**
         * 跟拍时，设置是否可见
         *
         * @param enabled 可见性
         */
        void setEnabled(boolean enabled);

        /**
         * 设置surface的尺寸
         *
         * @param paddingLeft 左边距
         * @param width       宽度
         */
        void setSize(int paddingLeft, int width);

        /**
         * surface是否暂停预览
         *
         * @param paused 是否暂停预览
         */
        void setPaused(boolean paused);

        /**
         * 获取宽度值
         *
         * @return 宽度值
         */
        int getWidthValue();

        /**
         * 获取高度值
         *
         * @return 高度值
         */
        int getHeightValue();

        /**
         * 获取左内边距
         *
         * @return 左内边距
         */
        int getPaddingLeft();

        /**
         * 获取右内边距
         *
         * @return 右内边距
         */
        int getPaddingRight();

        /**
         * 创建surface
         *
         * @param path 路径
         * @param looping 是否循环
         * @param levelDuration 时长
         * @param followFullVideo 跟拍类型
         * @return 跟拍 surface
         */
        EffectSurface createSurface(String path, boolean looping, long levelDuration, String followFullVideo);
    }

    /**
     * RecordPresenter
     */
    interface RecordPresenter extends BaseView<RecordView> {
        /**
         * 获取预览的 Container
         *
         * @return Container 对象
         */
        RecordPreviewContainer getPreviewContainer();

        /**
         * 获取对应的 Edit 层的 Presenter
         *
         * @return Edit 层的 Presenter
         */
        EditContract.EditPresenter getEditPresenter();
    }
}
