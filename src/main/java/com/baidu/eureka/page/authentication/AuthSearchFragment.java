/*
 * Search screen that looks up entries through AuthSearchViewModel and returns the chosen
 * LemmaDetail to the calling activity. On start it searches the preset word from the arguments;
 * failing that, CelebrityInfoLoader searches the cached profile's lemma title or focuses the
 * input. Searches typed on the keyboard go through searchWord as non-fuzzy. Results arrive through
 * the view model's LiveData and are drawn by SearchResultObserver, which calls back into
 * showNoResultText and the adapter.
 */
package com.baidu.eureka.page.authentication;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.eureka.BR;
import com.baidu.eureka.R;
import com.baidu.eureka.base.activity.BaseAACLayoutManager;
import com.baidu.eureka.databinding.FragmentAuthSearchBinding;
import com.baidu.eureka.framework.base.BaseAACFragment;
import com.baidu.eureka.tools.utils.KeyboardUtils;
import com.baidu.eureka.widget.recyclerview.adapter.VSRecyclerAdapter;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

@Instrumented
public class AuthSearchFragment extends BaseAACFragment<FragmentAuthSearchBinding, AuthSearchViewModel> {

    /**
     * Argument key for a word to search right away, skipping the profile lookup.
     */
    public static final String SEARCH_WORD_KEY = "key_search_word";
    /**
     * Used as the result code in setResult, so callers must match on this value.
     */
    public static final int REQUEST_CODE_SEARCH = 200;

    /**
     * Intent extra key under which the chosen LemmaDetail is returned.
     */
    public static final String SEARCH_RESULT_KEY = "search_result";

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_auth_search;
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
     * Package-private so SearchResultObserver can replace its items.
     */
    VSRecyclerAdapter<AuthSearchEntry> adapter;
    @Override
    public void initData() {
        Bundle bundle = getArguments();
        String presetWord = bundle != null ? bundle.getString(SEARCH_WORD_KEY) : null;

        // The content view is taken out of its container before BaseAACLayoutManager wraps it,
        // because a view can have only one parent; the manager's container is then added back in
        // its place.
        binding.authSearchContainer.removeView(binding.authSearchContentView);
        mLayoutManager = new BaseAACLayoutManager(getActivity(), binding.authSearchContentView);
        mLayoutManager.setListener(this);
        binding.authSearchContainer.addView(mLayoutManager.getContainer());

        binding.authSearchBarEdittext.setOnEditorActionListener(new SearchEditorActionListener(this));

        adapter = new VSRecyclerAdapter<>();
        adapter.setDefaultProvider(new AuthSearchAdapter(new SearchResultPicker(this)));
        // Pull-to-refresh and load-more are turned off; each result replaces the whole list
        // through setItems.
        binding.recyclerView.setPullRefreshEnabled(false);
        binding.recyclerView.setLoadingMoreEnabled(false);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(mLinearLayoutManager);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setItemAnimator(null);

        // A preset word is searched fuzzily at once; with none, the profile is loaded, which may
        // come from cache or the network.
        if(TextUtils.isEmpty(presetWord)) {
            AuthAccountManager.getInstance().getCelebrityInfo(new CelebrityInfoLoader(this));
        } else {
            viewModel.search(presetWord, true);
            showLoadingView();
        }

        binding.authSearchBarClear.setOnClickListener(new SearchClearClickListener(this));

        binding.authSearchBarCancel.setOnClickListener(v -> {
            // The keyboard is hidden before finishing, so it does not stay open over the previous
            // screen.
            KeyboardUtils.hideSoftInput(binding.authSearchBarEdittext, getActivity());
            getActivity().finish();
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Bound to this fragment's lifecycle, so results are only drawn while the fragment is
        // active.
        viewModel.searchState.results.observe(this, new SearchResultObserver(this));
    }

    @Override
    public void onDestroy() {
        XrayTraceInstrument.enterFragmentLifecycleMethod(this, "onDestroy");
        super.onDestroy();
        XrayTraceInstrument.exitFragmentLifecycleMethod(this, "onDestroy");
    }

    /**
     * Fills the "$$" placeholder in the template with the keyword and colours that keyword white.
     * For example, with keyword "abc" found at index 5, the span covers 5 to 8; indexOf finds the
     * first match.
     */
    final void showNoResultText(String keyword) {
        String content = getString(R.string.auth_search_none_text).replace("$$", keyword);
        SpannableString spannableString = new SpannableString(content);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")),
                content.indexOf(keyword),
                content.indexOf(keyword) + keyword.length(),
                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.emptyText.setText(spannableString);
        binding.authSearchEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onErrorViewClicked() {
        // The loading view is shown before the retry, so the error view does not stay up while the
        // request runs.
        showLoadingView();
        viewModel.retrySearch();
    }

    final void searchWord(String searchWord, boolean fuzzy) {
        // Null or empty input does nothing: no request is sent, the keyboard stays open and no
        // loading view is shown.
        if (TextUtils.isEmpty(searchWord)) {
            return;
        }
        KeyboardUtils.hideSoftInput(binding.authSearchBarEdittext, getActivity());
        viewModel.search(searchWord, fuzzy);
        showLoadingView();
    }
}
