/*
 * Turns a custom-scheme URI string into a SchemeModel and carries out the action it names against
 * an Activity. handleScheme is the entry point. It calls parseScheme, which keeps only URIs whose
 * scheme equals AppConfig.SCHEME, picks a SchemeOrder from host and path, and copies query
 * parameters onto matching model fields by reflection. executeOrder then switches on that order to
 * start screens, open web pages, drive a WebActivity, or log in and out, and records the outcome
 * in the model's isHandleScheme, isStartPageSuccess and errorCode fields. When the model asks for
 * login and nobody is signed in, the action is handed to a login listener instead. The single
 * shared instance keeps the last parsed model in currentModel.
 */
package com.baidu.eureka.page.scheme;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.eureka.conf.AppConfig;
import com.baidu.eureka.login.AccountManager;
import com.baidu.eureka.page.MainActivity;
import com.baidu.eureka.page.web.WebActivity;
import com.baidu.eureka.page.web.WebViewUtils;
import com.baidu.eureka.toast.ToastUtils;

import java.lang.reflect.Field;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * 跳转协议管理
 */

public class SchemeManager {
    private static final String TAG = "SchemeManager";


    /**
     * Receives the model after executeOrder runs. onSuccess gets it even when errorCode was set,
     * so receivers must check the model's flags to know the outcome.
     */
    public interface SchemeCallback {
        void onSuccess(SchemeModel model);
        void onFail();
    }

    /**
     * Last model parsed by handleScheme. It is replaced on every call and becomes null when
     * parsing fails. It is package-private, so other classes in this package can read it.
     */
    SchemeModel currentModel = new SchemeModel();

    private SchemeManager() {
    }

    /**
     * Holder idiom: INSTANCE is created when getInstance first loads this nested class, not when
     * SchemeManager itself loads.
     */
    private static class SingletonHolder {
        public static final SchemeManager INSTANCE = new SchemeManager();
    }

    public static SchemeManager getInstance() {
        return SingletonHolder.INSTANCE;
    }


    /**
     * Same as the three-argument form, but with no callback.
     */
    public void handleScheme(Activity activity, String message) {
        handleScheme(activity, message, null);
    }

    /**
     * 解析scheme
     */
    public void handleScheme(Activity activity, String message, SchemeCallback schemeCallback) {
        if (AppConfig.DEBUG) {
            Timber.tag(TAG).d("handleMessage: %s", message);
        }
        // Assigned before the activity check, so currentModel reflects the message even when no
        // action follows.
        currentModel = parseScheme(message);
        if (currentModel == null) {
            return;
        }

        if (AppConfig.DEBUG) {
            Timber.tag(TAG).d("paresMessage: %s", currentModel.toString());
        }

        //需要activity判断跳转
        if (activity == null || activity.isFinishing()) {
            // Without a live activity there is nothing to start screens from, so the parsed model
            // is kept but not executed and the callback is not called.
            return;
        }

        // Runs at once unless needLogin is exactly 1 and nobody is logged in. Any other needLogin
        // value, such as 0 or 2, skips the login check.
        if (currentModel.needLogin != 1 || AccountManager.getInstance().isLoggedIn()) {
            SchemeModel model = executeOrder(activity, currentModel);
            if (schemeCallback != null) {
                schemeCallback.onSuccess(model);
            }
        } else {
            // Activity and callback go to the login listener. Nothing is executed and the callback
            // is not called on this path.
            AccountManager.getInstance().loginWithUsername(new SchemeAuthListener(this, activity, schemeCallback));
        }
    }


