/*
 * EditContract.EditView implementation whose only real value is size(), taken from the owner's
 * progress bar; the effect, beauty and video getters all return null.
 */
package com.baidu.ugc.ui.module;

import com.baidu.ugc.editvideo.data.EditVideoData;
import com.baidu.ugc.capture.bean.BeautyLevel;
import com.baidu.ugc.capture.bean.EffectItem;
import com.baidu.ugc.record.contract.EditContract;

class RecordTimeProvider implements EditContract.EditView {
    final RecordModule owner;
    RecordTimeProvider(RecordModule module){
        owner = module;
    }
    @Override
    public int size() {
        // The cast applies before the multiplication, so a progress of 2.7 becomes 2 and then
        // 2000.
        return (int) owner.progressBar.getProgress() * 1000;
    }

    @Override
    public EffectItem getEffectItem() {
        return null;
    }

    @Override
    public BeautyLevel getBeautyLevel() {
        return null;
    }

    @Override
    public EditVideoData getVideoData() {
        return null;
    }
}
