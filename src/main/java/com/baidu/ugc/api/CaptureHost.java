/*
 * CaptureHost is the contract through which the capture SDK calls back into the host app. It
 * covers login state, user identity, page and web navigation, text styling and capture lifecycle
 * notices. CaptureBridge is one implementation, and ResourceProvider hands one out.
 */
package com.baidu.ugc.api;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.widget.TextView;

public interface CaptureHost {

    int BUSINESS_NONE = -1;
    int BUSINESS_DEFAULT = 0;
    int BUSINESS_RECORD = 1;

    /**
     * The filter and face tabs have both a name and an index; the effect tab has only an index, 2.
     */
    String TAB_FILTER = "filter";
    String TAB_FACE = "face";
    int TAB_INDEX_FILTER = 0;
    int TAB_INDEX_FACE = 1;
    int TAB_INDEX_EFFECT = 2;

    void onLoginNotNeeded(Context context);


    void jumpToPage(Context context, int tagIndex);

    void showLoginNotNeeded(Context context, int businessType);

    void showLoginNotNeededForBusiness(Context context, int businessType, String targetBussiness);

    void onLogout();

    void openWebPage(Context context, String path, String titleId);

    void openPage(String target, Context context);

    void openPageWithExtras(String target, Context context, Bundle extra);

    String getUserToken();

    String getUserId();

    String getKillProcessAction();

    boolean isLoginEnabled();

    void onCaptureClosed();

    void onPublishFinished();

    SpannableString buildSpannable(Context context, CharSequence text, TextView textView);
}
