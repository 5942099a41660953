/*
 * Renders AR assets driven by face frames into an offscreen framebuffer through a native
 * component, and reports engine events to an OsgEngineListener. initEngine queues setup on the GL
 * thread: it builds the render target, creates and starts the component, registers the
 * asset-loading callback, then notifies the listener. After loadAssets, handleAssetLoaded marks
 * assets ready once a message's "addr" matches the component handle; only then do setFaceHandle
 * and setAssetAttributes reach the component. paintFrame draws only with triggers, a created
 * engine, no pause and a face handle set. Face handles that are replaced or dropped on release are
 * passed back through onFaceFrameHandleDestory.
 */
package com.baidu.ar.arplay.osg;

import android.opengl.GLES20;
import android.text.TextUtils;

import com.baidu.ar.arplay.core.ARPEngine;
import com.baidu.ar.arplay.util.GLResourceUtils;
import com.baidu.ar.arplay.util.MsgParamsUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * ARPlay引擎渲染器
 * 
 */
public class ArPlayRenderer {
    /**
     * Null until the GL-thread task in initEngine runs and again after release, so every method
     * checks it before use.
     */
    AugmentedRealityComponent component;
    /**
     * Holds the outgoing face handle only long enough to report it to the listener.
     */
    private long prevFaceHandle = -1;
    /**
     * -1 means no face frame is held; paintFrame skips drawing in that case.
     */
    private long faceHandle = -1; // 人脸frame指针
    /**
     * framebufferId and textureId mirror glIds[0] and glIds[1] and go back to -1 when those are
     * deleted.
     */
    private int framebufferId = -1;
    private int textureId = -1;
    /**
     * Last list passed to loadAssets; hasTriggers gates painting, face data and attributes on it.
     */
    private List<String> triggers;
    private boolean engineCreated = false;
    private OsgEngineListener listener;
    /**
     * getGlIds hands out this same array, so callers see later changes to it, including the -1
     * resets from releaseRenderTarget.
     */
    private int[] glIds = new int[3]; // 0:framebufferId 1:textureId 2:depthRenderbufferId
    /**
     * Set only by handleAssetLoaded when the loading message belongs to this component's handle.
     */
    private boolean assetsLoaded = false;
    private boolean paused = false;

