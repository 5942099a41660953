/*
 * Static entry point the host app calls to set up the capture SDK, open capture screens and manage
 * drafts. init must run first: it stores the Context and sets up the UgcSdk singleton with its
 * config, cache directory and default start data, which later calls read or replace. Each launch
 * method builds start JSON through StartDataFactory, parses it, adds caller values on top and
 * passes the result to UgcSdk. Draft methods parse JSON into a VideoDraftBean and hand it to
 * DraftManager, and file methods call FileDeleter. The async upload flag is shared static state
 * that goes into every start JSON built here.
 */
package com.baidu.ugc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.ugc.ar.fu.FuFaceItem;
import com.baidu.ugc.bean.SelectedTopic;
import com.baidu.ugc.core.SdkConfig;
import com.baidu.ugc.file.util.FileDeleter;
import com.baidu.ugc.draft2.DraftManager;
import com.baidu.ugc.drafs.model.VideoDraftBean;
import com.baidu.ugc.feature.authority.util.AppSettingsUtil;
import com.baidu.ugc.config.authority.AuthorityAlbumHelper;
import com.baidu.ugc.storage.CachePaths;
import com.baidu.ugc.ui.activity.UgcVideoCaptureActivity;

import java.io.File;

/**
 * 发布功能对外接口
 */
public class Capture {

    /**
     * Guards init so repeated calls return early; once true, later init calls neither reconfigure
     * the SDK nor replace the stored Context.
     */
    private static boolean sInited = false;
    /**
     * Passed as the last argument of every buildStartJson call here; it starts as "0" and only
     * setAsyncPublish changes it, so it must be set before init or a launch for that call to use
     * it.
     */
    private static String mAsyncUpload = "0";

    public static void init(Context context) {
        if (sInited) {
            return;
        }
        // The Context is stored before any UgcSdk call, so Application.getContext already returns
        // it while the SDK is being set up.
        Application.setContext(context);
        sInited = true;

        // The SDK gets its Context before init applies the config from SdkConfig.create; the
        // capture cache directory is then set as an absolute path.
        UgcSdk.getInstance().initContext(context);
        UgcSdk.getInstance().init(SdkConfig.create());
        UgcSdk.getInstance().setCacheDir(CachePaths.getUgcCaptureDir().getAbsolutePath());
        // 启动参数
        UgcSdk.StartData startData = UgcSdk.StartData.parseJSON(StartDataFactory.buildStartJson(false, "", "",
                "", 0, mAsyncUpload));
        // Installs default start data (no album entry, empty page fields, 0 and the current async
        // flag), so getPopLimit, getSelectToppic and onSelectVideoFromAlbum have start data to
        // read after init.
        UgcSdk.getInstance().setStartData(startData);

        Application.setContext(context);

    }

    /**
     * 支持titlebar左上角显示popup(比如金币)
     */
    public static int getPopLimit() {
        // Reads popLimit from whatever StartData UgcSdk currently holds, starting with the
        // defaults installed in init.
        return UgcSdk.getInstance().getStartData().popLimit;
    }

    /**
     * 是否初始化
     */
    public static boolean isInitialized() {
        return UgcSdk.getInstance().isInitialized();
    }

    /**
     * 设置草稿文件保存目录
     *
     * @param sessionId sessionId
     */
    public static void setDraftFilePath(String sessionId) {
        CachePaths.setSessionId(sessionId);
    }

    /**
     * 上层传下来 话题信息
     */
    public static void updateSelectTopic(String subjectName, String subjectId) {
        // Changes the SelectedTopic held inside the SDK's start data in place, so every later
        // reader of getSelectToppic sees the new values.
        SelectedTopic subject = getSelectToppic();
        subject.subjectName = subjectName;
        subject.subjectId = subjectId;
        // hasSubject depends on the id alone: name "Dance" with id "" or null gives hasSubject
        // false.
        subject.hasSubject = !TextUtils.isEmpty(subject.subjectId);
    }

    /**
     * 获取当前选中的话题
     */
    public static SelectedTopic getSelectToppic() {
        return UgcSdk.getInstance().getStartData().topicSelect;
    }

    /**
     * userId 回到草稿箱
     *
     * @param userId userId
     */
    public static void updateDraftwithUserId(Context context, String userId) {
        // Takes the draft DraftManager currently tracks, sets the user id on it and republishes it
        // with upload requested.
        VideoDraftBean draft = DraftManager.getInstance().getCurrentDraft();
        draft.setUserID(userId);
        // The draft is serialised here and parsed again in updateDraftVisibleResumePage, so
        // publishDraft gets a new bean built from the JSON, not the current draft object.
        updateDraftVisibleResumePage(context, draft.toJson().toString(), true);
    }

