/*
 * Collects performance log items as a single shared worker on top of the base worker. init must
 * run first: it fills the shared device metadata and builds the sync URL, and getSignUrl and
 * processItem read that metadata later. Each item gets the network type and a time stamp in
 * process. Each batch gets a device-meta entry added before the base class serializes it. Upload
 * URLs carry an MD5 signature built from the app id, the time, the payload length and the token.
 * Each interval run also uploads the counters.
 */
package com.baidu.common.klog;

import android.content.Context;

import com.baidu.common.klog.core.KBaseItem;
import com.baidu.common.klog.core.KBaseWorker;
import com.baidu.common.klog.core.KDeviceMeta;
import com.baidu.common.klog.core.KLogHelper;
import com.baidu.common.klog.core.KLogKvCache;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于收集性能日志
 */
public class KPerfWorker extends KBaseWorker<KPerfItem> {

    /**
     * Created lazily by getInstance under double-checked locking on the class.
     */
    private static KPerfWorker mInstance = null;

    private String mUploadUrl;
    private String mSyncUrl;

    /**
     * Set only by init; getSignUrl and processItem dereference it, so init has to run before
     * either of them.
     */
    private KDeviceMeta mDeviceMeta;

    /**
     * APP_ID is sent in both the sync and the upload query strings; APP_TOKEN only enters the MD5
     * input and is never put into any query.
     */
    private final static String APP_ID    = "YOUR_APP_ID";
    private final static String APP_TOKEN = "YOUR_APP_TOKEN";

    private KPerfWorker(){
    }

    public static KPerfWorker getInstance() {

        if (mInstance == null) {
            synchronized (KPerfWorker.class) {
                if (mInstance == null) {
                    mInstance = new KPerfWorker();
                }
            }
        }

        return mInstance;
    }

    /**
     * 务必在使用KLog之前初始化,以初始化设备信息
     */
    public void init(Context context, String uploadUrl, String configUrl, String phoneId, String channel) {

        // 获取设备信息单例
        mDeviceMeta = KDeviceMeta.getInstance();

        // 初始化设备信息（已经初始化过,直接跳过）
        if (!mDeviceMeta.alreadyInit()) {
            // The device meta is a shared singleton, so a later init with another phoneId or
            // channel leaves the first values in place.
            mDeviceMeta.init(context, phoneId, channel);
        }

        // 保存上传地址与配置同步地址
        this.mUploadUrl = uploadUrl;
        // The sync URL is built once here from the phoneId argument, while getSignUrl reads the id
        // stored in the device meta.
        this.mSyncUrl = signSyncUrl(configUrl, phoneId);
    }

    @Override
    public Class<? extends KBaseItem> getItemClass() {
        return KPerfItem.class;
    }

    /**
     * default return sync url
     * @return sync url
     */
    @Override
    public String getSyncUrl() {
        return mSyncUrl;
    }

    /**
     * default return upload url
     * @return upload url
     */
    @Override
    public String getUploadUrl() {
        return mUploadUrl;
    }

    private String signSyncUrl(String url, String phoneId) {

        Map<String,String> paramMap = new HashMap<>();
        paramMap.put("i", phoneId);
        paramMap.put("appId", APP_ID);

        // buildParams turns the map into the query text appended after "?"; the pair order follows
        // HashMap iteration.
        String params = buildParams(paramMap);

        return url + "?" + params;
    }

    /**
     * 获取上传地址
     */
    @Override
    public String getSignUrl(byte[] result, byte[] sign) {
        Map<String,String> paramMap = new HashMap<>();
        String time   = String.valueOf(System.currentTimeMillis());
        String length = String.valueOf(result.length);
        // The hashed text is APP_ID + time + length + APP_TOKEN, e.g. time "1000" and a 512-byte
        // result give APP_ID + "1000512" + APP_TOKEN; the same time and length strings are sent as
        // appTime and logLength.
        String signStr = KLogHelper.getInstance().getMD5((APP_ID + time + length + APP_TOKEN).getBytes());

        paramMap.put("i", mDeviceMeta.mPhoneDeviceId);
        paramMap.put("sign", signStr);
        paramMap.put("logLength", length);
        paramMap.put("appTime", time);
        paramMap.put("appId", APP_ID);

        String params = buildParams(paramMap);

        String fileUploadURL = mUploadUrl + "?" + params;

        return fileUploadURL;
    }

    @Override
    public boolean process(KPerfItem item) {

        // The network type is upper-cased here, unlike the device-meta entry in processItem; the
        // method returns true for every item.
        item.add("l", KLogHelper.getInstance().getNetworkTypeByCache().toUpperCase());
        item.add("tm", String.valueOf(System.currentTimeMillis()));

        return true;
    }

    @Override
    public String getFilePrefixString() {
        return "perf";
    }

    @Override
    public String getFileSuffixString() {
        return ".log";
    }

    @Override
    public int getFileUploadSize() {
        return 10240;
    }

    @Override
    public boolean isMustSuccess() {
        return false;
    }

    @Override
    protected void updateSetting(JSONObject json) throws JSONException {

        // Only an errno of 0 changes mIsWifiUploadOnly; any other code keeps the current setting,
        // and a missing key throws JSONException to the caller.
        int errCode = json.getInt("errno");
        if (errCode == 0) {

            JSONObject data = json.getJSONObject("data");

            mIsWifiUploadOnly = data.getBoolean("simpled_upload_wifi_only");
        }
    }

    @Override
    public byte[] processItem(List<KLogKvCache> items) {

        // 发送设备数据
        KLogKvCache paramStat = new KLogKvCache();
        // The caller's list is modified: one extra logDeviceMeta entry is appended before the base
        // class serializes the batch, so each batch carries the device fields.
        paramStat.add(new BasicNameValuePair("name",      "logDeviceMeta"));
        paramStat.add(new BasicNameValuePair("av",   mDeviceMeta.mAppVersionName));
        paramStat.add(new BasicNameValuePair("l",     KLogHelper.getInstance().getNetworkTypeByCache()));
        paramStat.add(new BasicNameValuePair("tm",     String.valueOf(System.currentTimeMillis())));
        paramStat.add(new BasicNameValuePair("fr",         "android"));
        paramStat.add(new BasicNameValuePair("sv",mDeviceMeta.mSystemVersion));
        paramStat.add(new BasicNameValuePair("pm",     String.valueOf(mDeviceMeta.mPhoneTotalMemory)));
        paramStat.add(new BasicNameValuePair("am",       String.valueOf(mDeviceMeta.mAppTotalMemory)));
        paramStat.add(new BasicNameValuePair("pmf", mDeviceMeta.mManufacturer));
        paramStat.add(new BasicNameValuePair("c",   mDeviceMeta.mAppChannel));
        paramStat.add(new BasicNameValuePair("mc", mDeviceMeta.mPhoneModel));
        paramStat.add(new BasicNameValuePair("s",    mDeviceMeta.mScreenResolution));
        paramStat.add(new BasicNameValuePair("op",mDeviceMeta.mPhoneOperator));
        items.add(paramStat);

        return super.processItem(items);
    }

    @Override
    public void intervalExecutor() {
        // The base periodic work runs first, then the counter upload.
        super.intervalExecutor();

        // 上传计数统计
        KPerfCounter.upload();
    }
}
