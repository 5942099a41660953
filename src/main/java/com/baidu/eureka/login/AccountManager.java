/*
 * Keeps the app's view of the signed-in account in one cached AccountInfo, kept in step with the
 * SapiAccountManager session. login, register and resumeLogin open PassportSDK flows through
 * wrapper listeners whose success path calls onLoginSuccess. onLoginSuccess copies the session
 * into the cache, mirrors the bduss into AppConfig, saves the username, starts an async user-info
 * refresh and tells LoginStateManager. logout undoes the same shared state, and the getters return
 * an empty string or false when nothing is cached.
 */
package com.baidu.eureka.login;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.baidu.common.klog.core.KLogManager;
import com.baidu.eureka.conf.AppConfig;
import com.baidu.eureka.conf.AppPreference;
import com.baidu.eureka.prefs.SharedPrefsHelper;
import com.baidu.eureka.rxbus.RxBus;
import com.baidu.sapi2.PassportSDK;
import com.baidu.sapi2.SapiAccount;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.callback.WebModifyPwdCallback;
import com.baidu.sapi2.dto.WebLoginDTO;
import com.baidu.sapi2.dto.WebRegDTO;
import com.baidu.sapi2.result.GetUserInfoResult;
import com.baidu.sapi2.shell.listener.WebAuthListener;

import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

/**
 * 登录的管理类
 */
public class AccountManager {

    // 使用账号密码登录
    public static final String EXTRA_LOGIN_WITH_USERNAME = "extra_login_with_username";
    // 使用短信验证码登录
    public static final String EXTRA_LOGIN_WITH_SMS = "extra_login_with_sms";
    // 通过新的手机号码注册
    public static final String EXTRA_MOBILE_REG = "extra_mobile_reg";
    // 快速注册
    public static final String EXTRA_FAST_REG = "extra_fast_reg";

    // 那就用来缓存当前登录的用户信息
    private AccountInfo accountInfo;

    /**
     * 获取管理类的实例
     */
    public static AccountManager getInstance() {
        // The holder class is loaded on the first call, so the constructor runs then and only
        // once, and it may already run onLoginSuccess for an existing SDK session.
        return AccountManagerHolder.INSTANCE;
    }

    /**
     * 清除cookie
     */
    private void clearCookies() {
        CookieManager.getInstance().removeAllCookie();
    }

    /**
     * 重新刷新用户信息
     */
    private void refreshUserInfo() {
        // Wraps the SDK's callback-style getUserInfo in a Single through UserInfoCallbackAdapter
        // and runs it on the io scheduler. The request uses the bduss cached at call time, so
        // onLoginSuccess must fill accountInfo before calling this.
        Single.create((SingleOnSubscribe<GetUserInfoResult>) emitter -> {
            SapiAccountManager.getInstance().getAccountService().getUserInfo(
                    new UserInfoCallbackAdapter(AccountManager.this, emitter),
                    // 需要调用方传递用户bduss
                    accountInfo.bduss
            );
        }).onErrorReturn(value -> null).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .subscribe((Consumer<GetUserInfoResult>) result -> {
                    if (null != result) {
                        // Reads the field once so a logout that nulls accountInfo during the
                        // request cannot swap the object between the check and the writes; the uid
                        // test drops a result meant for an account that has since been replaced.
                        AccountInfo ai = accountInfo;
                        if (null != ai && ai.uid.equals(result.uid)) {
                            ai.portrait = result.portrait;
                            ai.secureEmail = result.secureEmail;
                            ai.secureMobile = result.secureMobile;
                            // Posts 1002 only after the portrait and secure fields are written, so
                            // subscribers that read the getters see the new values.
                            RxBus.getInstance().post(1002);
                        }
                    }
                }, (Consumer<Throwable>) throwable -> Timber.e(throwable.getMessage()));
    }

    // 登录
    public void login(String loginType) {
        login(loginType, null);
    }

    // 注册
    public void register(String type) {
        register(type, null);
    }

    // 快速注册
    public void fastRegister(WebAuthListener listener) {
        register(EXTRA_FAST_REG, listener);
    }

    // 显示的用户名
    public String getDisplayName() {
        return accountInfo == null ? "" : accountInfo.displayName;
    }

