/*
 * Minimal edit presenter that keeps the attached view and answers size and isEmpty from it. Every
 * other getter returns a fixed value (null, 0, 1 or an empty string), and every setter, lifecycle
 * call and frame callback does nothing.
 */
package com.baidu.ugc.record.presenter;

import android.support.annotation.NonNull;

import com.baidu.ugc.editvideo.data.EditVideoData;
import com.baidu.ugc.capture.bean.BeautyLevel;
import com.baidu.ugc.capture.bean.EffectItem;
import com.baidu.ugc.record.FrameListener;
import com.baidu.ugc.record.contract.EditContract;

import java.util.Iterator;
import java.util.List;

/**
 * 编辑 Presenter 实现
 */
public class EditPresenterImpl implements EditContract.EditPresenter, FrameListener {
    /**
     * Set only by attachView; the sole source of the counts returned by size and isEmpty.
     */
    private EditContract.EditView view;

    @Override
    public String getPath() {
        return "";
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {

    }

    @Override
    public void onProgress(float speed) {

    }

    @Override
    public void onFrameInfo(int state, FrameListener.FrameInfo info) {
        // Only a default branch, so every frame state is ignored.
        switch (state) {
            default:break;
        }
    }

    @Override
    public void attachView(@NonNull EditContract.EditView view) {
        this.view = view;
    }

    @Override
    public List<BeautyLevel> getBeautyLevels() {
        return null;
    }

    @Override
    public List<EditVideoData> getVideoDataList() {
        return null;
    }

    @Override
    public void setPathList(List<String> pathList) {

    }

    @Override
    public void setBeautyLevels(List<BeautyLevel> beautyLevels) {

    }

    @Override
    public void setVideoDataList(List<EditVideoData> videoDataList) {
    }

    @Override
    public void setEffectItems(List<EffectItem> effectItemList) {

    }

    @Override
    public int size() {
        // Falls back to 0 before any view is attached.
        return null != view ? view.size() : 0;
    }

    @Override
    public void release() {

    }

    @Override
    public List<EffectItem> getEffectItems() {
        return null;
    }

    @Override
    public void refresh() {

    }

    @Override
    public void pause() {

    }

    @Override
    public List<String> getPathList() {
        return null;
    }

    @Override
    public int getCurrentIndex() {
        return 0;
    }

    @Override
    public List<String> getImagePaths() {
        return null;
    }

    @Override
    public List<String> getVideoPaths() {
        return null;
    }

    @Override
    public float getSpeed() {
        // Fixed at normal speed, while duration and current index stay 0.
        return 1;
    }

    @Override
    public int getDuration() {
        return 0;
    }

    @Override
    public List<String> getStickerPaths() {
        return null;
    }

    @Override
    public Iterator iterator() {
        return null;
    }

    @Override
    public boolean isEmpty() {
        // Unlike size, this reads view with no null check, so attachView must have run first; a
        // view size of 0 or less counts as empty.
        return view.size() <= 0;
    }

}
