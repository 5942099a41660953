/*
 * Handles DuMix lifecycle callbacks for an ArProcessor by reading and updating the owner's shared
 * fields and calling its methods.
 */
package com.baidu.ugc.beauty.render;

import com.baidu.ar.DuMixCallback;
import com.baidu.ar.bean.ARResource;

import java.util.HashMap;

class ArMixListener implements DuMixCallback {
    final ArProcessor owner;

    ArMixListener(ArProcessor owner) {
        this.owner = owner;
    }

    @Override
    public void onStateChange(int state, Object msg) {
    }

    @Override
    public void onSetup(boolean isSuccess) {
        // Clearing the flag lets the next face-AR init re-send the face config.
        owner.faceArInited = false;

        // A failed setup is reported with code 1571, but the steps below still run.
        if (!isSuccess) {
            owner.onInitError(1571, "onSetup返回失败：" + isSuccess);
        }

        // The output size is set only once both view dimensions are known to be positive.
        if (owner.viewWidth > 0 && owner.viewHeight > 0) {
            owner.setOutputSize(owner.arSurface, owner.viewWidth, owner.viewHeight);
        }

        // 如果有pending的事件，直接刷新
        if (owner.pendingId >= 0) {
            owner.arMixer.applyParams(owner.buildMixParams());
        }

        // 释放window，如果有
        owner.tryReleaseOutputWindow(false, 0);
    }

    @Override
    public void onStateError(int i, String s) {
        // Reported with code 1573 and the state code and text joined by a dash, e.g. 3 and "x"
        // give "3-x".
        owner.onInitError(1573, i + "-" + s);
    }

    @Override
    public void onCaseCreated(ARResource arResource) {
    }

    @Override
    public void onCaseChange(boolean isSuccess) {
    }

    @Override
    public void onReset(boolean isSuccess) {
    }

    @Override
    public void onPause(boolean isSuccess) {
    }

    @Override
    public void onResume(boolean isSuccess) {
        // Resume clears the face init flag and re-sends parameters built from the owner's current
        // state.
        owner.faceArInited = false;
        owner.arMixer.applyParams(owner.buildMixParams());
    }

    @Override
    public void onRelease(boolean isSuccess) {
    }

    @Override
    public void onLuaMessage(HashMap<String, Object> hashMap) {
    }
}
