/*
 * Values are saved and read under these strings, so changing a string leaves data saved under the
 * old key unread. Each key is distinct. Two constants with the same value would read and write one
 * entry.
 */
package com.baidu.eureka.conf;

/**
 * Keys of the values kept in the app's preferences (SharedPrefsHelper).
 */
public class AppPreference {
    public static final String ACCOUNT_KS_UID = "account_ks_uid";
    public static final String ACCOUNT_UNAME = "account_uname";
    public static final String ANTI_SPAM_SIGN_A = "anti_spam_sign_a";
    public static final String ANTI_SPAM_SIGN_B = "anti_spam_sign_b";
    public static final String DEBUG_HOST = "debug_host";
    public static final String DEBUG_ORP_PREVIEW = "debug_orp_preview";
    public static final String DEBUG_SEARCH_HOST = "debug_search_host";
    public static final String GUIDE_ACTIVITY_INDEX = "guide_activity_index";
    public static final String GUIDE_ACTIVITY_SHOW = "guide_activity_show";
    public static final String GUIDE_SHOW_DISCOVER = "guide_show_discover";
    public static final String GUIDE_SHOW_HOME = "guide_show_home";
    /**
     * VSApplication reads this flag at start-up and runs initConfig only when it is true.
     */
    public static final String HAS_ACCEPT_AGREEMENT = "has_accept_agreement";
    public static final String HAS_SHOW_AUTH_DIALOG = "has_show_auth_dialog";
    public static final String IS_FIRST_ENTER_APP = "is_first_enter_app";
    public static final String IS_READ_PHONE_STATE_REQUIRED = "is_read_phone_state_required";
    public static final String LAST_CHECK_ANTI_SPAM_TIME = "last_check_anti_spam_time";
    public static final String LAST_SAVED_VERSION_CODE = "last_saved_version_code";
    public static final String LOG_REPORT_ADDRESS = "log_report_address";
    public static final String PLAY_WHEN_NO_WIFI = "play_when_no_wifi";
    public static final String SAVE_CELEBRITY_DETAIL = "save_celebrity_detail";
    public static final String SHOW_MOVE_UPGRADE_DIALOG_TIME = "show_move_upgrade_dialog_time";
    public static final String UPLOAD_WHEN_NO_WIFI = "upload_when_no_wifi";
}