    /**
     * orginDraft 回到草稿箱
     */
    public static void updateDraftBeanAndDB(String json,boolean isNewCacheId) {
        VideoDraftBean bean = new VideoDraftBean();
        bean.parse(json);
        // isNewCacheId is passed straight to saveDraft.
        DraftManager.getInstance().saveDraft(bean,isNewCacheId);
    }

    /**
     * orginDraft 回到草稿箱
     */
    public static void insertDbDraftBackUp(String json,boolean isNewCacheId) {
        VideoDraftBean bean = new VideoDraftBean();
        bean.parse(json);
        // Parses the same way as updateDraftBeanAndDB, but the bean goes to DraftManager as a
        // backup instead of being saved.
        DraftManager.getInstance().setBackupFromCurrent(bean,isNewCacheId);
    }

    /**
     * 草稿发布 回到草稿箱
     */
    public static void updateDraftVisibleResumePage(Context context, String json, boolean needUpload) {
        VideoDraftBean bean = new VideoDraftBean();
        bean.parse(json);
        // needUpload is passed on unchanged; updateDraftwithUserId always passes true.
        DraftManager.getInstance().publishDraft(context, bean, needUpload);
    }

    /**
     * 对外接口
     */
    public static void onLiginChanged(boolean isLogin) {
        UgcSdk.getInstance().onLiginChanged(isLogin);
    }

    /**
     * 高级版相机启动接口
     *
     * @param needEncode    是否需要需要转码
     * @param fromAlbum     是否从相册入口开始
     * @param page_from     Pretab 入口，默认传 video_record
     * @param page_source   从哪个页面唤起发布
     * @param topicSelect   话题
     * @param publishBtnTxt 自定义按钮文字
     */
    public static void startCaptureActivity(boolean needEncode, boolean fromAlbum, String page_from, String page_source,
                                            SelectedTopic topicSelect, String publishBtnTxt, String adExtInfo) {
        // This overload fixes refer to "video_music_merge", and the caller's SelectedTopic object
        // replaces the parsed topic only when it is non-null.
        String startJson = StartDataFactory.buildStartJson(fromAlbum, page_from, page_source,
                "video_music_merge", 1, mAsyncUpload);
        UgcSdk.StartData startData = UgcSdk.StartData.parseJSON(startJson);
        if (topicSelect != null) {
            startData.topicSelect = topicSelect;
        }
        if (startData != null) {
            // publishBtnTxt, adExtInfo and any topic override are set only on the parsed
            // StartData, not in startJson, so setParams gets the JSON without them while
            // startActivity gets the full object.
            startData.publishBtnTxt = publishBtnTxt;
            startData.adExtInfo = adExtInfo;
            UgcSdk.getInstance().setParams(startJson);
            // needEncode selects this startActivity overload.
            UgcSdk.getInstance().startActivity(startData, needEncode);
        }
    }

    /**
     * ar 高级版相机启动接口
     *
     * @param fromAlbum      是否从相册入口开始
     * @param page_from      Pretab 入口，默认传 video_record
     * @param page_source    从哪个页面唤起发布
     * @param refer          引用来源
     * @param mRecordType    传输类型
     * @param topicSelectStr 话题
     * @param mFuItem        美颜item选项
     * @param publishBtnTxt  自定义按钮文字
     */
    public static void startCaptureActivity(boolean fromAlbum, String page_from, String page_source, String refer,
                                            int mRecordType, String topicSelectStr, FuFaceItem mFuItem,
                                            String publishBtnTxt, String adExtInfo) {
        // Same flow as the other launch overloads, but the topic comes as a string parsed into a
        // new SelectedTopic, and the beauty item mFuItem goes to startActivity.
        String startJson = StartDataFactory.buildStartJson(fromAlbum, page_from, page_source,
                refer, 1, mAsyncUpload);
        UgcSdk.StartData startData = UgcSdk.StartData.parseJSON(startJson);
        // A null topic string keeps whatever topic parseJSON produced from startJson.
        if (topicSelectStr != null) {
            SelectedTopic topicSelect = new SelectedTopic();
            topicSelect.parse(topicSelectStr);
            startData.topicSelect = topicSelect;
        }
        if (startData != null) {
            startData.publishBtnTxt = publishBtnTxt;
            startData.adExtInfo = adExtInfo;
            UgcSdk.getInstance().setParams(startJson);
            UgcSdk.getInstance().startActivity(startData, mFuItem);
        }
    }

