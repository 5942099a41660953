/*
 * Static entry points into the passport SDK for identity steps: the real-name lookup, the face ID
 * check and face verification, and mobile binding. Each method fills an SDK request object or
 * option map, then gives the SDK a small callback class from this package that wraps the caller's
 * listener. Results therefore come back later through FaceIdListener, BindListener or
 * RealNameListener, not as return values. The bduss login credential comes from the caller for the
 * real-name lookup and face verification, from AccountManager for the face ID check, and from the
 * SapiAccountManager session for binding.
 */
package com.baidu.eureka.page.authentication;

import android.app.Activity;

import com.baidu.eureka.login.AccountManager;
import com.baidu.sapi2.PassportSDK;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.dto.FaceIDVerifyDTO;
import com.baidu.sapi2.dto.RealNameDTO;
import com.baidu.sapi2.dto.WebBindWidgetDTO;
import com.baidu.sapi2.utils.enums.BindWidgetAction;

import java.util.HashMap;
import java.util.Map;

public class AuthPassportUtils {
    private static final String TAG = "AuthPassportUtils";

    /**
     * RealNameCallback calls listener.onSuccess only when the SDK reports juniorRealNameSuc as
     * true, so the listener hears nothing in any other case.
     */
    static void verifyRealName(String bduss, String scene, final RealNameListener listener) {
        RealNameDTO realNameDTO = new RealNameDTO();
        realNameDTO.bduss = bduss;
        realNameDTO.scene = scene;
        PassportSDK.getInstance().loadAccountRealName(new RealNameCallback(listener), realNameDTO);
    }

    public static void checkFaceId(final Activity activity, final FaceIdListener listener) {
        Map<String, String> options = new HashMap<String, String>();
        options.put("scene", "face_verify");
        // The "face_verify" scene is fixed here, and the activity goes to FaceIdCheckCallback
        // together with the listener.
        SapiAccountManager.getInstance().getAccountService().checkUserFaceId(new FaceIdCheckCallback(activity,listener), AccountManager.getInstance().getBduss(), options);
    }


    static void bindMobile(final BindListener listener) {
        PassportSDK sdkPortal = PassportSDK.getInstance();
        final WebBindWidgetDTO widgetDTO = new WebBindWidgetDTO();
        widgetDTO.bindWidgetAction = BindWidgetAction.BIND_MOBILE;
        widgetDTO.bduss= SapiAccountManager.getInstance().getSession().bduss;
        sdkPortal.loadBindWidget(new WebBindCallback(listener), widgetDTO);
    }

   /**
    * FaceIdVerifyCallback uses activity as the context for a toast on failure, so it must be able
    * to show one.
    */
   static void verifyFaceId(final Activity activity,String businessSence,String livingUname,String bduss, final FaceIdListener listener) {
        FaceIDVerifyDTO faceIDVerifyDTO = new FaceIDVerifyDTO();
        faceIDVerifyDTO.livingUname=livingUname;
        faceIDVerifyDTO.businessSence =businessSence;
        faceIDVerifyDTO.bduss=bduss;
        PassportSDK.getInstance().verifyUserFaceId(new FaceIdVerifyCallback(listener,activity), faceIDVerifyDTO);
    }


    /**
     * onCallBackKey receives the key from a successful real-name face verification, and onFail
     * follows an SDK failure.
     */
    public interface FaceIdListener {
        void onCallBackKey(String callBackKey);

        void onFail();
    }

    interface BindListener {
        void onSuccess();
    }


    interface RealNameListener {
        void onSuccess();
    }
}