    // 头像
    public String getPortrait() {
        return accountInfo == null ? "" : accountInfo.portrait;
    }

    // id
    public String getUid() {
        return accountInfo == null ? "" : accountInfo.uid;
    }

    // 是否被标记的用户
    public boolean isFlagged() {
        return null != accountInfo && accountInfo.flagged;
    }

    // 是否已经登录
    public boolean isLoggedIn() {
        // Both conditions must hold: right after logout the cache is null, and while the SDK is
        // logged in but onLoginSuccess has not yet run, the cache can still be empty.
        return null != accountInfo && SapiAccountManager.getInstance().isLogin();
    }

    // 带用户名的登录
    public void loginWithUsername() {
        login(EXTRA_LOGIN_WITH_USERNAME, null);
    }

    // 登出
    public void logout() {
        // Clears the cache and the global bduss before the SDK logout and before event 1001, so
        // anything reacting to that event already sees the signed-out state; LoginStateManager
        // listeners are told last.
        accountInfo = null;
        AppConfig.bduss = "";
        SapiAccountManager.getInstance().logout();
        RxBus.getInstance().post(1001);
        SharedPrefsHelper.getInstance().putString(AppPreference.ACCOUNT_KS_UID, "");
        SharedPrefsHelper.getInstance().putString(AppPreference.ACCOUNT_UNAME, "");
        clearCookies();
        KLogManager.getInstance().notifyAccountChanged("", "");
        LoginStateManager.getInstance().notifyLogout();
    }

    /**
     * 默默登录
     */
    public void resumeLoginSilently() {
        resumeLogin((WebAuthListener) null);
    }

    /**
     * 快速注册
     */
    public void startFastRegister() {
        register(EXTRA_FAST_REG, null);
    }

    public void onLoginSuccess() {
        // Success paths call this with the SDK session already set; a missing session, or an SDK
        // that still reports logged out after webLogin, is treated as a failed login and undone
        // with logout.
        SapiAccount sessionAccount = SapiAccountManager.getInstance().getSession();
        if (null == sessionAccount) {
            logout();
            Timber.tag("AccountManager").w(
                    "SapiAccountManager.getInstance().getSession() returns null");
            return;
        }
        SapiAccountManager.getInstance().getAccountService().webLogin(AppConfig.context);
        if (!SapiAccountManager.getInstance().isLogin()) {
            logout();
            Timber.tag("AccountManager").w(
                    "SapiAccountManager.getInstance().isLogin() is not logged in");
            return;
        }

        // An existing object is reused, so portrait and secure fields from the previous refresh
        // stay until refreshUserInfo overwrites them.
        if (null == accountInfo) {
            accountInfo = new AccountInfo();
        }
        accountInfo.uid = sessionAccount.uid;
        accountInfo.username = sessionAccount.username;
        accountInfo.displayName = sessionAccount.displayname;
        accountInfo.bduss = sessionAccount.bduss;
        AppConfig.bduss = sessionAccount.bduss;
        // A session without a uid or bduss is logged out; for example, an empty bduss sends this
        // branch to logout, which also clears the AppConfig.bduss set just above.
        if (TextUtils.isEmpty(accountInfo.uid)
                || TextUtils.isEmpty(accountInfo.bduss)) {
            logout();
            if (null != accountInfo) {
                Timber.tag("AccountManager").w("Login success but %s is empty", TextUtils.isEmpty(accountInfo.uid) ? "uid" : "bduss");
            }
        } else {
            // 这里看看是不是需要单独的loading
            refreshUserInfo();
            SharedPrefsHelper.getInstance().putString(AppPreference.ACCOUNT_UNAME,
                    accountInfo.username);
            KLogManager.getInstance().notifyAccountChanged(accountInfo.uid, accountInfo.displayName);
        }

        // Reached from both branches of the uid and bduss check; in the empty case listeners get
        // onLogout from logout, then onLogin here.
        LoginStateManager.getInstance().notifyLogin();
    }

    /**
     * 账号信息类
     */
    public static class AccountInfo {
        public String username;

        public String displayName;

        public String portrait;

        public String uid;

        public String bduss;

        public Bitmap avatar;

        public String extraInfo;

        public boolean flagged;

        public String secureMobile;

        public String secureEmail;

