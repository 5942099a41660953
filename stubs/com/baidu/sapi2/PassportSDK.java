// Stand-in for the Baidu passport sign-in SDK (com.baidu.sapi2), written from the app's callers: a local session (uid, user name, bduss) that signs in and out without a server.
package com.baidu.sapi2;

import com.baidu.sapi2.callback.AccountCenterCallback;
import com.baidu.sapi2.callback.AccountRealNameCallback;
import com.baidu.sapi2.callback.ActivityResultCallback;
import com.baidu.sapi2.callback.ImageCropCallback;
import com.baidu.sapi2.callback.VerifyUserFaceIDCallback;
import com.baidu.sapi2.callback.WebBindWidgetCallback;
import com.baidu.sapi2.callback.WebModifyPwdCallback;
import com.baidu.sapi2.dto.AccountCenterDTO;
import com.baidu.sapi2.dto.FaceIDVerifyDTO;
import com.baidu.sapi2.dto.RealNameDTO;
import com.baidu.sapi2.dto.WebBindWidgetDTO;
import com.baidu.sapi2.dto.WebLoginDTO;
import com.baidu.sapi2.dto.WebRegDTO;
import com.baidu.sapi2.result.AccountCenterResult;
import com.baidu.sapi2.result.AccountRealNameResult;
import com.baidu.sapi2.result.RealNameFaceIDResult;
import com.baidu.sapi2.result.SapiResult;
import com.baidu.sapi2.result.WebBindWidgetResult;
import com.baidu.sapi2.shell.listener.WebAuthListener;
import com.baidu.sapi2.shell.result.WebAuthResult;

/**
 * The real SDK shows its sign-in and sign-up pages; the stand-in signs the user in at once as the
 * account in {@link #account} (uid, user name, bduss).
 */
public class PassportSDK {
    private static final PassportSDK INSTANCE = new PassportSDK();

    /** The account the stand-in signs in; tests and the start command may change it. */
    public static String uid = "10001";
    public static String username = "eureka_user";
    public static String displayname = "Eureka User";

    private WebLoginDTO webLoginDTO;
    private ImageCropCallback imageCropCallback;
    private ActivityResultCallback activityResultCallback;

    public static PassportSDK getInstance() {
        return INSTANCE;
    }

    public void startLogin(WebAuthListener listener, WebLoginDTO dto) {
        webLoginDTO = dto;
        signIn(listener);
    }

    public void startRegister(WebAuthListener listener, WebRegDTO dto) {
        signIn(listener);
    }

    public WebLoginDTO getWebLoginDTO() {
        return webLoginDTO;
    }

    private void signIn(WebAuthListener listener) {
        SapiAccount account = account();
        listener.beforeSuccess(account);
        SapiAccountManager.getInstance().validate(account);
        listener.onSuccess(new WebAuthResult());
    }

    private static SapiAccount account() {
        SapiAccount account = new SapiAccount();
        account.uid = uid;
        account.username = username;
        account.displayname = displayname;
        account.bduss = "bduss-" + uid;
        return account;
    }

    /**
     * Calls onFinish at once with an empty result and shows nothing, unlike the SDK, which first
     * opens its password change page.
     */
    public void loadModifyPwd(WebModifyPwdCallback callback, String bduss) {
        callback.onFinish(new SapiResult());
    }

    public void setImageCropCallback(ImageCropCallback callback) {
        imageCropCallback = callback;
    }

    public void setActivityResultCallback(ActivityResultCallback callback) {
        activityResultCallback = callback;
    }

    public ImageCropCallback getImageCropCallback() {
        return imageCropCallback;
    }

    public ActivityResultCallback getActivityResultCallback() {
        return activityResultCallback;
    }

    /** Opens the account centre page (AccountCenterActivity, where the avatar is changed). */
    public void loadAccountCenter(AccountCenterCallback callback, AccountCenterDTO dto) {
        android.content.Context context = SapiAccountManager.getInstance().getConfignation().context;
        context.startActivity(new android.content.Intent(context, com.baidu.sapi2.activity.AccountCenterActivity.class)
                .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK));
        callback.onFinish(new AccountCenterResult());
    }

    /**
     * Reports both real-name levels as passed without any check, unlike the SDK, which first shows
     * its real-name verification page.
     */
    public void loadAccountRealName(AccountRealNameCallback callback, RealNameDTO dto) {
        AccountRealNameResult result = new AccountRealNameResult();
        result.juniorRealNameSuc = true;
        result.seniorRealNameSuc = true;
        callback.onFinish(result);
    }

    public void loadBindWidget(WebBindWidgetCallback callback, WebBindWidgetDTO dto) {
        callback.onFinish(new WebBindWidgetResult());
    }

    /**
     * Passes every face check at once with a key built from the bduss, unlike the SDK, which runs
     * a live face scan before onSuccess.
     */
    public void verifyUserFaceId(VerifyUserFaceIDCallback callback, FaceIDVerifyDTO dto) {
        callback.onStart();
        RealNameFaceIDResult result = new RealNameFaceIDResult();
        result.callBackKey = "face-" + (dto.bduss == null ? "" : dto.bduss);
        callback.onSuccess(result);
        callback.onFinish();
    }
}