    /**
     * 高级版相机启动接口
     *
     * @param fromAlbum      是否从相册入口开始
     * @param page_from      Pretab 入口，默认传 video_record
     * @param page_source    从哪个页面唤起发布
     * @param refer          引用来源
     * @param topicSelectStr 话题
     * @param publishBtnTxt  自定义按钮文字
     */
    public static void startCaptureActivity(boolean fromAlbum, String page_from, String page_source, String refer,
                                            String topicSelectStr, String publishBtnTxt, String adExtInfo) {
        // Launch with a caller-given refer and no encoding flag or beauty item.
        String startJson = StartDataFactory.buildStartJson(fromAlbum, page_from,
                page_source, refer, 1, mAsyncUpload);
        UgcSdk.StartData startData = UgcSdk.StartData.parseJSON(startJson);
        if (topicSelectStr != null) {
            SelectedTopic topicSelect = new SelectedTopic();
            topicSelect.parse(topicSelectStr);
            startData.topicSelect = topicSelect;
        }
        if (startData != null) {
            startData.publishBtnTxt = publishBtnTxt;
            startData.adExtInfo = adExtInfo;
            UgcSdk.getInstance().setParams(startJson);
            UgcSdk.getInstance().startActivity(startData);
        }
    }

    /**
     * 开启（从相册获取）
     */
    public static void onSelectVideoFromAlbum(Context context) {
        // Opens the capture screen directly, without building new start data.
        Intent intent = new Intent(context, UgcVideoCaptureActivity.class);
        if (!TextUtils.isEmpty("video_record")) {
            Bundle bundle = new Bundle();
            // pretab is fixed to "video_record", and preloc is read from the start data UgcSdk
            // currently holds.
            bundle.putString("pretab", "video_record");
            bundle.putString("preloc", UgcSdk.getInstance().getStartData().mPreLoc);
            intent.putExtras(bundle);
        }
        // Android requires FLAG_ACTIVITY_NEW_TASK when an Activity is started from a non-Activity
        // Context such as the application context; without it startActivity throws.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 销毁
     */
    public static void finishAllActivity() {
        UgcSdk.getInstance().finishAllActivity();
    }

    /**
     * 设置相册权限授权
     */
    public static void setAuthorityAlbumResult(boolean value) {
        AuthorityAlbumHelper.setAuthorityAlbumResult(value);
    }

    /**
     * 获取draft的userId
     */
    public static String getUserId() {
        // Returns the draft directory string that DraftManager reports.
        return DraftManager.getInstance().getDraftDir();
    }

    /**
     * 上次使用的草稿
     */
    public static VideoDraftBean getCurrentEditDraft() {
        return DraftManager.getInstance().getCurrentDraft();
    }

    /**
     * 查询草稿
     */
    public static void queryByDraftNameAndUserId(String name, String userId) {
        // Nothing is returned; the query's result stays inside DraftManager.
        DraftManager.getInstance().queryDraft(name, userId);
    }

    /**
     * 查询草稿
     */
    public static VideoDraftBean getLatestDraft(String name) {
        return DraftManager.getInstance().getDraftByName(name);
    }

    /**
     * 恢复所有草稿
     */
    public static void revertBackUp() {
        DraftManager.getInstance().backupAllDrafts();
    }

    /**
     * 清空缓存
     */
    public static void clearPublishedFolder() {
        FileDeleter.clearPublishedFolder();
    }

    /**
     * 获取视频文件路径
     */
    public static String getPublishedFile(String asyncCopyMsg) {
        File file = FileDeleter.getPublishedFile(asyncCopyMsg);
        // Returns null when FileDeleter finds no file for asyncCopyMsg, else that file's absolute
        // path.
        return file != null ? file.getAbsolutePath() : null;
    }

    /**
     * 打开应用详情页
     */
    public static void openAppDetailPage(Context context) {
        AppSettingsUtil.openAppDetailPage(context);
    }

    public static void setAsyncPublish(String asyncUpload) {
        // Only start JSON built after this call uses the new value; the defaults from an earlier
        // init keep the value read when init ran.
        mAsyncUpload = asyncUpload;
    }

    public static String getAsyncUpload() {
        return mAsyncUpload;
    }
}
