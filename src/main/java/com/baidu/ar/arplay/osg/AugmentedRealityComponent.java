/*
 * Wraps a native rendering object, whose address the constructor stores in handle. Each public
 * method forwards handle, plus its own arguments, to a matching native call. handle keeps its
 * value after destroy, so the object is dropped once destroy is called, as ArPlayRenderer does.
 */
package com.baidu.ar.arplay.osg;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 增强现实component
 * 
 */
public class AugmentedRealityComponent {
    /**
     * Native object address, compared by ArPlayRenderer with the "addr" of asset-loading messages.
     */
    private long handle = -1;

    public AugmentedRealityComponent() {
        handle = nativeNewObject();
    }

    public void destroy() {
        nativeDestory(handle);
    }

    public void setRotation(int rotation) {
        nativeSetRotation(handle, rotation);
    }

    /**
     * ArPlayRenderer passes -1 for faceFrameHandle here; face data arrives later through setData.
     */
    public void setRenderingFrameBuffer(int frameBuffer, int texture,
                                        long faceFrameHandle, int width, int height) {
        nativeSetRenderingFrameBuffer(handle, frameBuffer, texture, faceFrameHandle, width, height);
    }

    public void setData(long face) {
        nativeSetData(handle, face);
    }

    /**
     * jsonStr is a JSON array of trigger strings, as built by ArPlayRenderer.loadAssets.
     */
    public void loadAssets(String jsonStr) {
        nativeLoadAssets(handle, jsonStr);
    }

    /**
     * The first argument is a JSON array of paths; the second is a JSON object of numeric
     * attribute values.
     */
    public void setAssetAttributes(String jsonStr, String newAttributes) {
        nativeSetAssetAttributes(handle, jsonStr, newAttributes);
    }

    public void pauseAudio() {
        nativePauseAudio(handle);
    }

    public void setRenderMirroring(int value) {
        nativeSetRenderMirroring(handle, value);
    }

    public String getAssetJson() {
        return nativeGetAssetJson(handle);
    }

    public void resumeAudio() {
        nativeResumeAudio(handle);
    }

    public void registerAssetLoadingCallBack() {
        nativeRegisterAssetLoadingCallBack(handle);
    }

    public void removeAssetLoadingCallBack() {
        nativeRemoveAssetLoadingCallBack(handle);
    }

    public final long getHandle() {
        return handle;
    }

    /**
     * Read after loading finishes and passed to the listener's onAssetLoadingFinished.
     */
    public List<String> getTriggerList() {
        return nativeGetTriggerList(handle);
    }

    public void startupRendering() {
        nativeStartupRendering(handle);
    }

    public void paintingOn() {
        nativePaintingOn(handle);
    }

    public void paintingOff() {
        nativePaintingOff(handle);
    }

    public void paintFace() {
        nativePaintFace(handle);
    }

    public void clearAssets() {
        nativeClearAssets(handle);
    }

    /**
     * Bound through JNI; each method takes the address returned by nativeNewObject as its first
     * argument.
     */
    native ArrayList<String> nativeGetTriggerList(long addr);

    native String nativeGetAssetJson(long addr);

    native void nativeRegisterAssetLoadingCallBack(long addr);

    native void nativeRemoveAssetLoadingCallBack(long addr);

    native void nativeResumeAudio(long addr);

    native void nativePauseAudio(long addr);

    native void nativeSetAssetAttributes(long addr, String jsonStr, String newAttributes);


    native long nativeNewObject();

    native void nativeDestory(long addr);

    native void nativeSetRotation(long addr, int rotation);

    native void nativeSetRenderingFrameBuffer(long addr, int bufferId,
                                              int textureid, long faceFrameHandle, int width, int height);


    native void nativeLoadAssets(long addr, String jsonStr);

    native void nativeSetData(long addr, long param);

    native void nativeSetRenderMirroring(long addr, int mirroring);

    native void nativeStartupRendering(long addr);

    native void nativePaintingOn(long addr);

    native void nativePaintingOff(long addr);

    native void nativePaintFace(long addr);

    native void nativeClearAssets(long addr);

}
