/*
 * Singleton worker for debug log items. init fills the shared device metadata, builds upload and
 * sync URLs with its fields as query parameters, and registers a new KDebugLogStrategy with KLog,
 * so KLog level calls become KDebugItem records for this worker. updateSetting then lets the
 * server raise or lower that strategy's threshold. process stamps items with the same network,
 * user, session and time fields as the stat worker.
 */
package com.baidu.common.klog;

import android.content.Context;

import com.baidu.common.klog.core.KBaseItem;
import com.baidu.common.klog.core.KBaseWorker;
import com.baidu.common.klog.core.KDeviceMeta;
import com.baidu.common.klog.core.KLogHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.zip.CRC32;

import org.json.JSONException;
import org.json.JSONObject;

public class KDebugWorker extends KBaseWorker<KDebugItem> {

    private String mSyncUrl;

    private String mUploadUrl;

    private KDeviceMeta mDeviceMeta;

    private KDebugLogStrategy mStrategy;

    private static KDebugWorker sInstance = null;

    /**
     * Lazily created on the first call, with the class lock guarding creation.
     */
    public static KDebugWorker getInstance() {
        if (sInstance == null) {
            synchronized (KDebugWorker.class) {
                if (sInstance == null) {
                    sInstance = new KDebugWorker();
                }
            }
        }
        return sInstance;
    }

    @Override
    public Class<? extends KBaseItem> getItemClass() {
        return KDebugItem.class;
    }

    @Override
    public String getSyncUrl() {
        return mSyncUrl;
    }

    @Override
    public String getUploadUrl() {
        return mUploadUrl;
    }

    /**
     * Call it once: each call adds another strategy to KLog, after which every log call is written
     * once per registered strategy.
     */
    public void init(Context context, String uploadUrl, String syncUrl, String cuid,
            String updateVersion) {
        mDeviceMeta = KDeviceMeta.getInstance();
        if (!mDeviceMeta.alreadyInit()) {
            mDeviceMeta.init(context, cuid, updateVersion);
        }
        mUploadUrl = signUploadUrl(uploadUrl);
        // The sync URL embeds the uid current at init time; a later uid change is not reflected
        // until init runs again.
        mSyncUrl = signSyncUrl(syncUrl);
        mStrategy = new KDebugLogStrategy();
        KLog.strategy(mStrategy);
    }

    @Override
    public Map<String, String> processHeader(String url, byte[] content,
            byte[] extra) {
        Map<String, String> headers = super.processHeader(url, content, extra);
        CRC32 crc = new CRC32();
        // Same length-string CRC32 as KBaseStatWorker; it does not hash the content bytes.
        crc.update((content.length+"%"+extra.length).getBytes());
        headers.put("md5", String.valueOf(crc.getValue()));
        headers.put("length", String.valueOf(content.length));
        return headers;
    }

    private String signUploadUrl(String url) {
        Map<String, String> params = new HashMap<>();
        params.put("v", String.valueOf(mDeviceMeta.mAppVersionCode));
        params.put("op", mDeviceMeta.mPhoneOperator);
        params.put("s", mDeviceMeta.mScreenResolution);
        params.put("mc", mDeviceMeta.mPhoneModel);
        params.put("c", mDeviceMeta.mAppChannel);
        params.put("fr", "android");
        params.put("sv", mDeviceMeta.mSystemVersion);
        params.put("aid", "100");
        params.put("av", mDeviceMeta.mAppVersionName);
        params.put("i", mDeviceMeta.mPhoneDeviceId);
        return url + "?" + buildParams(params);
    }

    private String signSyncUrl(String url) {
        KLogHelper helper = KLogHelper.getInstance();
        Map<String, String> params = new HashMap<>();
        params.put("i", mDeviceMeta.mPhoneDeviceId);
        params.put("uid", helper.getUid());
        return url + "?" + buildParams(params);
    }

    @Override
    protected void updateSetting(JSONObject setting) throws JSONException {
        // Base settings apply first; mStrategy exists only after init, so settings must not arrive
        // before init.
        super.updateSetting(setting);
        if (setting.has("log-level")) {
            // The level is compared with android.util.Log priorities, so 3 (DEBUG) lets every
            // level through and 7 (ASSERT) keeps only wtf.
            int logLevel = setting.getInt("log-level");
            mStrategy.setLogPriority(logLevel);
        }
    }


    @Override
    public boolean process(KDebugItem item) {
        KLogHelper helper = KLogHelper.getInstance();
        item.add("l", helper.getNetworkTypeByCache());
        item.add("paid", helper.getUid());
        item.add("un", helper.getUName());
        KSessionManager sessionManager = KSessionManager.getInstance();
        item.add("sid", sessionManager.getSessionId());
        item.add("seq", sessionManager.getSessionSeq());
        item.add("t", String.valueOf(System.currentTimeMillis()));
        item.add("ts", sessionManager.getSessionTimeStamp());
        return true;
    }

    @Override
    public String getFilePrefixString() {
        return "debug";
    }

    @Override
    public String getFileSuffixString() {
        return ".log";
    }

    @Override
    public int getFileUploadSize() {
        // 10 * 1024 = 10240, against 1 for the stat worker.
        return 10 * 1024;
    }

    @Override
    public int getMaxMemoryCount() {
        return 0;
    }

    @Override
    public boolean isMustSuccess() {
        // Unlike stat items, debug items are not flagged must-succeed.
        return false;
    }
}
