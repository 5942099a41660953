/*
 * Face-AR callbacks for an ArProcessor; only the init callback acts, and the other callbacks do
 * nothing.
 */
package com.baidu.ugc.beauty.render;

import com.baidu.ar.ARController;
import com.baidu.ar.face.detector.FaceResultModel;
import com.baidu.ugc.utils.ErrorLogger;

import java.util.List;

class ArFaceListener implements ARController.FaceListener {
    final ArProcessor owner;

    ArFaceListener(ArProcessor owner) {
        this.owner = owner;
    }

    @Override
    public void onFaceArInited() {
        // The flag makes the face config push happen once per init. ArMixListener clears it on
        // setup and on resume, so the next init pushes the owner's current config again.
        if (!owner.faceArInited) {
            owner.faceArInited = true;
            owner.setFaceConfig(owner.getFaceConfig());
            ErrorLogger.debug("DuAr_ARProcessor", "onFaceArInited ");
        }
    }

    @Override
    public void onFilterAvailable() {
        // do nothing
    }

    @Override
    public void onTriggerFired(String triggerName) {
        // do nothing
    }

    @Override
    public void onFaceResult(FaceResultModel model) {
        // do nothing
    }

    @Override
    public void onStickerLoadingFinished(List<String> additionTrackingList) {
        // do nothing
    }
}
