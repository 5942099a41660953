// Stand-in for the Baidu passport sign-in SDK (com.baidu.sapi2), written from the app's callers: a local session (uid, user name, bduss) that signs in and out without a server.
package com.baidu.sapi2;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds the signed-in session and keeps it in the app's preferences, so a later launch finds it.
 */
public class SapiAccountManager {
    private static final String PREFS = "sapi_stand_in";
    private static final SapiAccountManager INSTANCE = new SapiAccountManager();
    /**
     * Stored but never called in this stub, unlike the SDK, which calls these listeners when a
     * sign-in is shared with the app.
     */
    private static ReceiveShareListener receiveShareListener;
    private static SilentShareListener silentShareListener;

    private SapiConfiguration configuration;
    private SapiAccount session;
    private final SapiAccountService accountService = new SapiAccountService(this);

    public interface ReceiveShareListener {
        void onReceiveShare();
    }

    public interface SilentShareListener {
        void onSilentShare();
    }

    public static SapiAccountManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(SapiConfiguration configuration) {
        this.configuration = configuration;
        session = null;
        SharedPreferences prefs = prefs();
        if (prefs != null && prefs.contains("uid")) {
            SapiAccount account = new SapiAccount();
            account.uid = prefs.getString("uid", "");
            account.username = prefs.getString("username", "");
            account.displayname = prefs.getString("displayname", "");
            account.bduss = prefs.getString("bduss", "");
            session = account;
        }
    }

    public SapiConfiguration getConfignation() {
        return configuration;
    }

    public static void registerReceiveShareListener(ReceiveShareListener listener) {
        receiveShareListener = listener;
    }

    public static void unregisterReceiveShareListener() {
        receiveShareListener = null;
    }

    public static void registerSilentShareListener(SilentShareListener listener) {
        silentShareListener = listener;
    }

    public static void unregisterSilentShareListener() {
        silentShareListener = null;
    }

    public synchronized boolean isLogin() {
        return session != null;
    }

    public synchronized SapiAccount getSession() {
        return session;
    }

    public SapiAccountService getAccountService() {
        return accountService;
    }

    public synchronized void logout() {
        session = null;
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().clear().commit();
        }
    }

    /** Signs the account in: the SDK's login pages end here. */
    synchronized void validate(SapiAccount account) {
        session = account;
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString("uid", account.uid).putString("username", account.username)
                    .putString("displayname", account.displayname).putString("bduss", account.bduss).commit();
        }
    }

    private SharedPreferences prefs() {
        Context context = configuration == null ? null : configuration.context;
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
