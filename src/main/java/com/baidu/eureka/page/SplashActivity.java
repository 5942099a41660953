/*
 * Runs the launch screen. onCreate calls startSplashFlow. If consent to the agreement is already
 * stored, it waits 3000 ms before moving on; otherwise it shows the agreement dialog. Accepting
 * goes through AgreementDialogListener to acceptAgreement and scheduleNextScreen(0), while
 * declining opens the tips dialog, whose button leads back to the agreement dialog. onDestroy
 * cancels any pending navigation delay and dismisses any dialog still showing.
 */
package com.baidu.eureka.page;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.baidu.eureka.R;
import com.baidu.eureka.app.VSApplication;
import com.baidu.eureka.conf.AppPreference;
import com.baidu.eureka.login.SapiConfigurator;
import com.baidu.eureka.page.authentication.AuthAccountManager;
import com.baidu.eureka.page.common.base.BaseKsActivity;
import com.baidu.eureka.page.guide.GuideActivity;
import com.baidu.eureka.page.login.LoginActivity;
import com.baidu.eureka.page.login.LoginHelper;
import com.baidu.eureka.page.user.reminder.ReminderDialog;
import com.baidu.eureka.page.web.WebViewUtils;
import com.baidu.eureka.prefs.SharedPrefsHelper;
import com.baidu.eureka.tools.utils.StatusBarUtils;
import com.baidu.eureka.tools.utils.ThreadUtils;
import com.baidu.eureka.videoclip.publish.PublishManager;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

import io.reactivex.disposables.Disposable;

@Instrumented
public class SplashActivity extends BaseKsActivity {

    /**
     * Handle for the delayed navigation, kept so that onDestroy can cancel it. Each
     * scheduleNextScreen call overwrites it.
     */
    private Disposable timerDisposable;
    ReminderDialog reminderDialog;
    /**
     * Time of the last back release, read and updated by ExitKeyListener; it is 0 until the first
     * press.
     */
    long lastBackPressTime;
    private ReminderDialog tipsDialog;

    class ClickableLinkSpan extends ClickableSpan {
        private final View.OnClickListener listener;

        public ClickableLinkSpan(View.OnClickListener clickListener) {
            this.listener = clickListener;
        }

        @Override
        public void onClick(View widget) {
            if (this.listener != null) {
                this.listener.onClick(widget);
            }
        }

        /**
         * Does not call the ClickableSpan implementation, so only this color is applied and the
         * default link underline is not drawn.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#4489ED"));
        }
    }

    /**
     * Called from AgreementDialogListener after acceptance is stored. It flags the protocol
     * agreement through SapiConfigurator, then runs the application's initConfig.
     */
    final void acceptAgreement() {
        SapiConfigurator.setAgreeProtocol(true);
        ((VSApplication) this.getApplication()).initConfig();
    }

    /**
     * The dialog object is created once and reused, but every setter runs on each call because the
     * tips dialog can reopen it. It is not cancelable, so only its buttons close it.
     */
    final void showReminderDialog() {
        if (this.reminderDialog == null) {
            this.reminderDialog = new ReminderDialog.ReminderDialogFactory().create(this);
        }
        this.reminderDialog.setHeaderTextRes(R.string.reminderd_dialog_title);
        this.reminderDialog.setSpannableContent(this.buildAgreementText(this.getString(R.string.reminderd_dialog_content)));
        this.reminderDialog.setButtonTextRes(R.string.reminderd_dialog_left, R.string.reminderd_dialog_right);
        this.reminderDialog.setNormalStyle(false);
        this.reminderDialog.setCallback(new AgreementDialogListener(this));
        this.reminderDialog.setCancelable(false);
        this.reminderDialog.setCanceledOnTouchOutside(false);
        this.reminderDialog.show();
    }

    final void showTipsDialog() {
        if (this.tipsDialog == null) {
            this.tipsDialog = new ReminderDialog.ReminderDialogFactory().create(this);
        }

        this.tipsDialog.setHeaderTextRes(R.string.reminderd_dialog_title);
        this.tipsDialog.setContentTextRes(R.string.reminderd_tips_dialog_content);
        // Only the left button gets text; the right one is given null.
        this.tipsDialog.setButtonTexts(this.getResources().getString(R.string.reminderd_tips_dialog_btn), null);
        this.tipsDialog.setCallback(new ReminderTipsDialogListener(this));
        this.tipsDialog.setCancelable(false);
        this.tipsDialog.setCanceledOnTouchOutside(false);
        // With cancelling turned off, back presses are handled only through this listener.
        this.tipsDialog.setOnKeyListener(new ExitKeyListener(this));
        this.tipsDialog.show();
    }