    /**
     * Performs the action for model.schemeOrder and returns the same model, updated in place.
     * Failures go through markError, and the cases that return early skip the final return. It is
     * package-private, so other classes in this package can call it.
     */
    SchemeModel executeOrder(Activity activity, SchemeModel model) {
        boolean isFullScreen;
        SchemeOrder currentOrder = model.schemeOrder;
        // A null order means SchemeOrder.getCurrent matched nothing for the host and path.
        if (currentOrder == null) {
            return markError(model, SchemeErrorCode.ROUTE_ERR);
        }
        switch (currentOrder) {
            case OPEN_APP:
                activity.startActivity(new Intent(activity, LaunchActivity.class));
                // Zero for both animation ids turns off the transition animation.
                activity.overridePendingTransition(0, 0);
                break;
            case HOME_INDEX:
                try {
                    // Defaults stay when customData is empty: token "" and subType 0. optString
                    // gives "" for a missing subType, which Integer.valueOf rejects. So
                    // {"token":"t"} yields token t and subType -1, while {"subType":"3"} yields
                    // subType 3.
                    String token = "";
                    int subType = 0;
                    if (!TextUtils.isEmpty(model.customData)) {
                        JSONObject jsonObject = new JSONObject(model.customData);
                        if (jsonObject.has("token")) {
                            token = jsonObject.getString("token");
                        }
                        String subTypeS = jsonObject.optString("subType");
                        try {
                            subType = Integer.valueOf(subTypeS);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            subType = -1;
                        }
                    }
                    MainActivity.start(activity, model.type, token, subType);
                } catch (JSONException e) {
                    // Malformed customData throws before MainActivity.start, so nothing opens and
                    // the error is only logged.
                    e.printStackTrace();
                }
                break;
            case PASSPORT_LOGIN:
                // Full screen is used only when customData holds isFullScreen equal to 1.
                // Malformed JSON or a non-numeric value leaves it false.
                isFullScreen = false;
                try {
                    if (!TextUtils.isEmpty(model.customData)) {
                        JSONObject jsonO = new JSONObject(model.customData);
                        if (jsonO.has("isFullScreen") && jsonO.getInt("isFullScreen") == 1) {
                            isFullScreen = true;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // When logged in, the url opens, or the start is flagged as failed if there is no
                // url. When not logged in, the model and the full-screen flag are handed to the
                // login listener instead.
                if (AccountManager.getInstance().isLoggedIn()) {
                    if (!TextUtils.isEmpty(model.url)) {
                        WebViewUtils.openUrl(activity, model.url, model.title, false, isFullScreen, model.refer);
                    } else {
                        model.isStartPageSuccess = false;
                    }
                } else {
                    AccountManager.getInstance().loginWithUsername(new WebRedirectAuthListener(this, activity, model, isFullScreen));
                }
                break;
            case PASSPORT_LOGOUT:
                // Logout runs only when a user is signed in; otherwise this order does nothing.
                if (AccountManager.getInstance().isLoggedIn()) {
                    AccountManager.getInstance().logout();
                }
                break;
            case WEB_WEBVIEW:
                // With a url, the page opens. Without one, a WebActivity host reloads itself, and
                // any other host is a parameter error.
                isFullScreen = false;
                if (!TextUtils.isEmpty(model.url)) {
                    try {
                        if (!TextUtils.isEmpty(model.customData)) {
                            JSONObject jsonO = new JSONObject(model.customData);
                            if (jsonO.has("isFullScreen") && jsonO.getInt("isFullScreen") == 1) {
                                isFullScreen = true;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    WebViewUtils.openUrl(activity, model.url, model.title, false, isFullScreen, model.refer);
                    model.isHandleScheme = true;
                } else if (activity instanceof WebActivity){
                    ((WebActivity) activity).reloadOnLogin();
                    model.isHandleScheme = true;
                } else {
                    model.isStartPageSuccess = false;
                    return markError(model, SchemeErrorCode.PARAM_ERR);
                }
                break;
            case WEB_BACK:
                // This order is silently ignored unless the host is a WebActivity.
                if (activity instanceof WebActivity) {
                    ((WebActivity) activity).handleBack();
                }
                break;
            case VIEW_FINISH_PAGE:
                // Rechecked here because executeOrder is package-private and can be reached
                // without handleScheme's activity check.
                if (activity != null && !activity.isFinishing()) {
                    activity.finish();
                }
                break;
            case VIEW_TOAST:
                // model.title carries the toast text.
                ToastUtils.showShort(activity, model.title);
                break;
            case VIEW_SHARE_POPUP:
                try {
                    // Passes customData and model.id to the web page. Any exception is logged and
                    // the order still counts as run.
                    if (activity instanceof WebActivity) {
                        if (!TextUtils.isEmpty(model.customData)) {
                            ((WebActivity) activity).onScriptEvent(model.customData, model.id);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case ACTION_SET_JS_FUN:
                try {
                    if (activity instanceof WebActivity) {
                        if (!TextUtils.isEmpty(model.customData)) {
                            WebActivity webActivity = ((WebActivity) activity);
                            // model.id selects the callback slot: 1, 2 and 3 store the
                            // eventListener name from customData, and any other number is ignored.
                            // A null or non-numeric id throws into the catch below.
                            int type = Integer.parseInt(model.id);
                            JSONObject jsonObject = new JSONObject(model.customData);
                            String eventListener = jsonObject.optString("eventListener");
                            switch (type) {
                                case 1:
                                    webActivity.putJsCallback(1, eventListener);
                                    break;
                                case 2:
                                    webActivity.putJsCallback(2, eventListener);
                                    break;
                                case 3:
                                    webActivity.putJsCallback(3, eventListener);
                                    break;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case ACTION_SET_PAGE_INFO: //设置页面内容
                try {
                    if (activity instanceof WebActivity) {
                        if (!TextUtils.isEmpty(model.customData)) {
                            WebActivity webActivity = (WebActivity) activity;
                            // Parsing the page info is left to the WebActivity; failures there are
                            // only logged.
                            webActivity.parsePageInfo(model.customData);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case VIDEO_DETAIL:
                try {
                    // Requires customData. videoId and playerId prefer the model's own values and
                    // fall back to the JSON keys. Only a missing videoId is an error, and any
                    // exception, including bad JSON, becomes PARAM_ERR.
                    String vidStat = "";
                    if (TextUtils.isEmpty(model.customData)) {
                        return markError(model, SchemeErrorCode.PARAM_ERR);
                    }
                    JSONObject jsonObject = new JSONObject(model.customData);
                    String videoId = model.videoId;
                    String playerId = model.playerId;
                    if (TextUtils.isEmpty(videoId)) {
                        if (jsonObject.has("videoId")) {
                            videoId = jsonObject.getString("videoId");
                        }
                    }

                    if (TextUtils.isEmpty(playerId)) {
                        if (jsonObject.has("playerId")) {
                            playerId = jsonObject.getString("playerId");
                        }
                    }

                    if (jsonObject.has("vsearchStat")) {
                        vidStat = jsonObject.getString("vsearchStat");
                    }

                    String bannerId = null;
                    if (jsonObject.has("bannerId")) {
                        bannerId = jsonObject.getString("bannerId");
                    }

                    // Example: with an empty model.videoId and customData {"playerId":"p"}, no
                    // videoId is found, so the result is PARAM_ERR.
                    if (TextUtils.isEmpty(videoId)) {
                        return markError(model, SchemeErrorCode.PARAM_ERR);
                    }

                    model.isHandleScheme = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return markError(model, SchemeErrorCode.PARAM_ERR);
                }
                break;
            default:
                // Orders with no case here are route errors, the same as a null order.
                return markError(model, SchemeErrorCode.ROUTE_ERR);
        }
        return model;
    }


    /**
     * Marks the model as failed in all three outcome fields and returns it, so callers can fail
     * with a single return statement.
     */
    private SchemeModel markError(SchemeModel model, SchemeErrorCode errorCode) {
        model.isHandleScheme = false;
        model.errorCode = errorCode;
        model.isStartPageSuccess = false;
        return model;
    }


    /**
     * 解析scheme
     */
    public SchemeModel parseScheme(String schemeAdress) {
        // Returns null for empty input or a foreign scheme. handleScheme then stops without
        // calling back.
        if (TextUtils.isEmpty(schemeAdress)) {
            return null;
        }
        // Every '#' is removed before parsing, so text after it stays in the query. For example,
        // ?a=1#x parses as a = "1x".
        String srcAddress = schemeAdress.replace("#", "");
        Uri uri = Uri.parse(srcAddress);
        String mainScheme = uri.getScheme();
        if (!AppConfig.SCHEME.equals(mainScheme)) {
            //scheme必须为自定义
            return null;
        }

        SchemeModel model = new SchemeModel();
        // Host and path together choose the order. A null result is reported later by executeOrder
        // as ROUTE_ERR.
        model.schemeOrder = SchemeOrder.getCurrent(uri.getHost(), uri.getPath());

        Set<String> queryParameterName = uri.getQueryParameterNames();
        // Each query name must equal a declared field of SchemeModel. An unknown name throws
        // NoSuchFieldException, which is logged, and that parameter is skipped.
        for (String name : queryParameterName) {
            String value = uri.getQueryParameter(name);
            Field field;
            try {
                field = model.getClass().getDeclaredField(name);
                // The field's current value picks the conversion, so the defaults in SchemeModel
                // decide the type. Primitive int and long fields read back boxed and match. A
                // field whose value is still null matches no branch and stays null. An unparseable
                // number becomes 0, so a value of abc on an int field sets it to 0.
                Object object = field.get(model);
                if (object instanceof String) {
                    field.set(model, value);
                } else if (object instanceof Integer) {
                    try {
                        field.set(model, Integer.valueOf(value.toString()));
                    } catch (Exception e) {
                        field.set(model, 0);
                    }
                } else if (object instanceof Long) {
                    try {
                        field.set(model, Long.valueOf(value.toString()));
                    } catch (Exception e) {
                        field.set(model, 0L);
                    }

                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                // A field that this class may not access is logged and left unchanged.
                e.printStackTrace();
            }
        }
        return model;
    }
}