        @Override
        public boolean equals(Object other) {
            if (null == other) {
                return false;
            }
            if (other == this) {
                return true;
            }
            if (!(other instanceof AccountInfo)) {
                return false;
            }
            return TextUtils.equals(((AccountInfo) other).uid, uid);
        }

        @Override
        public int hashCode() {
            return uid.hashCode();
        }
    }

    /**
     * accountInfo is always null here, so the check reduces to the SDK login state: an existing
     * SDK session is copied into the cache as soon as the singleton is created.
     */
    private AccountManager() {
        SapiAccountManager sapiAccountManager = SapiAccountManager.getInstance();
        if (sapiAccountManager.isLogin()) {
            if (null == accountInfo || TextUtils.isEmpty(accountInfo.uid)
                    || !accountInfo.uid.equals(sapiAccountManager.getSession().uid)) {
                onLoginSuccess();
            }
        }
    }

    /**
     * 使用账号登录
     */
    public void loginWithUsername(WebAuthListener listener) {
        login(EXTRA_LOGIN_WITH_USERNAME, listener);
    }

    /**
     * 注册
     */
    public void register(String type, WebAuthListener listener) {
        WebRegDTO webRegDTO = new WebRegDTO();
        webRegDTO.regType = type;
        // Wrapping the caller's listener in RegisterAuthListener makes a successful registration
        // sync this manager before the caller hears of it.
        PassportSDK.getInstance().startRegister(new RegisterAuthListener(this, listener), webRegDTO);
    }

    /**
     * 当前账号的bduss，未登录时为空字符串
     */
    public String getBduss() {
        return accountInfo == null ? "" : accountInfo.bduss;
    }

    /**
     * 启动登录，登录类型:
     * <p>
     * {@link #EXTRA_LOGIN_WITH_USERNAME}} 使用账号密码登录
     * <p>
     * {@link #EXTRA_LOGIN_WITH_SMS} 使用短信验证码登录
     * <p>
     * {@link #EXTRA_MOBILE_REG} 通过手机号码注册
     *
     * @param type     登录类型
     * @param listener 登录回调
     */
    public void login(String type, WebAuthListener listener) {
        WebLoginDTO webLoginDTO = new WebLoginDTO();
        webLoginDTO.loginType = type;
        // LoginAuthListener runs onLoginSuccess and posts 1000 before it forwards success to the
        // given listener, which may be null.
        PassportSDK.getInstance().startLogin(new LoginAuthListener(this, listener), webLoginDTO);
    }

    /**
     * 继续登录
     */
    public void resumeLogin(WebAuthListener listener) {
        // With no login DTO stored in the SDK there is nothing to resume, so a username login
        // starts instead; the given listener is not passed on in that path.
        if (PassportSDK.getInstance().getWebLoginDTO() == null) {
            loginWithUsername();
        } else {
            PassportSDK.getInstance().startLogin(new ResumeAuthListener(this, listener),
                    PassportSDK.getInstance().getWebLoginDTO());
        }
    }

    /**
     * 修改密码
     */
    public void modifyPassword(WebModifyPwdCallback listener) {
        // Takes the bduss from the SDK session rather than the cache, so an SDK session has to
        // exist.
        modifyPassword(listener, SapiAccountManager.getInstance().getSession().bduss);
    }

    public void modifyPassword(WebModifyPwdCallback listener, String bduss) {
        PassportSDK.getInstance().loadModifyPwd(listener, bduss);
    }


    public AccountInfo getAccountInfo() {
        return accountInfo;
    }

    /**
     * 加载当前登录账号的信息 (the SDK session, as the constructor does)
     */
    public void loadAccountInfo() {
        SapiAccountManager sapiAccountManager = SapiAccountManager.getInstance();
        // Re-syncs only when the SDK is logged in and the cache is empty or holds another uid; a
        // matching uid leaves the cache and its refreshed fields untouched.
        if (sapiAccountManager.isLogin() && (null == accountInfo
                || !sapiAccountManager.getSession().uid.equals(accountInfo.uid))) {
            onLoginSuccess();
        }
    }

    public String getExtraInfo() {
        return accountInfo == null ? "" : accountInfo.extraInfo;
    }

    private static final class AccountManagerHolder {

        public static final AccountManager INSTANCE = new AccountManager();
    }
}
