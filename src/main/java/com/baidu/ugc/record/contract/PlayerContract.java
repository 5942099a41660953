package com.baidu.ugc.record.contract;

import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;

import com.baidu.ugc.editvideo.data.EditVideoData;
import com.baidu.ugc.capture.callback.EffectProgressCallback;
import com.baidu.ugc.capture.bean.BeautyLevel;
import com.baidu.ugc.capture.bean.EffectItem;
import com.baidu.ugc.preview.PreviewContract;
import com.baidu.ugc.record.FrameListener;
import com.baidu.ugc.record.RecordFlags;
import com.baidu.ugc.record.RecordPlayer;
import com.baidu.ugc.record.RecordStateListener;
import com.baidu.ugc.record.base.BasePresenter;
import com.baidu.ugc.record.base.BaseView;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放 View 和 Presenter 的交互接口定义
 */
public interface PlayerContract {
    /**
     * PlayerView
     */
    interface PlayerView extends BaseView<PlayerPresenter> {

        /**
         * 设置播放速率
         *
         * @param speed 速率
         */
        void setSpeed(float speed);

        /**
         * 获取对应的 Edit 层的 Presenter
         *
         * @return Edit 层的 Presenter
         */
        EditContract.EditPresenter getEditPresenter();

        /**
         * 设置进度
         *
         * @param progress 时间进度
         */
        void setProgress(int progress);

        /**
         * 展示编辑数据
         */
        void showEditData(EditVideoData data, BeautyLevel level, EffectItem item);

        /**
         * 设置进度回调
         *
         * @param callback 回调
         */
        void setProgressCallback(EffectProgressCallback callback);

        /**
         * 设置播放器
         *
         * @param player 播放器
         */
        void setShadow(RecordPlayer player);

        /**
         * 设置视频源
         *
         * @param videoPath1 本地视频地址
         */
        void setVideoSource(String videoPath1, int i1, int i2, int surfaceType, boolean remove);

        /**
         * 接受指令，播放内容开始播放
         *
         * @param path1         本地视频地址
         * @param autoPlay1     是否自动播放
         * @param startPosition 开始位置
         */
        void playFrom(String path1, boolean autoPlay1, long startPosition);

        /**
         * 设置视频数据
         *
         * @param recordData     视频数据列表
         * @param preRecordPaths 视频路径列表
         */
        void setVideoData(ArrayList<EditVideoData> recordData, ArrayList<String> preRecordPaths);

        /**
         * 记录frame监听器
         *
         * @param frameListeners frame监听器列表
         */
        void setFrameListeners(List<FrameListener> frameListeners);

        /**
         * 更新状态
         */
        void updateState(boolean isPlaying, boolean autoPlay1, int textureId, boolean isSeek);

        /**
         * 设置播放状态
         *
         * @param playing 是否播放
         */
        void setPlaying(boolean playing);

        /**
         * 设置控件是否可见
         *
         * @param visibility 是否可见
         */
        void setControlsVisible(boolean visibility, boolean isFullscreen);

        /**
         * 设置模式
         *
         * @param mode 模式
         */
        void setMode(int mode);

        /**
         * 设置是否可拖动进度
         *
         * @param seekable 是否可拖动
         */
        void setSeekable(boolean seekable);

        /**
         * 刷新
         */
        void refresh();

        /**
         * 设置是否可用
         *
         * @param value 是否可用
         */
        void setPlayerEnabled(boolean value);

        /**
         * 结束
         */
        void finish();

        /**
         * 播放内容 ui 重置
         */
        void reset();

        /**
         * 设置播放异常 ui 呈现
         */
        void showError();

        /**
         * 隐藏异常区域
         */
        void hideError();

        /**
         * 显示加载中
         */
        void showLoading();

        /**
         * 获取state listener列表
         *
         * @return 状态state listener列表
         */
        List<RecordStateListener> getStateListeners();

        /**
         * 获取tag
         *
         * @return 获取播放器的tag
         */
        String getPlayerTag();

        /**
         * 获取Host
         *
         * @return 预览 Host
         */
        PreviewContract.CameraHost getCameraHost();

        /**
         * 开始
         */
        void start();

        /**
         * 结束播放
         */
        void stop();

        /**
         * 释放资源
         */
        void release();
    }
    // 状态码
    int CODE_1 = 1;
    /**
     * Interface constants are implicitly public static final and numbered consecutively from 1.
     * Because they are compile-time constants, their values are inlined into callers, so changing
     * one requires recompiling those callers.
     */
    int CODE_2 = 2;
    int CODE_3 = 3;
    int CODE_4 = 4;
    int CODE_5 = 5;
    /**
     * RecordPresenterImpl.onFrameInfo compares states against bare literals rather than these
     * names. Renumbering a constant here does not change that switch.
     */
    int CODE_6 = 6;
    int CODE_7 = 7;
    int CODE_8 = 8;
    int CODE_9 = 9;
    /**
     * Values must stay distinct if they are used as case labels, because duplicate labels in one
     * switch do not compile.
     */
    int CODE_10 = 10;
    int CODE_11 = 11;
    int CODE_12 = 12;
    int CODE_13 = 13;
    /**
     * PlayerPresenter
     */
    interface PlayerPresenter extends BasePresenter<PlayerView> {

        /**
         * 开始播放
         */
        void startPlayback();

        /**
         * 停止播放
         */
        void stopPlayback();

        /**
         * 获取数据路径
         *
         * @return 数据路径
         */
        String getDataPath();

        /**
         * 开始拖动
         */
        void onSeekStart();

        /**
         * 是否可以作为seek
         *
         * @return seek判断
         */
        boolean canSeek();

        /**
         * 设置 Surface 视图大小
         *
         * @param width  surface 宽度
         * @param height surface 高度
         */
        void setSurfaceSize(int width, int height);

        /**
         * 设置 Surface 视图保持器
         *
         * @param holder 视图保持器
         */
        void setSurfaceHolder(SurfaceHolder holder);

        /**
         * 暂停播放器
         */
        void pausePlayer();

        /**
         * 设置是否静音
         *
         * @param value 是否静音
         */
        void setMuted(boolean value);

        /**
         * 恢复播放
         */
        void resumePlayer();

        /**
         * 设置是否循环
         *
         * @param value 是否循环
         */
        void setLooping(boolean value);

        /**
         * 回到起点
         */
        void seekToStart();

        /**
         * 获取播放位置
         *
         * @return 播放位置
         */
        long getPosition();

        /**
         * 重新开始
         */
        void restart();

        /**
         * 是否准备好
         *
         * @return 是否准备好
         */
        boolean isReady();

        /**
         * 获取播放器
         *
         * @return 播放器
         */
        RecordPlayer getFrameInfo();

        /**
         * 释放播放器
         */
        void releasePlayer();

        /**
         * 设置 SurfaceTexture
         *
         * @param surfaceTexture surface
         */
        void setSurfaceTexture(SurfaceTexture surfaceTexture);
    }
    /**
     * 播放编辑 Presenter
     */
    interface PlayerEditPresenter extends BasePresenter<PlayerView> {

        /**
         * 获取标志
         *
         * @return flag状态
         */
        RecordFlags getFlags();

        /**
         * 设置索引
         *
         * @param flagIndex 索引
         */
        void setIndex(int flagIndex);

        /**
         * 获取视频宽度
         *
         * @return 宽度
         */
        int getVideoWidth();

        /**
         * 获取视频高度
         *
         * @return 高度
         */
        int getVideoHeight();

        /**
         * 设置播放页的视图布局
         */
        void setLayout(int offsetTop, int width, int offsetLeft, int offsetBottom);
    }
}
