package com.baidu.ugc.record.contract;

import com.baidu.ugc.editvideo.data.EditVideoData;
import com.baidu.ugc.capture.callback.EffectProgressCallback;
import com.baidu.ugc.capture.bean.BeautyLevel;
import com.baidu.ugc.capture.bean.EffectItem;
import com.baidu.ugc.record.base.BasePresenter;
import com.baidu.ugc.record.base.BaseView;

import java.util.Iterator;
import java.util.List;

/**
 * 编辑 View 和 Presenter 的交互接口定义
 */
public interface EditContract {
    /**
     * EditView
     */
    interface EditView extends BaseView<EditPresenter> {

        /**
         * 获取EffectItem
         * @return EffectItem
         */
        EffectItem getEffectItem();

        /**
         * 获取美颜等级
         * @return 美颜等级
         */
        BeautyLevel getBeautyLevel();

        /**
         * 获取编辑视频数据
         * @return 编辑视频数据
         */
        EditVideoData getVideoData();

        /**
         * 获取数量
         * @return 数量
         */
        int size();
    }

    /**
     * EditPresenter
     */
    interface EditPresenter extends BasePresenter<EditView>, EffectProgressCallback {

        /**
         * 获取美颜级别
         *
         * @return 美颜级别
         */
        List<BeautyLevel> getBeautyLevels();

        /**
         * 获取编辑视频数据
         *
         * @return 视频数据
         */
        List<EditVideoData> getVideoDataList();

        /**
         * 获取数量
         *
         * @return 数量
         */
        int size();

        /**
         * 设置编辑视频路径列表
         *
         * @param pathList 路径列表
         */
        void setPathList(List<String> pathList);

        /**
         * 设置美颜级别列表
         *
         * @param beautyLevels 美颜级别列表
         */
        void setBeautyLevels(List<BeautyLevel> beautyLevels);

        /**
         * 设置视频数据列表
         *
         * @param videoData 视频数据列表
         */
        void setVideoDataList(List<EditVideoData> videoData);

        /**
         * 设置效果列表
         *
         * @param effectItemList 效果列表
         */
        void setEffectItems(List<EffectItem> effectItemList);

        /**
         * 获取存放目录
         *
         * @return 存放路径
         */
        String getPath();

        /**
         * 释放
         */
        void release();

        /**
         * 获取效果items
         *
         * @return 效果列表
         */
        List<EffectItem> getEffectItems();

        /**
         * 刷新
         */
        void refresh();

        /**
         * 获取路径列表
         *
         * @return 路径列表
         */
        List<String> getPathList();

        /**
         * 获取当前索引
         *
         * @return 当前索引
         */
        int getCurrentIndex();

        /**
         * 获取图片组的列表（图片地址）
         *
         * @return res
         */
        List<String> getImagePaths();

        /**
         * 获取视频组的列表（视频地址）
         *
         * @return res
         */
        List<String> getVideoPaths();

        /**
         * 获取速率
         *
         * @return 速率
         */
        float getSpeed();

        /**
         * 获取时长
         *
         * @return 时长
         */
        int getDuration();

        /**
         * 获取设置的贴图列表
         *
         * @return 编辑贴图列表
         */
        List<String> getStickerPaths();

        /**
         * 获取迭代器
         *
         * @return 迭代器
         */
        Iterator iterator();

        /**
         * 是否为空
         *
         * @return 是否为空
         */
        boolean isEmpty();
    }
}
