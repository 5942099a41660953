/*
 * Shows a page with a WebView and a tip bar, both driven by LiveData in the view model's uiData.
 * initData sizes the status-bar spacer, configures the WebView and shows the loading view.
 * initViewObservable connects each stream: status restyles the tip bar, tipText opens the upgrade
 * dialog, lemmaUrl loads the WebView, addContentEvent runs the identity check and failEvent opens
 * the identity change screen. The dialog field is shared with IdentifyUpgradeListener, which
 * cancels it. Back presses walk the WebView history first.
 */
package com.baidu.eureka.page.citiao;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.baidu.eureka.BR;
import com.baidu.eureka.R;
import com.baidu.eureka.databinding.NormalHomeBinding;
import com.baidu.eureka.framework.base.BaseAACFragment;
import com.baidu.eureka.page.authentication.AuthPassportUtils;
import com.baidu.eureka.page.authentication.AuthPromiseFragment;
import com.baidu.eureka.page.authentication.identify.AuthIdentityChangeFragment;
import com.baidu.eureka.page.citiao.dialog.EditDialog;
import com.baidu.eureka.page.play.utils.PlayerUtils;
import com.baidu.eureka.page.user.reminder.ReminderDialog;
import com.baidu.eureka.page.web.SystemWebView;
import com.baidu.xray.agent.instrument.Instrumented;

@Instrumented
public class NormalHomeFragment extends BaseAACFragment<NormalHomeBinding, NormalHomeViewModel> {

    /**
     * Created lazily by showUpgradeDialog and reused for later shows. It is package-visible so
     * IdentifyUpgradeListener can cancel it, and onDestroyView dismisses it.
     */
    ReminderDialog dialog;