    private void startSplashFlow() {
        boolean hasAcceptAgreement = SharedPrefsHelper.getInstance().getBoolean(AppPreference.HAS_ACCEPT_AGREEMENT);
        if (hasAcceptAgreement) {
            if (LoginHelper.isLoggedIn()) {
                // Called with null and true, so the celebrity info starts loading during the 3000
                // ms wait.
                AuthAccountManager.getInstance().loadCelebrityInfo(null, true);
            }
            scheduleNextScreen(3000);
        } else {
            showReminderDialog();
        }
    }

    /**
     * Precondition: content must contain both link strings, because indexOf would return -1 and
     * give setSpan a negative start, which throws. Only the first occurrence of each string
     * becomes a link.
     */
    private SpannableString buildAgreementText(String content) {
        String protocolStr = getString(R.string.explain_more_protocol);
        String policyStr = getString(R.string.explain_more_policay);
        SpannableString spannable = new SpannableString(content);
        // SPAN_EXCLUSIVE_EXCLUSIVE: if the protocol text starts at 10 and is 4 characters long,
        // the span covers 10 to 14, and text inserted at either edge is not linked.
        spannable.setSpan(new ClickableLinkSpan(v-> WebViewUtils.openUrl(SplashActivity.this, "https://static.example/others/protocol.html", "用户协议")), content.indexOf(protocolStr), (content.indexOf(protocolStr) + protocolStr.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ClickableLinkSpan(v-> WebViewUtils.openUrl(SplashActivity.this, "https://static.example/app/person/privacy_policy/privacy_policy.html", "隐私政策")), content.indexOf(policyStr), (content.indexOf(policyStr) + policyStr.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        XrayTraceInstrument.enterActivityLifecycleMethod(this, "onCreate");
        super.onCreate(savedInstanceState);
        // Launched again from the launcher while a task already exists: just close this instance
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                final String action = intent.getAction();
                // Only a launcher MAIN intent is dropped; any other intent on a non-root instance
                // still shows the splash.
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    // The exit trace call is repeated before the early return so that the enter
                    // call has a matching exit.
                    XrayTraceInstrument.exitActivityLifecycleMethod(this, "onCreate");
                    return;
                }
            }
        }
        setContentView(R.layout.activity_splash);
        getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.theme_color)));
        StatusBarUtils.setStatusBar(this, 0, null);
        startSplashFlow();
        // Independent of the agreement state: drafts are cleared on every launch without a
        // logged-in user.
        if (!LoginHelper.isLoggedIn()) {
            PublishManager.getInstance().clearDraftCache();
        }
        XrayTraceInstrument.exitActivityLifecycleMethod(this, "onCreate");
    }

    @Override
    protected void onDestroy() {
        XrayTraceInstrument.enterActivityLifecycleMethod(this, "onDestroy");
        // Cancelling here keeps the delayed callback from starting another screen after this
        // activity is gone.
        if (this.timerDisposable != null && !this.timerDisposable.isDisposed()) {
            this.timerDisposable.dispose();
        }

        // A dialog still showing when its activity is destroyed would leak its window, so both are
        // dismissed first.
        if (null != this.reminderDialog && this.reminderDialog.isShowing()) {
            this.reminderDialog.dismiss();
        }
        if (null != this.tipsDialog && this.tipsDialog.isShowing()) {
            this.tipsDialog.dismiss();
        }
        super.onDestroy();
        XrayTraceInstrument.exitActivityLifecycleMethod(this, "onDestroy");
    }

    void scheduleNextScreen(long timeToWait) {
        // The lambda runs once after timeToWait ms. A logged-in user goes to MainActivity.
        // Otherwise the guide opens while GUIDE_ACTIVITY_SHOW reads false, and the login screen
        // opens once it reads true.
        this.timerDisposable = ThreadUtils.delay(timeToWait, v -> {
            if (LoginHelper.isLoggedIn()) {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
            } else if (!SharedPrefsHelper.getInstance().getBoolean(AppPreference.GUIDE_ACTIVITY_SHOW)) {
                startActivity(new Intent(SplashActivity.this, GuideActivity.class));
            } else {
                LoginActivity.start(SplashActivity.this);
            }
            // Finishing after startActivity takes the splash off the back stack, so pressing back
            // on the next screen does not return here.
            SplashActivity.this.finish();
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        XrayTraceInstrument.enterOnWindowFocusChanged(this, hasFocus);
        super.onWindowFocusChanged(hasFocus);
        XrayTraceInstrument.exitOnWindowFocusChanged(this);
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected String getPageName() {
        return "splash";
    }
}
