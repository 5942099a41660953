/*
 * CaptureBridge fills every CaptureHost callback with placeholder behaviour. Navigation and login
 * prompts only show a short toast. The user id is an empty string with an error log, the token is
 * null, and login is reported as enabled. The capture-closed and publish-finished callbacks do
 * nothing. A host needing real login, navigation or text styling has to supply its own
 * CaptureHost.
 */
package com.baidu.ugc.api;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

public class CaptureBridge implements CaptureHost {
    private static final String TAG = "CaptureBrige";

    @Override
    public void onLoginNotNeeded(Context context) {
        Toast.makeText(context, "no need to login", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void jumpToPage(Context context, int tagIndex) {
        Toast.makeText(context, "跳转页面", Toast.LENGTH_SHORT).show();
    }

    @Override
    public String getUserId() {
        Log.e("Remove","no user id, not login");
        // Empty rather than null, so a caller testing for a logged-in user sees none;
        // getUserToken, by contrast, returns null.
        return "";
    }

    @Override
    public boolean isLoginEnabled() {
        // Always true, so callers take the login-enabled path even though getUserId and
        // getUserToken provide no identity here.
        return true;
    }

    @Override
    public SpannableString buildSpannable(Context context, CharSequence text, TextView textView) {
        // The text is wrapped with no spans added; the TextView argument is not read.
        return new SpannableString(text);
    }

    @Override
    public void openPage(String target, Context context) {
        Toast.makeText(context, "跳转页面", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void openPageWithExtras(String target, Context context, Bundle bundle) {
        Toast.makeText(context, "跳转页面", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoginNotNeeded(Context context, int businessType) {
        // The number is spliced into the message, e.g. businessType 1 shows "no need to login 1 no
        // businessType".
        Toast.makeText(context, "no need to login " + businessType + " no businessType", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoginNotNeededForBusiness(Context context, int businessType, String targetBussiness) {
        Toast.makeText(context, "no need to login " + businessType + " " + targetBussiness, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLogout() {
        Log.e("Remove","no need to logout");
    }

    @Override
    public void openWebPage(Context context, String url, String title) {
        Toast.makeText(context, "跳转到 web 页面", Toast.LENGTH_SHORT).show();
    }

    @Override
    public String getUserToken() {
        return null;
    }

    @Override
    public String getKillProcessAction() {
        // A fixed action string is handed to callers that react to the kill-process setting.
        return "go_setting_kill_process";
    }

    @Override
    public void onCaptureClosed() {

    }

    @Override
    public void onPublishFinished() {
    }
}
