/*
 * Sets up k-log statistics at app start and refreshes the upload address it uses. initKlog first
 * picks a host: the debug host stored in preferences when AppConfig.DEBUG is on and that value is
 * non-empty, otherwise the server host. It rebuilds both URLs from that host, for example host h
 * gives h/api/config/app. It then initialises the worker, registers it with the manager before
 * build, and passes the account before the version check. Last, it starts updateReportAddress in
 * the background.
 */
package com.baidu.eureka.statistics;

import android.app.Application;
import android.text.TextUtils;

import com.baidu.asyncTask.Task;
import com.baidu.common.klog.KStatWorker;
import com.baidu.common.klog.core.KLogManager;
import com.baidu.common.klog.net.KNetClient;
import com.baidu.common.klog.net.KNetRequest;
import com.baidu.common.klog.net.KNetResponse;
import com.baidu.eureka.conf.AppPreference;
import com.baidu.eureka.conf.AppConfig;
import com.baidu.eureka.prefs.SharedPrefsHelper;
import com.baidu.eureka.tools.utils.ProcessUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class KlogInitializer {
    /**
     * kval配置地址 (on the app's host, set by initKlog)
     */
    private static String OPERATE_RULE_URL = "https://config.example/api/config/app";
    private static String OPERATE_UPLOAD_URL = "https://config.example/klog/app";
    /**
     * k-log的全局初始化
     */
    public static void initKlog(final Application context, String id, String name, boolean online) {
        String host = SharedPrefsHelper.getInstance().getString(AppPreference.DEBUG_HOST);
        host = AppConfig.DEBUG && !TextUtils.isEmpty(host) ? host : AppConfig.SERVER_HOST;
        OPERATE_RULE_URL = host + "/api/config/app";
        OPERATE_UPLOAD_URL = host + "/klog/app";
        // The stored report address wins over the host-derived upload URL. This call passes the
        // value read here, so an address fetched by updateReportAddress below reaches init only on
        // a later initKlog call.
        String url = SharedPrefsHelper.getInstance().getString(AppPreference.LOG_REPORT_ADDRESS);
        KStatWorker.getInstance().init(context, TextUtils.isEmpty(url) ? OPERATE_UPLOAD_URL : url, OPERATE_RULE_URL,
                AppConfig.cuid, AppConfig.channel);
        KLogManager.getInstance()
                .register(KStatWorker.getInstance())
                .build(context, AppConfig.appName, ProcessUtils.isMainProcess(context));
        KLogManager.getInstance().notifyAccountChanged(id, name);
        // After build: the version check writes under the app id and logs through the manager.
        KStatWorker.getInstance().checkAppVersion();

        // The fetch runs on a background task because KNetClient.call returns the response
        // directly.
        Task.runInBackground(() -> {
            updateReportAddress();
            return null;
        });
    }

    /**
     * 网络请求KVal服务，获取Klog上传的地址
     */
    public static void updateReportAddress() {
        KNetRequest mRequest = new KNetRequest.Builder()
                .url(OPERATE_RULE_URL)
                .method("GET")
                .build();
        KNetResponse response = KNetClient.call(mRequest);
        // A null response or any status other than 200 is ignored and leaves the stored address
        // unchanged.
        if (response != null && response.getResult() == 200) {
            try {
                // new String(byte[]) decodes the body with the platform default charset.
                JSONObject object = new JSONObject(new String(response.getData()));
                String reportUrl = object.optString("reportAddress");
                // optString returns an empty string when the field is missing, so an absent or
                // empty reportAddress never overwrites a stored address.
                if (!TextUtils.isEmpty(reportUrl)) {
                    SharedPrefsHelper.getInstance().putString(AppPreference.LOG_REPORT_ADDRESS, reportUrl);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
