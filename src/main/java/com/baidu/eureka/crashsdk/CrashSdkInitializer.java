/*
 * Configures and starts the XraySDK crash reporter once, with an app token, a device id and a user
 * agent. It then applies upload limits and the screenshot, channel, version and custom key-value
 * settings, mostly taken from AppConfig.
 */
package com.baidu.eureka.crashsdk;

import com.baidu.eureka.conf.AppConfig;
import com.baidu.eureka.tools.utils.ProcessUtils;
import com.baidu.xray.agent.XraySDK;

public class CrashSdkInitializer {
    public static void init(String token, String cuid, String ua) {
        // AppConfig.context must already be set before init runs, because start receives it.
        XraySDK
                .withApplicationToken(token)
                .setCuid(cuid)
                .setLogcatLevel(3)
                .start(AppConfig.context);

        XraySDK.setUserName(ua);

        //同一崩溃当天最多提交5次
        XraySDK.setUploadLimitOfSameCrashInOneday(5);

        //设置当天最多提交多少次崩溃
        XraySDK.setUploadLimitOfCrashInOneday(10);

        //设置当天最多提交多少次ANR
        XraySDK.setUploadLimitOfAnrInOneday(10);

        //是否收集屏幕快照
        XraySDK.setCollectScreenshot(!AppConfig.screenshotDisabled);

        //是否在日志中打印Xray SDK内部debug数据
        XraySDK.setEnableLog(false);
        //设置自定义channel
        XraySDK.setChannel(AppConfig.channel);

        XraySDK.setSendPrivacyInformation(true);

        XraySDK.setAppVersionName(AppConfig.appVersionName);

        //自定义键值对
        XraySDK.setUsersCustomKV("CUID", AppConfig.cuid);

        // The PROCESS key records the name of the process that runs init. The CUID key above it
        // takes AppConfig.cuid, not the cuid argument.
        XraySDK.setUsersCustomKV("PROCESS", ProcessUtils.getProcessName(AppConfig.context));
    }

}