    /**
     * Called from onDestroyView before the superclass teardown runs, so the WebView is released
     * while the binding still holds it.
     */
    private void destroyWebView() {
        SystemWebView webView = binding.webView;
        if (webView != null) {
            webView.destroy();
        }
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_normal_home;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    /**
     * Looks up the platform dimen status_bar_height by name and makes headerView full width and
     * exactly that tall. This keeps the page content below the system status bar.
     */
    private void adjustStatusBarHeight() {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        binding.headerView.setLayoutParams(new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
    }

    private void initTopViews() {
        adjustStatusBarHeight();
        setupWebView();
    }

    /**
     * Enables JavaScript and DOM storage, and allows pinch zoom while hiding the on-screen zoom
     * buttons. Sets UTF-8 as the default encoding and uses PlayerUtils' user agent. Navigation
     * callbacks go to an EditAlertWebViewClient that holds this fragment.
     */
    private void setupWebView() {
        WebView webView = binding.webView;
        if (webView != null) {
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setLoadWithOverviewMode(true);
            settings.setSupportZoom(true);
            settings.setBuiltInZoomControls(true);
            settings.setDisplayZoomControls(false);
            settings.setDefaultTextEncodingName("utf-8");
            settings.setDomStorageEnabled(true);
            settings.setUserAgentString(PlayerUtils.getUserAgent());
            webView.setWebViewClient(new EditAlertWebViewClient(this));
        }
    }

    /**
     * Package-visible and not called anywhere in this class; it shows the EditDialog instance
     * returned for the current context.
     */
    final void showPopup() {
        EditDialog.getInstance(getContext()).show();
    }

    /**
     * The null checks guard each step of the celebrityInfo.audit chain. Only when userArea equals
     * 11 does the face-ID check run; its AuthResultListener then launches AuthPromiseFragment with
     * the returned key. Every other case launches AuthPromiseFragment at once with an empty key.
     * If face ID fails, nothing is launched.
     */
    private void checkIdentityAndAuth() {
        if (viewModel.celebrityInfo != null && viewModel.celebrityInfo.audit != null
                && viewModel.celebrityInfo.audit.userArea == 11) {
            AuthPassportUtils.checkFaceId(getActivity(), new AuthResultListener(this));
        } else {
            AuthPromiseFragment.Companion.launch(this, "");
        }

    }

    /**
     * Requests info with the flag set to true, whereas the error-view retry in onErrorClick passes
     * false.
     */
    public void refreshData() {
        viewModel.requestInfo(true);
    }

    @Override
    public void initData() {
        // Only prepares the views and shows the loading state; the content view appears once a
        // status value reaches updateTipStatus.
        initTopViews();
        showLoadingView();
    }

    @Override
    public void initViewObservable() {
        viewModel.uiData.status.observe(this, status -> updateTipStatus(status));
        viewModel.uiData.tipText.observe(this, link -> showUpgradeDialog(link));
        viewModel.uiData.lemmaUrl.observe(this, link -> {
            // A null or empty URL is ignored, so the WebView keeps whatever page it already shows.
            if (!TextUtils.isEmpty(link)) {
                binding.webView.loadUrl(link);
            }
        });
        // The event payload is unused; each emission re-runs the identity and auth decision.
        viewModel.uiData.addContentEvent.observe(this, o -> checkIdentityAndAuth());
        viewModel.uiData.failEvent.observe(this, o -> {
            AuthIdentityChangeFragment.Companion.start(this);
        });
    }

    /**
     * Returns true, meaning the press was consumed, when the WebView could step back in its
     * history. The binding check covers a back press that arrives when no view is bound.
     */
    @Override
    public boolean isBackPressed() {
        if (binding != null) {
            WebView webView = binding.webView;
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }
        return super.isBackPressed();
    }

    @Override
    public void onDestroyView() {
        destroyWebView();
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroyView();
    }

    @Override
    public void onErrorClick(View v) {
        showLoadingView();
        viewModel.requestInfo(false);
    }

    /**
     * The button texts are set once, when the dialog is built. The header, content text, callback
     * and style are applied again on every call, so the latest tipText is shown. The dialog cannot
     * be cancelled by back or an outside touch, so the user must press one of its two buttons.
     */
    private void showUpgradeDialog(String link) {
        if (dialog == null) {
            dialog = new ReminderDialog.ReminderDialogFactory().create(getContext())
                    .setButtonTexts("取消", "更新身份");
        }
        dialog.setHeaderTextRes(R.string.citao_normal_head_tip_upgrade_dialog_title);
        dialog.setContentText(link);
        dialog.setCallback(new IdentifyUpgradeListener(this));
        dialog.setNormalStyle(false);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * HIDE_TIP hides the toolbar and returns early. Every other status goes through updateTipView
     * and then makes the toolbar visible. For example, UPGRADE_FAILED gives highlighted tip text
     * with the failed-button label shown, while both WAITING states hide the button. Any unlisted
     * status renders like UPGRADE.
     */
    private void updateTipStatus(NormalHomeViewModel.TipStatus status) {
        switch (status) {
            case HIDE_TIP:
                binding.toolbarLayout.setVisibility(View.GONE);
                showContentView();
                return;
            case UPGRADE:
                updateTipView(R.string.citao_normal_head_tip_status_upgrade, false,
                        R.string.citao_normal_head_tip_status_upgrade_btn, true);
                break;
            case UPGRADE_WAITING:
                updateTipView(R.string.citao_normal_head_tip_status_upgrade_waiting, false,
                        R.string.citao_normal_head_tip_status_upgrade_btn, false);
                break;
            case UPGRADE_FAILED:
                updateTipView(R.string.citao_normal_head_tip_status_upgrade_failed, true,
                        R.string.citao_normal_head_tip_status_upgrade_failed_btn, true);
                break;
            case CONTENT_ADD:
                updateTipView(R.string.citao_normal_head_tip_status_content_add, false,
                        R.string.citao_normal_head_tip_status_content_add_btn, true);
                break;
            case CONTENT_WAITING:
                updateTipView(R.string.citao_normal_head_tip_status_content_waiting, false,
                        R.string.citao_normal_head_tip_status_content_add_btn, false);
                break;
            case CONTENT_FAILED:
                updateTipView(R.string.citao_normal_head_tip_status_content_failed, true,
                        R.string.citao_normal_head_tip_status_content_failed_btn, true);
                break;
            default:
                updateTipView(R.string.citao_normal_head_tip_status_upgrade, false,
                        R.string.citao_normal_head_tip_status_upgrade_btn, true);
                break;
        }
        // isShown also reflects ancestor visibility; the toolbar is set VISIBLE only when it is
        // not currently shown.
        if (!binding.toolbarLayout.isShown()) {
            binding.toolbarLayout.setVisibility(View.VISIBLE);
        }
        showContentView();
    }

    /**
     * subtitleView carries the tip, drawn in the highlight color when needHighlight is true and in
     * the normal grey otherwise. titleView serves as the action label: it gets btnStringId and is
     * GONE rather than invisible when btnEnable is false, so it takes no space.
     */
    private void updateTipView(int tipStringId, boolean needHighlight,
                               int btnStringId, boolean btnEnable) {
        binding.subtitleView.setText(tipStringId);
        binding.subtitleView.setTextColor(Color.parseColor(needHighlight ? "#FFCD00" : "#9495AB"));
        binding.titleView.setText(btnStringId);
        binding.titleView.setVisibility(btnEnable ? View.VISIBLE : View.GONE);
    }

}
