/*
 * Configures and enriches statistics uploads. init fills the shared device metadata and builds the
 * upload URL with its fields as query parameters. process stamps each item with network, user,
 * session and time fields, and processHeader adds length-based checksum headers. updateSetting
 * applies a server session timeout. onResume and onPause drive the shared session manager, and
 * onResume also logs a view event for classes given to registerView; the remaining overrides fix
 * the file prefix, sizes, delays and flags read by the base worker.
 */
package com.baidu.common.klog;

import android.content.Context;

import com.baidu.asyncTask.Task;
import com.baidu.common.klog.core.KBaseWorker;
import com.baidu.common.klog.core.KDeviceMeta;
import com.baidu.common.klog.core.KLogHelper;
import com.baidu.common.klog.core.KLogStorageString;
import com.baidu.storage.opertion.StorageFile;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.zip.CRC32;

import org.json.JSONException;
import org.json.JSONObject;

public class KBaseStatWorker extends KBaseWorker<KBaseStatItem> {

    private String mSyncUrl;

    private String mUploadUrl;

    /**
     * Filled by registerView and read by onResume; registering the same class again replaces its
     * name.
     */
    private Map<Class<?>, String> mRegisterViews = new HashMap<>();

    private KDeviceMeta mDeviceMeta;

    /**
     * Runs off the calling thread. When the stored version differs from mAppVersionName, the new
     * name is stored first. Then an upgrade event is logged with the previous stored value under
     * "pac". Call it after KLogManager.build, which sets up the storage and log routing it uses.
     */
    public void checkAppVersion() {
        Task.runInBackground(new Callable<Void>() {

            @Override
            public Void call() throws Exception {
                KLogStorageString readStorage =
                        new KLogStorageString("version", "current",
                                StorageFile.StorageAction.READ);
                readStorage.execute();
                // Read before the write below, so "pac" in the upgrade event carries the old
                // value, not the new one.
                String preVersion = readStorage.getContent();
                // A null stored content makes equals false, so the new name is written and an
                // upgrade event is logged.
                if (!mDeviceMeta.mAppVersionName.equals(readStorage.getContent())) {
                    KLogStorageString writeStorage =
                            new KLogStorageString("version", "current",
                                    StorageFile.StorageAction.WRITE_FORCE);
                    writeStorage.setContent(mDeviceMeta.mAppVersionName);
                    writeStorage.execute();
                    // KLog.s drops upgrade events once setStatMetaEnable(true) is set, because
                    // upgrade is one of its meta actions; the stored version is still updated in
                    // that case.
                    KLog.s(
                            KBaseStatItem.ACT_UPGRADE,
                            KBaseStatItem.ACT_UPGRADE,
                            new String[] { "pac", preVersion });
                }
                return null;
            }
        });
    }

    @Override
    public Class<? extends KBaseStatItem> getItemClass() {
        return KBaseStatItem.class;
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
     * mDeviceMeta is a shared singleton and is initialised only once. It must be ready before
     * signUploadUrl and checkAppVersion read its fields, so init comes before checkAppVersion.
     */
    public void init(Context context, String uploadUrl, String syncUrl, String cuid,
            String updateVersion) {
        mDeviceMeta = KDeviceMeta.getInstance();
        if (!mDeviceMeta.alreadyInit()) {
            mDeviceMeta.init(context, cuid, updateVersion);
        }
        mUploadUrl = signUploadUrl(uploadUrl);
        mSyncUrl = syncUrl;
    }

    public void onPause(Class<?> context) {
        KSessionManager.getInstance().onPause();
    }

    /**
     * The session resumes first; then only classes passed to registerView produce a view event,
     * named as registered and with no extras.
     */
    public void onResume(Class<?> context) {
        KSessionManager.getInstance().onResume();
        if (mRegisterViews.containsKey(context)) {
            KLog.s(KBaseStatItem.ACT_VIEW,
                    mRegisterViews.get(context),
                    new String[0]
            );
        }
    }

    @Override
    public Map<String, String> processHeader(String url, byte[] content,
            byte[] extra) {

        Map<String, String> headers = super.processHeader(url, content, extra);
        // The checksum covers only the text "<content length>%<extra length>", not the bytes: 120
        // content bytes and 0 extra bytes hash the string "120%0". The CRC32 value goes under the
        // "md5" header, and both arrays must be non-null.
        CRC32 crc = new CRC32();
        crc.update((content.length+"%"+extra.length).getBytes());
        headers.put("md5", String.valueOf(crc.getValue()));
        headers.put("length", String.valueOf(content.length));
        return headers;
    }

    public void registerView(Class<?> cls, String name) {
        mRegisterViews.put(cls, name);
    }

    private String signUploadUrl(String url) {
        // Device fields come from mDeviceMeta, so init must set it first; "fr" and "aid" are
        // fixed, and the HashMap itself gives the parameters no fixed order.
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

    @Override
    protected void updateSetting(JSONObject setting) throws JSONException {
        // Only sessionTimeout is read and super.updateSetting is not called; a non-numeric value
        // makes getLong throw JSONException.
        if (setting.has("sessionTimeout")) {
            long timeout = setting.getLong("sessionTimeout");
            KSessionManager.getInstance().setSessionTimeout(timeout);
        }
    }

    @Override
    public boolean process(KBaseStatItem item) {
        KLogHelper helper = KLogHelper.getInstance();
        // Fields are stamped when the worker processes the item: "t" is the current wall-clock
        // time in milliseconds, while "ts" is the session manager's timestamp. Always returns
        // true.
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
        return "stat";
    }

    @Override
    public String getFileSuffixString() {
        return "prefix";
    }

    /**
     * Compared with KDebugWorker: upload size 1 instead of 10 * 1024, and isMustSuccess true
     * instead of false; the base worker interprets both values.
     */
    @Override
    public int getFileUploadSize() {
        return 1;
    }

    @Override
    public int getMaxMemoryCount() {
        return 0;
    }

    @Override
    public boolean isMustSuccess() {
        return true;
    }

    @Override
    public boolean isWifiUploadOnly() {
        return false;
    }

    @Override
    public long getSaveDelay() {
        return 1000;
    }

    @Override
    public long getUploadDelay() {
        return 2000;
    }
}