    /**
     * create frameBuffer,textuer,depthRenderbuffer and bind it
     *
     * @param width
     * @param height
     */
    private void setupRenderTarget(int width, int height) {
        // Runs on the GL thread, as initEngine arranges. It leaves the new framebuffer bound, with
        // the viewport at the full size and the colour and depth buffers cleared to transparent
        // black.
        glIds[0] = GLResourceUtils.createFrameBuffer(); // frameBuffer
        framebufferId = glIds[0];
        glIds[1] = GLResourceUtils.createTexture(GLES20.GL_TEXTURE_2D, width, height); // texture
        textureId = glIds[1];
        glIds[2] = GLResourceUtils.createRenderBuffer(); // depthRenderbuffer
        GLResourceUtils.attachRenderBuffer(GLES20.GL_DEPTH_COMPONENT16, width, height,
                glIds[2], glIds[0]);
        GLResourceUtils.attachTexture(glIds[1], GLES20.GL_TEXTURE_2D, glIds[0]);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER,
                glIds[0]);
        GLES20.glViewport(0, 0, width, height);
        GLES20.glClearColor(0, 0, 0, 0);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT
                | GLES20.GL_DEPTH_BUFFER_BIT);
    }

    /**
     * Each id is deleted only when it is not -1 and is then reset, so a second call deletes
     * nothing.
     */
    private void releaseRenderTarget() {
        if (glIds[0] != -1) {
            GLResourceUtils.deleteFrameBuffer(glIds[0]);
            glIds[0] = -1;
            framebufferId = -1;
        }
        if (glIds[1] != -1) {
            GLResourceUtils.deleteTexture(glIds[1]);
            glIds[1] = -1;
            textureId = -1;
        }
        if (glIds[2] != -1) {
            GLResourceUtils.deleteRenderBuffer(glIds[2]);
            glIds[2] = -1;
        }
    }

    public void setRotation(int rotation) {
        if (component != null) {
            component.setRotation(rotation);
        }
    }

    /**
     * Returns before the queued setup runs, but the listener is stored at once. A new render
     * target is built on every call, while the component is created only when none exists.
     */
    public void initEngine(final int width, final int height, final OsgEngineListener listener) {
        this.listener = listener;
        ARPEngine.getInstance().executeOnGLThread(new Runnable() {
            @Override
            public void run() {
                setupRenderTarget(width, height); // 在GL线程创建RenderTarget
                if (component == null) {
                    assetsLoaded = false;
                    component = new AugmentedRealityComponent();
                    component.setRenderingFrameBuffer(framebufferId, textureId, -1,
                            width, height);
                    component.startupRendering();
                    component.registerAssetLoadingCallBack(); // 注册资源加载回调
                    if (ArPlayRenderer.this.listener != null) {
                        ArPlayRenderer.this.listener.onOSGEngineCreated();
                    }
                    engineCreated = true;
                }
            }
        });
    }

    /**
     * A change of handle reports the previous one to the listener; for example, going from 5 to 7
     * reports 5. A previous value of -1 is not reported.
     */
    public void setFaceHandle(long faceHandle) {
        if (this.faceHandle != faceHandle) {
            prevFaceHandle = this.faceHandle;
            if (listener != null && prevFaceHandle != -1) {
                listener.onFaceFrameHandleDestory(prevFaceHandle);
                prevFaceHandle = -1;
            }
        }

        // The handle is stored below even when it is not forwarded here, so paintFrame can still
        // use it.
        if (component != null && hasTriggers() && engineCreated && assetsLoaded) {
            component.setData(faceHandle);
        }
        this.faceHandle = faceHandle;
    }

    public void handleAssetLoaded(HashMap params) {
        if (params == null) {
            return;
        }
        // A missing or unconvertible "addr" takes the default -1 passed here. Only a message whose
        // address equals this component's handle counts as this component's load finishing.
        long handle = MsgParamsUtil.obj2Long(params.get("addr"), -1);
        if (component != null && listener != null) {
            long viewHandle = component.getHandle();
            if (viewHandle == handle) {
                List<String> list = component.getTriggerList();
                listener.onAssetLoadingFinished(list);
                assetsLoaded = true;
            }
        }
    }

    public void setAssetAttributes(List<String> paths, Map<String, String> attributes) {
        // Attributes are dropped silently until the engine exists, triggers are set and assets
        // have loaded.
        if (!hasTriggers() || !engineCreated || component == null || !assetsLoaded) {
            return;
        }
        JSONArray jsonPaths = new JSONArray();
        if (paths != null) {
            for (String path : paths) {
                // Null and empty paths are left out of the JSON array.
                if (!TextUtils.isEmpty(path)) {
                    jsonPaths.put(path);
                }
            }
        }

        JSONObject jsonAttributes = new JSONObject();
        if (attributes != null) {
            for (Map.Entry<String, String> entry : attributes.entrySet()) {
                if (entry != null) {
                    try {
                        // Each value is converted with the fallback 1f passed to obj2Float. A
                        // JSONException, such as one JSONObject raises for a NaN or infinite
                        // number, is printed and only that entry is skipped.
                        jsonAttributes.put(entry.getKey(), MsgParamsUtil
                                .obj2Float(entry.getValue(), 1f));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // Both sides are sent as JSON text, for example paths ["a"] together with an object
        // mapping "scale" to the number 2.
        component.setAssetAttributes(jsonPaths.toString(), jsonAttributes.toString());
    }

    /**
     * Returns false only when there is no component yet. The list is kept as given, with empty
     * entries too, while only non-empty triggers go into the JSON sent below.
     */
    public boolean loadAssets(List<String> triggers) {
        if (component == null) {
            return false;
        }
        this.triggers = triggers;
        JSONArray jsonArray = new JSONArray();
        if (triggers != null) {
            for (String trigger : triggers) {
                if (!TextUtils.isEmpty(trigger)) {
                    jsonArray.put(trigger);
                }
            }
        }
        if (TextUtils.isEmpty(jsonArray.toString())) {
            assetsLoaded = false;
        }
        component.loadAssets(jsonArray.toString());
        return true;
    }

    public int[] getGlIds() {
        return glIds;
    }

    public void setRenderMirroring(int mirroring) {
        if (component != null) {
            component.setRenderMirroring(mirroring);
        }
    }

    /**
     * Counts the stored list, so a list holding only empty strings still counts as having
     * triggers.
     */
    public boolean hasTriggers() {
        return triggers != null && triggers.size() != 0;
    }

    public void paintFrame() {
        if (!hasTriggers() || !engineCreated || paused) {
            return;
        }
        // paintingOn is called before every paint, so painting is on for this frame whatever the
        // component's earlier state.
        if (component != null && faceHandle != -1 && framebufferId != -1) {
            component.paintingOn();
            component.paintFace();
        }
    }

    public void release() {
        // The render target goes first, then the loading callback is unregistered before the
        // native component is destroyed.
        releaseRenderTarget();
        if (component != null) {
            component.removeAssetLoadingCallBack();
            // 销毁引擎资源
            component.destroy();
            component = null;
        }
        // The current face handle is handed back to the listener for disposal, unless it is -1.
        prevFaceHandle = faceHandle;
        if (listener != null && prevFaceHandle != -1) {
            listener.onFaceFrameHandleDestory(prevFaceHandle);
            prevFaceHandle = -1;
            faceHandle = -1;
        }
    }

    public void clearAssets() {
        if (component != null) {
            component.clearAssets();
        }
    }

    public void pause() {
        // The flag is set even without a component, so paintFrame stays blocked until resume.
        paused = true;
        if (component != null) {
            component.paintingOff();
            component.pauseAudio();
        }
    }

    public void resume() {
        paused = false;
        if (component != null) {
            component.paintingOn();
            component.resumeAudio();
        }
    }

    public String getAssetJson() {
        if (component != null) {
            return component.getAssetJson();
        }
        // null when the engine was never created or has been released.
        return null;
    }


}
