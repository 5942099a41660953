/*
 * CaptureFacade launches capture and manages drafts. init must be given a Context first; it sets
 * up SdkInitializer, the UgcSdk singleton and Capture. startCapture packs the launch options into
 * a JSON string, and dispatchAction sends it through a UgcPluginInvoker under the "com.baidu.ugc"
 * package, using Application's global context. The draft helpers read or delete whatever draft
 * DraftManager reports as current.
 */
package com.baidu.ugc.api;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.foundation.base.utils.SdkInitializer;
import com.baidu.plugin.UgcPluginInvoker;
import com.baidu.ugc.Application;
import com.baidu.ugc.Capture;
import com.baidu.ugc.UgcSdk;
import com.baidu.ugc.drafs.model.VideoDraftBean;
import com.baidu.ugc.draft2.DraftManager;

import org.json.JSONException;
import org.json.JSONObject;

public class CaptureFacade {
    private static final String PACKAGE_NAME = "com.baidu.capture";
    private static final String ACTION_START_CAPTURE = "startCaptureActivity";
    private static final String VERSION = "2";

    /**
     * volatile is required by the double-checked locking in getInstance, so another thread never
     * sees a reference to a half-built object.
     */
    private static volatile CaptureFacade instance;

    public static void init(Context context) {
        SdkInitializer.init(context);
        UgcSdk.getInstance().setContext(context);
        Capture.init(context);
    }

    private CaptureFacade() {

    }

    /**
     * The outer null check skips the lock once the instance exists. The inner one stops two
     * threads that both passed the first check from each constructing an instance.
     */
    public static CaptureFacade getInstance() {
        if (instance == null) {
            synchronized (CaptureFacade.class) {
                if (instance == null) {
                    instance = new CaptureFacade();
                }
            }
        }
        return instance;
    }

    /**
     * A put failure is only printed, and the JSON built so far is still dispatched. With org.json,
     * a null string value removes its key instead of storing null.
     */
    public static void startCapture(boolean isFollow, boolean hideAlbum, String publishHint, String preTab, int arType, String publishButtonTxt, String adExtInfo) {
        JSONObject json = new JSONObject();
        try {
            json.put("isFollow", isFollow);
            json.put("isHideAlbum", hideAlbum);
            json.put("publishHint", publishHint);
            json.put("preTab", preTab);
            json.put("arType", arType);
            json.put("publishBtnTxt", publishButtonTxt);
            json.put("adExtInfo", adExtInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dispatchAction(ACTION_START_CAPTURE, json.toString());
    }

    public void startCaptureWithDefaults(Context context) {
        if (context == null) {
            return;
        }
        // The application context is used so init configures the SDK with the app-wide context
        // rather than a short-lived component passed in.
        context = context.getApplicationContext();
        init(context);
        // The defaults are: not following, album hidden, arType 1, and empty hint, tab, button
        // text and ad info.
        startCapture(false, true, "", "", 1, "", "");
    }

    public static void dispatchAction(String action, String data) {
        UgcPluginInvoker invoker = new UgcPluginInvoker();
        // The global Application context is always used here, not any context a caller holds.
        invoker.dispatch(Application.getContext(), action, "com.baidu.ugc", data);
    }

    /**
     * The current draft, if any, is deleted, with deleteVideo passed through; when DraftManager
     * has no current draft, nothing happens.
     */
    public static void  setDraftFlag(boolean deleteVideo) {
        VideoDraftBean videoDraftBean = DraftManager.getInstance().getCurrentDraft();
        if (videoDraftBean != null) {
            DraftManager.getInstance().deleteDraft(videoDraftBean.getDraftName(), deleteVideo);
        }
    }

    public static void  removeDraft(String draftName) {
        // Null or empty names are ignored, and the draft's video is always kept (false).
        if (!TextUtils.isEmpty(draftName)) {
            DraftManager.getInstance().deleteDraft(draftName, false);
        }
    }

    public static String  getDraftName() {
        VideoDraftBean videoDraftBean = DraftManager.getInstance().getCurrentDraft();
        if (videoDraftBean != null) {
            return videoDraftBean.getDraftName();
        }
        // An empty string, never null, means there is no current draft.
        return "";
    }
}
