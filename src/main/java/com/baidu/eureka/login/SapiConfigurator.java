/*
 * Initializes SapiAccountManager with product, security and SMS-login settings, then registers two
 * share listeners that each remove themselves on their first callback. The silent-share listener
 * brings AccountManager in line with any SDK session it finds, and it unregisters whether or not
 * the user is logged in.
 */
package com.baidu.eureka.login;

import com.baidu.eureka.conf.AppConfig;
import com.baidu.eureka.rxbus.RxBus;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.SapiConfiguration;
import com.baidu.sapi2.utils.enums.Domain;
import com.baidu.sapi2.utils.enums.LoginShareStrategy;
import com.baidu.sapi2.utils.enums.Switch;

/**
 * sapi 登录的配置
 */
public class SapiConfigurator {

    /**
     * 加载配置
     */
    public static void configure(String productLine,
                                       String productName,
                                       String productVersion,
                                       String sofireAppId,
                                       String sofireSecret,
                                       String isgSc, int sofireEnv) {
        // Protocol agreement starts as false here; setAgreeProtocol changes it later on the
        // configuration the SDK holds.
        SapiConfiguration configuration = new SapiConfiguration.Builder(AppConfig.context)
                .setProductLineInfo(productLine, productName, productVersion)
                .setAgreeDangerousProtocol(false)
                // 设置safeSDK对应的appid及secretkey
                .sofireSdkConfig(sofireAppId, sofireSecret, sofireEnv) // safe sdk
                // 设置运行环境
                .setRuntimeEnvironment(Domain.DOMAIN_ONLINE)
                // 设置分享策略
                .initialShareStrategy(LoginShareStrategy.CHOICE)
                .smsLoginConfig(new SapiConfiguration.SmsLoginConfig(Switch.ON,
                        Switch.ON, Switch.ON))
                // 是否开启debug模式
                .debug(false)
                // 构建
                .build();
        // 初始化配置
        SapiAccountManager.getInstance().init(configuration);
        // 注册‘多进程登录监听’
        SapiAccountManager.registerReceiveShareListener(
                () -> SapiAccountManager.unregisterReceiveShareListener());
        // 执行默默登陆的注册
        SapiAccountManager.registerSilentShareListener(() -> {
            // onLoginSuccess can itself log out when the session lacks a uid or bduss, so event
            // 1000 is posted only if isLoggedIn still holds afterwards.
            if (SapiAccountManager.getInstance().isLogin()) {
                AccountManager.getInstance().onLoginSuccess();
                if (AccountManager.getInstance().isLoggedIn()) {
                    RxBus.getInstance().post(1000);
                }
            }
            SapiAccountManager.unregisterSilentShareListener();
        });
        // Set to 1 after both listeners are registered.
        AppConfig.shareListenerState = 1;
    }

    /**
     * 设置登录合作协议
     */
    public static void setAgreeProtocol(boolean agree) {
        // Writes the flag on the configuration object returned by the SDK rather than building a
        // new configuration.
        SapiAccountManager.getInstance().getConfignation().setAgreeDangerousProtocol(agree);
    }
}
