/*
 * Drives the certification home screen: it loads the celebrity info through AuthAccountManager
 * when its data is set up. Its start button either asks for the user protocol or opens the area
 * choice. The fragment stays on the RxBus from initParam until onDestroyView, so it receives the
 * 5000 event that refreshes the audit status. An unsigned protocol goes through a reusable
 * ReminderDialog whose callbacks live in UserProtocolDialogListener and UserProtocolClickListener.
 * Audit titles and reasons go through a reusable CommonDialog.
 */
package com.baidu.eureka.page.authentication;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.eureka.BR;
import com.baidu.eureka.R;
import com.baidu.eureka.databinding.FragmentAuthHomeBinding;
import com.baidu.eureka.dialog.CommonDialog;
import com.baidu.eureka.framework.base.BaseAACFragment;
import com.baidu.eureka.network.CelebrityInfoV2;
import com.baidu.eureka.network.Reason;
import com.baidu.eureka.page.user.reminder.ReminderDialog;
import com.baidu.eureka.rxbus.RxBus;
import com.baidu.eureka.rxbus.Subscribe;

import java.util.List;

/**
 * Certification home shown on the index tab until the audit status is 90: the audit state and its
 * reasons, the user protocol to sign, and the start of the certification flow (area choice).
 */
public class AuthHomeFragment extends BaseAACFragment<FragmentAuthHomeBinding, AuthHomeViewModel> {

    /**
     * Both dialogs are built on first use and reused; each show sets their text and listener
     * again.
     */
    CommonDialog messageDialog;
    ReminderDialog protocolDialog;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_auth_home;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        RxBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        binding.authHomeStart.setOnClickListener(v -> {
            CelebrityInfoV2 info = AuthAccountManager.getInstance().celebrityInfo;
            // With no celebrity info loaded yet, the start button goes straight to the area
            // choice.
            if (info != null && info.userProtocol != 1) {
                checkUserProtocol(info);
            } else {
                startCertification();
            }
        });
        AuthAccountManager.getInstance().loadCelebrityInfo(new AuthStatusCallback(this, true), false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in initParam, so no bus events reach the fragment after its view
        // is gone.
        RxBus.getDefault().unregister(this);
    }

    /**
     * A submitted certification (5000) refetches the status; a status still short of 90 tells the
     * user the submission is waiting for review.
     */
    @Subscribe(eventKey = 5000)
    public void authSuccess(boolean refresh) {
        if (refresh) {
            AuthAccountManager.getInstance().loadCelebrityInfo(new AuthAuditCallback(this), true);
        } else if (getView() != null) {
            getView().post(new AuditSuccessToastRunnable(this));
        }
    }

    void showAuditStatus(@NonNull CelebrityInfoV2 celebrityInfo) {
        // Without an audit block there is nothing to show, so no dialog opens.
        if (celebrityInfo.audit == null) {
            return;
        }
        showReasonDialog(celebrityInfo.audit.title, celebrityInfo.audit.desc, celebrityInfo.audit.reason);
    }

    /**
     * Asks for the user protocol to be signed while it is not.
     */
    void checkUserProtocol(@NonNull CelebrityInfoV2 celebrityInfo) {
        if (celebrityInfo.userProtocol == 1) {
            return;
        }
        if (protocolDialog == null) {
            protocolDialog = new ReminderDialog.ReminderDialogFactory().create(getContext())
                    .setButtonTexts("取消", "同意");
        }
        String link = "《用户协议》";
        // The clickable span covers only the trailing link: the prefix is 12 characters and the
        // link 6, so the span runs from 12 to 18.
        SpannableString content = new SpannableString("开始认证前，请阅读并同意" + link);
        content.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                new UserProtocolClickListener(AuthHomeFragment.this).onClick(widget);
            }
        }, content.length() - link.length(), content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        protocolDialog.setHeaderText("用户协议");
        protocolDialog.setSpannableContent(content);
        protocolDialog.setCallback(new UserProtocolDialogListener(this));
        protocolDialog.show();
    }

    void signUserProtocol(AuthAccountManager.AuthResultCallback callback) {
        AuthAccountManager.getInstance().fetchUserProtocol(callback);
    }

    /**
     * The protocol is signed: the certification starts with the area choice.
     */
    void startCertification() {
        CelebrityInfoV2 info = AuthAccountManager.getInstance().celebrityInfo;
        if (info != null) {
            // Marks the protocol signed in the shared info, so later taps on start skip the
            // dialog.
            info.userProtocol = 1;
        }
        startContainerActivity(AuthAreaFragment.class.getCanonicalName(), null);
    }

    void showReasonDialog(String title, String description, List<Reason> reasonsList) {
        // A null description becomes an empty string; each reason then follows on its own line,
        // coloured #FF5C2E.
        SpannableStringBuilder builder = new SpannableStringBuilder(description == null ? "" : description);
        if (reasonsList != null) {
            for (Reason reason : reasonsList) {
                builder.append("\n");
                SpannableString text = new SpannableString(reason.desc);
                text.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5C2E")), 0, reason.desc.length(),
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                builder.append(text);
            }
        }
        if (messageDialog == null) {
            messageDialog = new CommonDialog.DialogFactory().create(getContext());
        }
        messageDialog.setTitle(title);
        messageDialog.setContent(builder);
        messageDialog.setRightButton("确定");
        messageDialog.setClickListener(new AuthCancelDialogListener(this));
        messageDialog.show();
    }
}
