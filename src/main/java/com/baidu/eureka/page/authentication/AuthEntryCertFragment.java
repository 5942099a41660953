/*
 * Form page where the user picks a personal entry and a relation, attaches proof images and
 * submits certification. initData builds the image adapter on the view model, reads the arguments,
 * inflates the header into that adapter and requests celebrity info, whose reply fills the form
 * and refreshes the tip text. Field-change callbacks, upload completion and search results all
 * lead to updateSubmitEnabled, which gates the submit view. An example fragment is added lazily
 * into example_container and toggled by showExample.
 */
package com.baidu.eureka.page.authentication;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.eureka.BR;
import com.baidu.eureka.R;
import com.baidu.eureka.databinding.AuthEntryCertHeaderBinding;
import com.baidu.eureka.databinding.FragmentAuthEntryCertBinding;
import com.baidu.eureka.framework.base.BaseAACFragment;
import com.baidu.eureka.network.LemmaDetail;
import com.baidu.eureka.tools.utils.KeyboardUtils;

import kotlin.Unit;

/**
 * 身份认证填写资料页
 */

public class AuthEntryCertFragment extends BaseAACFragment<FragmentAuthEntryCertBinding, AuthEntryCertViewModel> {
    /**
     * Argument keys read in initData: a boolean under TRUENAME_KEY and a serialized
     * AuthIdentityMaterials under IDENTITY_MATERIALS_KEY.
     */
    public static final String TRUENAME_KEY = "truename";
    public static final String IDENTITY_MATERIALS_KEY = "identityMaterials";
    /**
     * Also passed by SearchClickListener when it opens the search.
     */
    static final int REQUEST_CODE_SEARCH = 1000;
    /**
     * Header views are captured by initHeader and stay null until it runs, which
     * updateWhitelistText checks through whitelistTipView.
     */
    private View headerView;
    private View whitelistTipView;
    private TextView protocolTextView;
    /**
     * Created on the first showExample call and reused afterwards, so the fragment is added to the
     * container only once.
     */
    private AuthExampleFragment exampleFragment;

