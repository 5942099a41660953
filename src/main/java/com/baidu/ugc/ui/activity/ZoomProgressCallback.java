/*
 * Forwards beauty panel changes to the host. The filter index and beauty mode go to the activity's
 * selectors, and each slider's progress is divided by progressMax before it is set on the camera.
 */
package com.baidu.ugc.ui.activity;

import com.baidu.ugc.beauty.panel.BeautyFaceDialog;

class ZoomProgressCallback implements BeautyFaceDialog.FaceLevelListener {

    final UgcVideoCaptureActivity activity;

    ZoomProgressCallback(UgcVideoCaptureActivity host) {
        this.activity = host;
    }

    @Override // com.baidu.ugc.beauty.panel.BeautyFaceDialog.FaceLevelListener
    public void onFilterIndexChanged(int index) {
        this.activity.selectFilter(index);
    }

    @Override // com.baidu.ugc.beauty.panel.BeautyFaceDialog.FaceLevelListener
    public void onBeautyModeChanged(int mode) {
        this.activity.selectBeautyMode(mode);
    }

    @Override // com.baidu.ugc.beauty.panel.BeautyFaceDialog.FaceLevelListener
    public void onFaceLevelChanged(int progress) {
        // The 1.0f factor forces float division. With progressMax 100, progress 35 gives 0.35,
        // where integer division would give 0.
        this.activity.camera.setThinFaceLevel((progress * 1.0f) / this.activity.progressMax);
    }

    @Override // com.baidu.ugc.beauty.panel.BeautyFaceDialog.FaceLevelListener
    public void onBlurLevelChanged(int progress) {
        // The blur, eye, white and red levels use the same progress / progressMax scaling, so
        // progress equal to progressMax gives 1.0.
        this.activity.camera.setBlurLevel((progress * 1.0f) / this.activity.progressMax);
    }

    @Override // com.baidu.ugc.beauty.panel.BeautyFaceDialog.FaceLevelListener
    public void onEyeLevelChanged(int progress) {
        this.activity.camera.setBigEyeLevel((progress * 1.0f) / this.activity.progressMax);
    }

    @Override // com.baidu.ugc.beauty.panel.BeautyFaceDialog.FaceLevelListener
    public void onWhiteLevelChanged(int progress) {
        this.activity.camera.setWhiteLevel((progress * 1.0f) / this.activity.progressMax);
    }

    @Override // com.baidu.ugc.beauty.panel.BeautyFaceDialog.FaceLevelListener
    public void onRedLevelChanged(int progress) {
        this.activity.camera.setRedLevel((progress * 1.0f) / this.activity.progressMax);
    }
}
