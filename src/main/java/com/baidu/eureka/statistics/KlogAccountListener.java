package com.baidu.eureka.statistics;

import com.baidu.common.klog.core.KLogManager;
import com.baidu.eureka.login.AccountManager;
import com.baidu.eureka.login.LoginStateManager;

/**
 * Keeps the user that klog lines carry (paid / un) in step with sign-in and sign-out; initKlog
 * sets it only once, at start-up.
 */
class KlogAccountListener implements LoginStateManager.LoginStateListener {

    @Override
    public void onLogout() {
        KLogManager.getInstance().notifyAccountChanged("", "");
    }

    @Override
    public void onLogin() {
        AccountManager account = AccountManager.getInstance();
        KLogManager.getInstance().notifyAccountChanged(account.getUid(), account.getDisplayName());
    }
}