    @Override
    public void initData() {
        super.initData();
        viewModel.showCertTip();
        // The adapter must exist before initHeader, which adds the header to it, and before the
        // celebrity reply, which toggles its image picker.
        viewModel.uploadTask = new ImagePickAdapter(this, binding.recyclerView, true);
        viewModel.uploadTask.setUploadCompletListener(new AuthRefreshCallback(this));
        Bundle bundle = getArguments();
        if (bundle != null) {
            viewModel.certified = bundle.getBoolean(TRUENAME_KEY);
            viewModel.identityMaterials = (AuthSubmitData.AuthIdentityMaterials) bundle.getSerializable(IDENTITY_MATERIALS_KEY);
            viewModel.certType = bundle.getInt(AuthAreaFragment.AREA_KEY);
        }
        initHeader();
        // The reply arrives through CelebrityInfoLoadCallback, which relies on the header views
        // that initHeader has just assigned.
        AuthAccountManager.getInstance().getCelebrityInfo(new CelebrityInfoLoadCallback(this));
        // the first two characters use the larger text size
        SpannableString spannableString = new SpannableString(getString(R.string.auth_entry_cert_submit));
        // Span ranges are end-exclusive: [0,2) takes the top dimension and [2,length) the bottom
        // one, so a six-character label splits 2 + 4.
        spannableString.setSpan(new AbsoluteSizeSpan((int) getResources()
                        .getDimension(R.dimen.auth_entry_cert_submit_textsize_top)),
                0, 2,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan((int) getResources()
                        .getDimension(R.dimen.auth_entry_cert_submit_textsize_bottom)),
                2, spannableString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.descriptionView.setText(spannableString);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The image adapter gets first claim on every result; the search request is checked only
        // when the adapter returns false.
        if (!viewModel.uploadTask.onActivityResult(requestCode, resultCode, data)) {
            // Both must match: this fragment's request code 1000 and AuthSearchFragment's
            // REQUEST_CODE_SEARCH as the result code.
            if (requestCode == REQUEST_CODE_SEARCH && resultCode == AuthSearchFragment.REQUEST_CODE_SEARCH) {
                LemmaDetail lemmaDetail = (LemmaDetail) data.getSerializableExtra(AuthSearchFragment.SEARCH_RESULT_KEY);
                // Setting these observable fields fires the header callbacks, which toggle the
                // hint labels and recompute the submit state.
                viewModel.lastNameField.set(lemmaDetail.lemmaTitle);
                viewModel.lemmaDescField.set(lemmaDetail.lemmaDesc);
                viewModel.lemmaIdState.set(lemmaDetail.lemmaId);
                updateWhitelistText();
            }
        }
        // Runs for every result, including image picks the adapter handled, so a newly added image
        // can enable submission.
        updateSubmitEnabled();
    }

    final void updateSubmitEnabled() {
        // Needs a non-empty lastNameField and idNumberField plus either canSubmit() or at least
        // one image; example: both fields set, canSubmit false and zero images gives disabled.
        boolean enable = !TextUtils.isEmpty(viewModel.lastNameField.get()) &&
                !TextUtils.isEmpty(viewModel.idNumberField.get()) &&
                (viewModel.canSubmit() || viewModel.uploadTask.getImageList().size() != 0);
        if (enable) {
            binding.descriptionView.setEnabled(true);
        } else {
            binding.descriptionView.setEnabled(false);
        }
    }

    private void initHeader() {
        AuthEntryCertHeaderBinding headerBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.layout_auth_entry_cert_header, null, false);
        headerBinding.setViewModel(viewModel);
        headerBinding.executePendingBindings();
        headerView = headerBinding.rootLayout;
        viewModel.uploadTask.addHeader(headerView);
        protocolTextView = headerBinding.moreTv;
        viewModel.lastNameField.addOnPropertyChangedCallback(new NameHintVisibilityCallback(this, headerBinding));
        viewModel.idNumberField.addOnPropertyChangedCallback(new PlaceholderVisibilityCallback(this, headerBinding));
        headerBinding.stateTv.setOnClickListener(view -> showExample(true));

        headerBinding.headerLayout.setOnClickListener(new SearchClickListener(this));
        headerBinding.extraLayout.setOnClickListener(new AuthSettingClickListener(this));
        whitelistTipView = headerBinding.actionLayout;
        protocolTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    final void updateWhitelistText() {
        // Returns early when called before initHeader has assigned the header views.
        if (whitelistTipView == null) {
            return;
        }
        // canSubmit() selects the whitelist variant: the tip row shows and the image picker is
        // hidden, since that path submits without pictures.
        if (viewModel.canSubmit()) {
            whitelistTipView.setVisibility(View.VISIBLE);
            protocolTextView.setText(createClickableText(getString(R.string.auth_entry_cert_whitelist),
                    "查看案例"));
            viewModel.uploadTask.setImagePickGone();
        } else {
            whitelistTipView.setVisibility(View.GONE);
            // 1: name on the identity card, 4: alias
            switch (viewModel.nameTypeState.get()) {
                // Type 4 and any unmatched value share auth_entry_cert_text, and only type 1 uses
                // the oneself text; a nameTypeState of 0 before any choice falls to default.
                case 4:
                    protocolTextView.setText(createClickableText(getString(R.string.auth_entry_cert_text),
                            "查看案例"));
                    break;
                case 1:
                    protocolTextView.setText(createClickableText(getString(R.string.auth_entry_cert_oneself_text),
                            "查看案例"));
                    break;
                default:
                    protocolTextView.setText(createClickableText(getString(R.string.auth_entry_cert_text),
                            "查看案例"));
                    break;
            }
            viewModel.uploadTask.setImagePickVisible();
        }
    }

    private SpannableString createClickableText(String text, String pattern) {
        View.OnClickListener listener = v -> showExample(true);
        SpannableString spannableString = new SpannableString(text);
        // The span covers the first occurrence of the pattern; for "ab查看案例" start is 2 and end is
        // 6.
        int start = text.indexOf(pattern);
        int end = start + pattern.length();
        spannableString.setSpan(new ClickableLinkSpan(listener), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    final void showExample(boolean show) {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        if (exampleFragment == null) {
            exampleFragment = new AuthExampleFragment();
            transaction.add(R.id.example_container, exampleFragment);
        }
        if (show) {
            binding.exampleContainer.setVisibility(View.VISIBLE);
            transaction.show(exampleFragment);
            // Reassigned on each show, so the fragment's close action routes back to
            // showExample(false) on this instance.
            exampleFragment.setCloseListener(() -> {
                showExample(false);
                return Unit.INSTANCE;
            });
            binding.exampleContainer.setOnClickListener(new ExampleCloseClickListener(this));
            KeyboardUtils.hideSoftInput(binding.exampleContainer, getActivity());
        } else {
            // INVISIBLE keeps the container's layout space, unlike GONE.
            binding.exampleContainer.setVisibility(View.INVISIBLE);
            transaction.hide(exampleFragment);
        }
        // commitAllowingStateLoss lets the transaction go through after the activity's state has
        // been saved, where commit() would throw.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_auth_entry_cert;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    protected boolean supportTintStatusBar() {
        return true;
    }

    /**
     * Link span that forwards clicks to a listener, skipped when null, and draws its text in a
     * fixed blue.
     */
    class ClickableLinkSpan extends ClickableSpan {
        private final View.OnClickListener listener;

        public ClickableLinkSpan(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                listener.onClick(view);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Only the color is set and super is not called, so ClickableSpan's default underline
            // is not applied.
            ds.setColor(Color.parseColor("#4489ED"));
        }
    }
}
